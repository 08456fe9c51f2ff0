/*
 * Hosts a local HTML rich-text editor in a WebView and connects it to native image picking,
 * uploading and saving. onCreate reads the server address, upload mode and orientation from the
 * intent and the last saved content from preferences. When the page finishes loading, the
 * WebViewClient initialises the editor and pushes that content in. The page calls back through the
 * "Android" interface to open the attachment chooser or to return the finished content. A picked,
 * photographed or drawn image arrives in onActivityResult, is uploaded by one of two routes, and
 * its address is appended to the editor; the done button makes the page return content that
 * getRichText stores in preferences before finishing.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.dzh.com.aliyunoss.Callback;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.activity.BaseActivity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.AndroidKeyboardHelper;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.UUIDUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AFRichTextActivity extends BaseActivity {
    private final String TAG = AFRichTextActivity.class.getSimpleName();
    private WebView webView;
    // 返回按钮
    private LinearLayout ll_left_layout;
    // 完成
    private LinearLayout right_layout;
    // 根布局，代表标题部分
    private LinearLayout title_bar;
    // 完成
    private TextView tv_title_right_text;
    // 富文本编辑
    private TextView tv_title_text;


    // 传过来的服务器地址
    private String mServiceAddress;
    // 访问路径
    private String mServiceUrl;
    // 富文本存入SharePreference文件名
    public static final String RICH_FILE_NAME = "wdk12study_richText";
    // Key
    public static final String RICH_ALL = "richAll";
    /**
     * Preference key for the text-only part of the content returned by the page; written by
     * getRichText next to RICH_ALL.
     */
    public static final String RICH_TXT = "richTxt";
    /**
     * Preference key for the image part of the returned content; an empty image part together with
     * empty text blocks saving.
     */
    public static final String RICH_IMG = "richImg";
    /**
     * Picks the upload address format in onActivityResult and decides whether the uploaded image
     * address comes from getImgAddr or from downloadAddress plus the first fileId.
     */
    private boolean isToC;
    // 传过来的屏幕方向类型
    private int screenType;

    /**
     * Content loaded from RICH_ALL in onCreate and injected into the editor in onPageFinished; it
     * is the same value getRichText saves, so editing resumes from the last save.
     */
    private String mRichText;
    /**
     * Photo path chosen before the chooser opens; onActivityResult reads the REQ_CAMERA photo from
     * here because it does not use that result's intent data.
     */
    private String cameraFile;


    /**
     * Request codes for the camera, the gallery and handwriting; the first two are passed to the
     * chooser window and all three are matched in onActivityResult.
     */
    private final int REQ_CAMERA = 100;
    private final int REQ_DCIM = 101;
    private final int REQ_DRAWING = 102;

    /**
     * Kept in a field so onRequestPermissionsResult can forward grants to the window that is
     * currently open.
     */
    private AssetsPopWindow attachmentPopWindow;

    /**
     * Path of the image to upload; cleared at the start of each successful result so an earlier
     * path is never uploaded again.
     */
    String filePath = "";

    private Logger logger = Logger.getLogger();
    /**
     * Limits the "uploading" toast to the first progress report this activity instance receives
     * from UploadManager; it is cleared there and not set back to true.
     */
    private boolean isFirst = true;
    /**
     * Prefix joined with the object name or fileId to build the attachment address inserted into
     * the editor.
     */
    private String downloadAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text);
        // Read before the WebView is set up, because both upload routes build the final address
        // from it.
        downloadAddress = SPStore.getString(this, "Environment", "DOWNLOAD_FILE");
        AndroidKeyboardHelper.assistActivity(this);

        mServiceAddress = getIntent().getStringExtra("serviceAddress");
        isToC = getIntent().getBooleanExtra("isToC", false);
        // With no extra the default is 1, so the editor is forced to landscape unless the caller
        // asks for portrait.
        screenType = getIntent().getIntExtra("screenType", 1);
        // 获取之前存在SP的富文本内容
        mRichText = SPStore.getString(getApplicationContext(), RICH_FILE_NAME, RICH_ALL);
        logger.d(TAG + "——传过来的富文本内容：" + mRichText);

        // An empty address only triggers a toast and a log; initView still runs, so the editor
        // opens but uploads have no usable server address.
        if (TextUtils.isEmpty(mServiceAddress)) {
            mServiceUrl = "";
            Toast.makeText(this, cn.ixdevo.uibase.R.string.richtext_server_addr_fail, Toast.LENGTH_SHORT).show();
            logger.e(TAG + "文件服务器地址获取失败");
        } else {
            int schemeEnd = mServiceAddress.indexOf("://");
            int pathStart = mServiceAddress.indexOf("/", schemeEnd < 0 ? 0 : schemeEnd + 3);
            mServiceUrl = pathStart < 0 ? mServiceAddress : mServiceAddress.substring(0, pathStart);
        }
        initView();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume: 1 forces landscape, 2 forces portrait, and any other value
        // leaves the orientation alone. Each case requests an orientation only when it differs
        // from the current request.
        switch (screenType) {
            case 1 :
                // 必须横屏显示
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2 :
                // 必须竖屏显示
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }

        super.onResume();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.rich_text_webview);

        ll_left_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
        right_layout = (LinearLayout) findViewById(R.id.right_layout);
        title_bar = (LinearLayout) findViewById(R.id.title_bar);
        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);

        tv_title_right_text.setText("完成");
        tv_title_text.setText("富文本编辑");

        ll_left_layout.setOnClickListener(clickListener);
        right_layout.setOnClickListener(clickListener);
        // Tapping the title bar does not navigate; it only hides the soft keyboard.
        title_bar.setOnClickListener(clickListener);

        // 支持javascript
        webView.setClickable(true);
        // JavaScript must be on, because every exchange with the editor goes through javascript:
        // URLs and the "Android" interface.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(setupWebViewClient());
        // Registered before loadUrl so the page can reach window.Android from its first script;
        // the name must match the one the page calls.
        webView.addJavascriptInterface(new JSInterface(), "Android");
        webView.loadUrl("file:///android_asset/webapp/app/jsp/index.html");
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_left_layout) {
                finish();
            } else if (id == R.id.right_layout) {
                // The done button does not read content directly. It runs the page's
                // getRichText(), and content is saved only when the page calls
                // JSInterface.getRichText.
                webView.loadUrl("javascript:getRichText()");
            } else if (id == R.id.title_bar) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    };

    private WebViewClient setupWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 初始化编辑器
                webView.loadUrl("javascript:init()");
                webView.loadUrl("javascript:setCurrentType('1')");

                if (!TextUtils.isEmpty(mRichText)) {
                    logger.d(TAG + "——把传过来的富文本内容设置到webview里");
                    // 转义后放入JS单引号字符串
                    String escapedRichText = mRichText.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // Backslashes are doubled before quotes are escaped, so the backslash added
                    // for a quote is not doubled again: a'b\c becomes a\'b\\c. Other characters,
                    // such as '<' or U+2028, pass through unchanged, unlike in escapeJsString.
                    webView.loadUrl("javascript:setRichText('" + escapedRichText + "')");
                }
            }
        };
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '\n' || c == '\r' || c == '<' || c == '>'
                    || c == '%' || c == '\u2028' || c == '\u2029' || c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored with no message; only RESULT_OK goes on
        // to the upload.
        if (resultCode == RESULT_OK) {
            filePath = "";
            if (requestCode == REQ_DCIM) {
                // 相册选择
                if (data != null && data.getData() != null) {
                    Uri selectedImgUri = data.getData();
                    filePath = FileUtil.getFilePath(this, selectedImgUri);
                    logger.d(TAG + " 选择的图片路径：" + filePath);
                } else {
                    logger.e(TAG + "——选择图片获取数据失败");
                }
            } else if (requestCode == REQ_CAMERA) {
                // 拍照
                filePath = cameraFile;
                if (!TextUtils.isEmpty(filePath)) {
                    logger.d(TAG + "——拍照路径：" + filePath);
                } else {
                    logger.e(TAG + "——拍照失败");
                }
            } else if (requestCode == REQ_DRAWING) {
                // 手写
                if (data != null) {
                    // The handwriting path arrives in the "result" extra; if it is missing,
                    // filePath stays empty and the failure branch below handles it.
                    filePath = data.getStringExtra("result");
                } else {
                    logger.e(TAG + "——手写获取数据失败");
                }
            }
            // If any of the three sources leaves an empty path, the code skips the upload and
            // shows the failure toast in the final else.
            if (!TextUtils.isEmpty(filePath)) {
                String uploadAddress;
                // For ToC the address is the service address plus "*." plus the extension, so
                // "a.png" appends "*.png". Otherwise it comes from the Environment UPLOAD_FILE
                // preference. Only the UploadManager route uses this value.
                if (isToC) {
                    String fileExtension = FileUtil.getFileExtension(filePath);
                    uploadAddress = mServiceAddress  + "*." + fileExtension;
                } else {
                    uploadAddress = SPStore.getString(this, "Environment", "UPLOAD_FILE", mServiceAddress);
                }
                logger.d(TAG + "——realUploadAddress：" + uploadAddress);
                // A file server value of 1 sends the image to object storage under a generated
                // name. Any other value uses UploadManager with the upload address built above.
                if (ReadAsset.getFileServer(this) == 1) {
                    // Takes the text after the last dot of the file name, so
                    // "IMG_1.jpg" gives "jpg"; a name with no dot gives "".
                    String fileName = new File(filePath).getName();
                    int dot = fileName.lastIndexOf('.');
                    String ext = dot >= 0 ? fileName.substring(dot + 1) : "";
                    ext.toUpperCase();
                    String uuid = UUIDUtil.generator();
                    // The object name is built from the qyCoode preference value under key wd, a
                    // fresh UUID and the extension, and it is joined to downloadAddress on
                    // success.
                    final String objectName = AliyunPath.getUploadPath(SPStore.getString(this, "qyCoode", "wd"), 2, uuid, ext);
                    // Each callback moves to the main thread with Observable.just(1).observeOn
                    // before it touches the WebView or shows a toast, because WebView calls must
                    // run on the UI thread.
                    mService.asyncPutFile(objectName, filePath, new Callback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            final String finalAttachmentAddress = downloadAddress + objectName;
                            Observable
                                    .just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            // 调用JS中的appendAttachment方法
                                            webView.loadUrl("javascript:appendAttachment('" + escapeJsString(finalAttachmentAddress) + "')");
                                            Toast.makeText(AFRichTextActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        }

                        // Progress is ignored on this route, so no "uploading" toast appears for
                        // object storage uploads.
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            Observable
                                    .just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            Toast.makeText(AFRichTextActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                } else {
                    // 获取上传地址，进行上传。
                    UploadManager.getInstance().upload(uploadAddress, filePath,
                            new AFCallback<UploadResultEntity>() {
                                @Override
                                public void onSuccess(final UploadResultEntity entity) {
                                    // A null entity is logged and shown as a failed upload;
                                    // nothing is appended to the editor.
                                    if (null != entity) {
                                        logger.d(TAG + "——上传成功：" + new Gson().toJson(entity));
                                        // 文件路径
                                        String attachmentAddress = "";
                                        // ToC results carry the full image address. Otherwise the
                                        // address is downloadAddress plus the first fileId. An
                                        // empty msgObj list is reported as a failed upload.
                                        if (isToC) {
                                            attachmentAddress = entity.getImgAddr();
                                        } else {
                                            if (entity.getMsgObj() != null && entity.getMsgObj().size() > 0) {
                                                String fileId = entity.getMsgObj().get(0).getFileId();
                                                attachmentAddress = downloadAddress + fileId;
                                            } else {
                                                // Calls this callback's own onFailed, so an empty
                                                // msgObj list gets the same log and toast as a
                                                // network failure, and return skips
                                                // appendAttachment.
                                                onFailed("msgObjList为空");
                                                return;
                                            }
                                        }
                                        // Copied into a final local so the anonymous Action1 below
                                        // can capture it.
                                        final String finalAttachmentAddress = attachmentAddress;
                                        Observable
                                                .just(1)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Integer>() {
                                                    @Override
                                                    public void call(Integer integer) {
                                                        // 调用JS中的appendAttachment方法
                                                        webView.loadUrl("javascript:appendAttachment('" + escapeJsString(finalAttachmentAddress) + "')");
                                                        Toast.makeText(AFRichTextActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        Observable
                                                .just(1)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Integer>() {
                                                    @Override
                                                    public void call(Integer integer) {
                                                        Toast.makeText(AFRichTextActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                        logger.e(TAG + "——entity为空");
                                    }
                                }

                                @Override
                                public void onFailed(String error) {
                                    logger.e(TAG + "——上传失败：" + error);
                                    Observable
                                            .just(1)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Integer>() {
                                                @Override
                                                public void call(Integer integer) {
                                                    Toast.makeText(AFRichTextActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }

                                @Override
                                public void onStart(String id) {

                                }

                                @Override
                                public void onProcess(int percent) {
                                    Log.d(TAG, "上传进度：" + percent);
                                    // Only the first progress report shows the toast; later
                                    // reports are logged and nothing more.
                                    if (isFirst) {
                                        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer integer) {
                                                Toast.makeText(AFRichTextActivity.this, "正在上传图片...", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        logger.d(TAG + "——开始上传");
                                        isFirst = false;
                                    }
                                }
                            });
                }
            } else {
                logger.e(TAG + "——filePath为null");
                Observable
                        .just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                Toast.makeText(AFRichTextActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. A grant is passed on, with its request code, to
        // the chooser window created in openChoiceAttachment; before that window exists, only an
        // error is logged. A denial shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (attachmentPopWindow != null) {
                attachmentPopWindow.onRequestPermissionsResult(requestCode);
            } else {
                logger.e(TAG + "——attachmentPopWindow为空");
            }
        } else {
            AFNotify.Toast(this, "没有权限", Toast.LENGTH_SHORT);
        }
        // super is called after the grant is handled, in both the granted and the denied case.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The page calls these methods as window.Android.*. WebView runs them on a background thread,
     * so each one moves its work onto the UI thread with runOnUiThread.
     */
    class JSInterface {
        public JSInterface() {
        }

        @JavascriptInterface
        public void openChoiceAttachment() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
            // A new photo path is made each time the chooser opens and kept in cameraFile, so the
            // later REQ_CAMERA result knows where the picture was written.
            cameraFile = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(AFRichTextActivity.this), "picture");
            attachmentPopWindow = new AssetsPopWindow.Builder(AFRichTextActivity.this, webView,
                    new AssetsPopWindow.DismissInterface() {
                        @Override
                        public void windowDismiss() {
                        }
                    }).addCamera(cameraFile, REQ_CAMERA)
                    .addDcim(REQ_DCIM).create();
            attachmentPopWindow.showPopwindowBottom(webView);
            // Hides the keyboard again 200 ms after the window appears, on the main thread. The
            // map returns null and the empty subscribe only starts the timer.
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Object>() {
                        @Override
                        public Object call(Long aLong) {
                            inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                            return null;
                        }
                    }).subscribe();
                }
            });
        }

        /**
         * Receives the full content plus its text and image parts from the page. The work runs on
         * the UI thread because it shows toasts, sets the result and finishes the activity.
         */
        @JavascriptInterface
        public void getRichText(final String contentAll, final String contentTxt, final String contentImg) {
            logger.d(TAG + "--contentAll：" + contentAll + "，contentTxt：" + contentTxt + "，contentImg：" + contentImg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If both the text and the image parts are blank after trim, for example text
                    // of only spaces and no images, the code shows a toast, saves nothing and
                    // keeps the editor open.
                    if (TextUtils.isEmpty(contentTxt.trim()) && TextUtils.isEmpty(contentImg.trim())) {
                        AFNotify.Toast(AFRichTextActivity.this, getString(cn.ixdevo.uibase.R.string.richtext_content_can_not_empty), Toast.LENGTH_SHORT);
                        return;
                    }

                    logger.e(TAG + "replace——contentAll：" + contentAll);
                    // All three keys are written before setResult, and the result carries no
                    // intent data, so the content is available only through these preferences;
                    // RICH_ALL is also what onCreate reloads next time.
                    SPStore.putString(getApplicationContext(), RICH_FILE_NAME, RICH_ALL, contentAll);
                    SPStore.putString(getApplicationContext(), RICH_FILE_NAME, RICH_TXT, contentTxt);
                    SPStore.putString(getApplicationContext(), RICH_FILE_NAME, RICH_IMG, contentImg);
                    setResult(RESULT_OK);
                    finish();
                }

            });
        }
    }

}
