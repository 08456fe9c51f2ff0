/*
 * Hosts an editor page bundled in the app's assets inside a WebView and connects it to native
 * attachment picking, uploading and saving. onCreate reads the intent extras and the last saved
 * content from SP, derives a server base URL and loads the page. onPageFinished then initialises
 * the editor and restores that content. The page calls the "Android" bridge to open an attachment
 * popup; the pick comes back through onActivityResult, which resolves filePath, uploads it and
 * appends the returned address to the editor. The Done button asks the page for its content, and
 * the bridge's getRichText stores it in SP and finishes with RESULT_OK.
 */
package cn.ixdevo.uibase.customwidget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.phomework.utils.AttachmentPopWindow;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.LanguageUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import com.google.gson.Gson;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AFRichTextActivity extends AppCompatActivity {
    private final String TAG = AFRichTextActivity.class.getSimpleName();
    private Logger logger = Logger.getLogger();
    private WebView webView;
    private Toolbar toolbar;
    private TextView tv_Done;
    private AttachmentPopWindow attachmentPopWindow;

    /**
     * Scheme, host and port of mServiceAddress, with the path cut off. It is empty when no address
     * was passed, and it serves as the fallback download base for ToB uploads.
     */
    private String mServiceUrl;
    /**
     * Upload endpoint passed in as the "serviceAddress" extra. ToC uploads append a file pattern
     * to it, and ToB uses it as the default for the stored UPLOAD_FILE address.
     */
    private String mServiceAddress;
    /**
     * 拍照返回的文件路径
     */
    private String cameraFile;
    /**
     * 屏幕方向
     */
    private int screenType;
    /**
     * 原SP中存储的富文本
     */
    private String mRichText;
    /**
     * 当前系统语言
     */
    private String curLanguage = "ch";
    /**
     * 是否用于ToC环境，true：使用webuploader上传返回的图片路径；false：使用wasupload上传返回的图片索引id
     */
    private boolean isToC;


    /** 附件选择请求码 */
    private final int REQ_CAMERA = 100;// 调用相机
    private final int REQ_DCIM = 101;// 媒体文件
    private final int REQ_DRAWING = 102;// 手写

    /** SP文件 */
    public static final String RICH_FILE_NAME = "wdk12study_richText";
    /**
     * RICH_ALL is read once in onCreate to restore the editor, and all three keys are written
     * together when the content is saved.
     */
    public static final String RICH_ALL = "richAll";
    public static final String RICH_TXT = "richTxt";
    public static final String RICH_IMG = "richImg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this and the
        // fullscreen flag come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏通知栏
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rich_text);
        //处理键盘遮盖输入框的问题
        AndroidKeyboardHelper.assistActivity(this);

        mServiceAddress = getIntent().getStringExtra("serviceAddress");
        isToC = getIntent().getBooleanExtra("isToC", false);
        // A missing extra defaults to 1, which onResume maps to landscape.
        screenType = getIntent().getIntExtra("screenType", 1);
        // Read before the page loads and held until onPageFinished can push it into the editor.
        mRichText = SPStore.getString(getApplicationContext(),RICH_FILE_NAME,RICH_ALL);
        logger.d(TAG + "——传过来的富文本内容：" + mRichText);
        if (TextUtils.isEmpty(mServiceAddress)) {
            mServiceUrl = "";
            Toast.makeText(this, R.string.richtext_server_addr_fail, Toast.LENGTH_SHORT).show();
            logger.e(TAG + "文件服务器地址获取失败");
        } else {
            int schemeEnd = mServiceAddress.indexOf("://");
            int pathStart = mServiceAddress.indexOf("/", schemeEnd < 0 ? 0 : schemeEnd + 3);
            mServiceUrl = pathStart < 0 ? mServiceAddress : mServiceAddress.substring(0, pathStart);
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A tap on the toolbar only hides the soft keyboard, which clickListener handles.
        toolbar.setOnClickListener(clickListener);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(R.string.richtext_editor);
        }

        if (LanguageUtil.isEnglish(this)){
            curLanguage = "en";
        }else{
            curLanguage = "ch";
        }

        tv_Done = (TextView) findViewById(R.id.rich_text_done);
        webView = (WebView) findViewById(R.id.rich_text_webview);
        webView.setClickable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //使WebView背景透明
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(setupWebViewClient());
        //注入Android API
        webView.addJavascriptInterface(new JSInterface(), "Android");
        webView.loadUrl("file:///android_asset/webapp/app/jsp/index.html");
        webView.requestFocus();

        tv_Done.setOnClickListener(clickListener);
    }

    /**
     * This is a field initializer, so it already exists by the time onCreate attaches it to the
     * toolbar and the Done button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id== R.id.rich_text_done){
                /** 获取富文本 */
                webView.loadUrl("javascript:getRichText()");
            } else if (id == R.id.toolbar){
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    };

    @Override
    protected void onResume() {
        // 1 forces landscape, 2 forces portrait, and any other value leaves the orientation alone.
        // Comparing first avoids a redundant request when the orientation already matches.
        switch (screenType) {
            case 1:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                break;
        }
        super.onResume();
    }


    private WebViewClient setupWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The calls run in order: init first, then type, language and saved content. Each
                // later call relies on the editor that init sets up.
                super.onPageFinished(view, url);
                /** 初始化富文本插件 */
                webView.loadUrl("javascript:init()");
                /** 设置富文本编辑类型 */
                webView.loadUrl("javascript:setCurrentType('1')");
                /** 设置中英文 */
                webView.loadUrl("javascript:setLanguage('" + curLanguage + "')");
                // With nothing saved, the editor is left empty.
                if (!TextUtils.isEmpty(mRichText)){
                    logger.d(TAG + "——把传过来的富文本内容设置到webview里");
                    webView.loadUrl("javascript:setRichText(" + toJsStringLiteral(mRichText) + ")");
                }
            }
        };
    }

    /** 将文本转换为JS字符串字面量 */
    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // A Java char is at most 0xFFFF, so four lowercase hex digits always hold it.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so filePath keeps its previous value and no
        // upload starts.
        if (resultCode == RESULT_OK) {
            // camera  dcim  drawing
            if (requestCode == REQ_DCIM) {
                //选择图片
                if (null != data && data.getData() != null) {
                    filePath = FileUtil.getFilePath(this, data.getData());
                    logger.d(TAG + " 选择的图片路径：" + filePath);
                } else {
                    filePath = "";
                    logger.e(TAG + "——选择图片获取数据失败");
                }
            } else if (requestCode == REQ_CAMERA) {
                //拍照
                filePath = cameraFile;
                if (!TextUtils.isEmpty(filePath)) {
                    logger.d(TAG + "——拍照路径：" + filePath);
                } else {
                    logger.e(TAG + "——拍照失败");
                }
            } else if (requestCode == REQ_DRAWING){
                //手写
                if (data != null) {
                    // The drawing screen returns its file path in the "result" extra.
                    filePath = data.getStringExtra("result");
                } else {
                    filePath = "";
                    logger.e(TAG + "——手写获取数据失败");
                }
            }
            // Reached after any of the three pick branches; an empty path shows a failure toast
            // instead of uploading.
            if (!TextUtils.isEmpty(filePath)) {
                String realUploadAddress;
                /** 针对不同的环境使用不同的上传接口 */
                if (isToC) {
                    //附加上文件后缀以便WebUploader上传
                    String fileExtension = FileUtil.getFileExtension(filePath);
                    realUploadAddress = mServiceAddress + "*." + fileExtension;
                } else {
                    // ToB reads UPLOAD_FILE from the "Environment" SP file and falls back to the
                    // passed-in address.
                    realUploadAddress = SPStore.getString(this, "Environment", "UPLOAD_FILE", mServiceAddress);
                }
                logger.d(TAG + "——realUploadAddress：" + realUploadAddress);

                String finalRealUploadAddress = realUploadAddress;
                // On API 16 and later the storage read permission is requested first. If it is
                // denied, a dialog points the user to settings and nothing is uploaded.
                if (Build.VERSION.SDK_INT >= 16) {
                    /** 运行时权限:读取内存卡 */
                    RxPermissions.getInstance(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) { // 读取内存卡权限授权成功！
                                        upload(finalRealUploadAddress);
                                    } else {// 读取内存卡权限授权失败！去权限设置手动打开该权限
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            PermissionDialogUtil.showPermissionDialog(AFRichTextActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }
                                }
                            });
                } else {
                    upload(realUploadAddress);
                }
            } else {
                logger.e(TAG + "——filePath为null");
                // The toast is posted through the main-thread scheduler, the same way the upload
                // callbacks show theirs.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Toast.makeText(AFRichTextActivity.this, R.string.uploadFailOfPhono_PleaseTryAgain, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /** 上传附件 */
    private void upload(String uploadAddress){
        // filePath is read when upload runs, which on the permission path is when the grant
        // arrives. Each callback routes its toast through the main-thread scheduler so it can show
        // from whichever thread calls it.
        UploadManager.getInstance().upload(uploadAddress, filePath, new AFCallback<UploadResultEntity>() {
            @Override
            public void onStart(String description) {
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Toast.makeText(AFRichTextActivity.this, getString(R.string.picture_uploading) + "...", Toast.LENGTH_SHORT).show();
                    }
                });
                logger.d(TAG + "——开始上传");
            }

            @Override
            public void onProcess(int progress) {
                Log.d(TAG,"上传进度：" + progress);
            }

            @Override
            public void onFailed(String reason) {
                logger.e(TAG + "——上传失败：" + reason);
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Toast.makeText(AFRichTextActivity.this, R.string.uploadFailOfPhono_PleaseTryAgain, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(UploadResultEntity entity) {
                // An upload counts as successful only when the entity is non-null and its success
                // flag is set. Anything else shows the failure toast.
                if (null != entity && entity.getSuccessFlg()) {
                    logger.d(TAG + "——上传成功：" + new Gson().toJson(entity));
                    // A ToB result with no msgObj entries is reported as a failed upload.
                    String attachmentAddress = "";
                    // ToC和ToB环境下返回的地址不同
                    if (isToC) {
                        // ToC returns a usable image address directly.
                        attachmentAddress = entity.getImgAddr();
                    } else if (entity.getMsgObj() != null && entity.getMsgObj().size() > 0) {
                        attachmentAddress = SPStore.getString(AFRichTextActivity.this,
                                "Environment", "DOWNLOAD_FILE", mServiceUrl + File.separator)
                                + entity.getMsgObj().get(0).getFileId();
                    } else {
                        // Reuses onFailed for its log line and toast, and the return skips the
                        // append.
                        onFailed("msgObjList为空");
                        return;
                    }
                    /** 向WebView添加附件 */
                    webView.loadUrl("javascript:appendAttachment(" + toJsStringLiteral(attachmentAddress) + ")");
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            Toast.makeText(AFRichTextActivity.this,
                                    R.string.upload_success, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            Toast.makeText(AFRichTextActivity.this, R.string.uploadFailOfPhono_PleaseTryAgain, Toast.LENGTH_SHORT).show();
                        }
                    });
                    logger.e(TAG + "——entity为空或successFlg为false");
                }
            }
        });
    }

    /**
     * This field is shared by onActivityResult and upload(). A pick that returns no path clears it.
     */
    String filePath = "";// 自定义popupwindow返回的文件filePath
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. When the grant succeeds, the request code is passed to
        // the popup created by openChoiceAttachment, if one exists.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 请求权限成功！
            if (attachmentPopWindow != null) {
                attachmentPopWindow.onRequestPermissionsResult(requestCode);
            } else {
                logger.e(TAG + "——attachmentPopWindow为空");
            }
        } else {// 请求权限失败！
            AFNotify.Toast(this, getString(R.string.no_permission), Toast.LENGTH_SHORT);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving, so the caller gets the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     *  供js调用的接口
     */
    class JSInterface{
        public JSInterface() {
        }
        @JavascriptInterface
        public void openChoiceAttachment() {
            // Bridge methods run off the main thread, so all view and popup work is posted with
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(AFRichTextActivity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
            // A fresh camera path is made each time the popup opens. It is kept in cameraFile so
            // REQ_CAMERA can find the photo.
            cameraFile = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(AFRichTextActivity.this), "picture");
            // Kept in a field so onRequestPermissionsResult can forward permission results to this
            // popup.
            attachmentPopWindow = new AttachmentPopWindow.Builder(AFRichTextActivity.this, webView)
                    .addCamera(cameraFile, REQ_CAMERA)
                    .addDcim(REQ_DCIM)
                    .addDrawing(REQ_DRAWING)
                    .create();
            attachmentPopWindow.showPopwindowBottom(webView);
            /** 先弹出软键盘再弹出popupwindow时，收起软键盘，避免popupwindow被软键盘顶起来 */
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    inputMethodManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                    return null;
                }
            }).subscribe();
                }
            });
        }

        /**
         * @param contentAll 富文本全部内容，保存在SP里
         * @param contentTxt 富文本文字内容，保存在SP里
         * @param contentImg 富文本图片内容，保存在SP里
         */
        @JavascriptInterface
        public void getRichText(final String contentAll, final String contentTxt, final String contentImg) {
            // Logged on the bridge thread before the switch to the UI thread.
            logger.d(TAG + "--contentAll："+ contentAll + "，contentTxt：" + contentTxt + "，contentImg：" + contentImg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Content counts as empty only when both the text and image parts are blank
                    // after trimming, so whitespace-only text with no image is rejected and the
                    // editor stays open.
                    if (TextUtils.isEmpty(contentTxt.trim()) && TextUtils.isEmpty(contentImg.trim())) {
                        AFNotify.Toast(AFRichTextActivity.this, getString(R.string.richtext_content_can_not_empty), Toast.LENGTH_SHORT);
                    } else {
                        logger.e(TAG + "replace——contentAll：" + contentAll);
                        // The full content goes under RICH_ALL, which onCreate reads to restore
                        // the editor next time. The text and image parts are stored beside it.
                        SPStore.putString(getApplicationContext(),RICH_FILE_NAME,RICH_ALL,contentAll);
                        SPStore.putString(getApplicationContext(), RICH_FILE_NAME, RICH_TXT, contentTxt);
                        SPStore.putString(getApplicationContext(), RICH_FILE_NAME, RICH_IMG, contentImg);
                        // The result carries no data; callers read the saved parts from SP under
                        // RICH_FILE_NAME.
                        setResult(RESULT_OK);
                        AFRichTextActivity.this.finish();
                    }
                }
            });
        }

    }
}
