/*
 * Hosts a rich-text editor page, loaded from app assets in a WebView, and links it to native image
 * picking, upload and saving. Start-up reads the server address and mode flags from the Intent and
 * the saved draft from shared preferences, then pushes the draft into the page once it finishes
 * loading. The page calls JSInterface to open the attachment picker. The picked or photographed
 * file comes back through onActivityResult and is uploaded either to an OSS bucket or through
 * UploadManager, and the resulting download URL is appended to the page. Tapping Done calls the
 * page's getRichText, and JSInterface.getRichText stores the content under the RICH_* keys and
 * closes with RESULT_OK.
 */
package cn.ixdevo.homework.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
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

import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.service.OssService;
import application.dzh.com.aliyunoss.utils.AliyunPath;
import application.dzh.com.aliyunoss.utils.ReadAsset;

import cn.ixdevo.homework.ui.activity.BaseActivity;
import cn.ixdevo.network.Upload.UploadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.network.core.entity.UploadResultEntity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Expects the Intent extras serviceAddress, isToC and screenType, but takes the draft from shared
 * preferences rather than the Intent; edited content is handed back the same way, with only
 * RESULT_OK as the result.
 */
public class AFRichTextActivity extends BaseActivity{

    private final String TAG = AFRichTextActivity.class.getSimpleName();
    /**
     * Shared-preferences file and keys, read for the draft in onCreate and written in getRichText;
     * RICH_ALL holds the full markup, RICH_TXT and RICH_IMG the text and image parts the page
     * reports.
     */
    public static final String RICH_FILE_NAME = "wdk12study_richText";
    public static final String RICH_ALL = "richAll";
    public static final String RICH_IMG = "richImg";
    public static final String RICH_TXT = "richTxt";

    private Toolbar toolbar;
    private TextView tv_Done;
    private WebView webView;

    private String mServiceAddress;//文件服务器地址
    private String downloadAddress;//下载文件地址
    private String mServiceUrl;//文件服务器地址截取到主机后的第一个/之前（保留协议和主机）

    private boolean isToC;//是否为ToC环境
    private String mRichText;

    /**
     * Request codes matched in onActivityResult; the picker built in openChoiceAttachment
     * registers only REQ_CAMERA and REQ_DCIM.
     */
    private final int REQ_CAMERA = 100;
    private final int REQ_DCIM = 101;
    private final int REQ_DRAWING = 102;

    /**
     * Path the camera is told to write to, chosen before the picker opens; the REQ_CAMERA branch
     * of onActivityResult takes the path from here, not from the returned Intent.
     */
    private String cameraFile;
    /**
     * Source path of the file to upload, reset on each successful result so a path from an earlier
     * pick is not reused.
     */
    String filePath = "";
    /**
     * Created in openChoiceAttachment, so it is null until the page has asked for the picker once;
     * permission results are forwarded to it.
     */
    private AttachmentPopWindow attachmentPopWindow;
    /**
     * 1 forces landscape, 2 portrait, and any other value leaves orientation alone; see onResume.
     */
    private int screenType;

    /**
     * OSS client built in onCreate, used only when ReadAsset.getFileServer returns 1.
     */
    private OssService mService;
    private Logger logger = Logger.getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(cn.ixdevo.homework.R.layout.activity_rich_text_t);

        mService = new InitOssService().initOSS(this);

        // Base URL placed in front of the uploaded object name or file id to form the link
        // inserted into the page.
        downloadAddress = SPStore.getString(this, "Environment", "DOWNLOAD_FILE");
        //软键盘处理
        AndroidKeyboardHelper.assistActivity(this);

        //获取文件服务器地址
        mServiceAddress = getIntent().getStringExtra("serviceAddress");
        //是否为ToC环境
        isToC = getIntent().getBooleanExtra("isToC",false);

        // Defaults to 1, so a caller that sends no screenType gets landscape.
        screenType = getIntent().getIntExtra("screenType",1);
        //获取传过来的富文本内容
        mRichText=SPStore.getString(getApplicationContext(),RICH_FILE_NAME,RICH_ALL);

        logger.d(TAG+"——传过来的富文本内容："+mRichText);

        // An empty address only warns through a toast and the log; the editor still opens.
        if (TextUtils.isEmpty(mServiceAddress)){
            mServiceUrl = "";
            Toast.makeText(this,cn.ixdevo.uibase.R.string.richtext_server_addr_fail,Toast.LENGTH_SHORT).show();
            logger.e(TAG + "文件服务器地址获取失败");
        }else {
            int schemeEnd = mServiceAddress.indexOf("://");
            int pathStart = mServiceAddress.indexOf("/", schemeEnd < 0 ? 0 : schemeEnd + 3);
            mServiceUrl = pathStart < 0 ? mServiceAddress : mServiceAddress.substring(0, pathStart);
        }

        // The toolbar also serves as a tap target that hides the soft keyboard, handled in
        // clickListener.
        toolbar = (Toolbar) findViewById(cn.ixdevo.uibase.R.id.toolbar);
        toolbar.setOnClickListener(clickListener);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(cn.ixdevo.uibase.R.string.richtext_editor);
        }

        tv_Done = (TextView) findViewById(cn.ixdevo.uibase.R.id.rich_text_done);


        webView = (WebView) findViewById(cn.ixdevo.uibase.R.id.rich_text_webview);
        webView.setClickable(true);
        // JavaScript must be on for the page's init, setRichText and appendAttachment calls and
        // for the "Android" bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //注意乱码问题
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // A fully transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(setupWebViewClient());

        // Exposes JSInterface to page scripts as the global object "Android"; only its
        // @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(new JSInterface(), "Android");
        webView.loadUrl("file:///android_asset/webapp/app/jsp/index.html");

        tv_Done.setOnClickListener(clickListener);

    }

    @Override
    protected void onResume() {
        // Orientation is requested before super.onResume and only when it differs, since
        // requesting a new orientation can recreate the activity.
        switch (screenType){
            case 1://横屏
                if (getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2://竖屏
                if (getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
        super.onResume();
    }

    /**
     * Runs the page set-up in a fixed order after each load: init, then setCurrentType with '1',
     * then setRichText with the draft if there is one.
     */
    private WebViewClient setupWebViewClient() {
        return new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                webView.loadUrl("javascript:init()");
                webView.loadUrl("javascript:setCurrentType('1')");

                if (!TextUtils.isEmpty(mRichText)){
                    logger.d(TAG+"——把传过来的富文本内容设置到webview里");
                    //转义后再拼入JS字符串，避免内容中的引号破坏脚本
                    String escapedRichText = mRichText.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // Backslashes are doubled first so the backslashes added by the later
                    // replacements are not doubled again; for example a'b becomes a\'b inside the
                    // quoted literal.
                    webView.loadUrl("javascript:setRichText('"+escapedRichText+"')");
                }
            }
        };
    }

    /**
     * Shared by the Done button and the toolbar, told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == cn.ixdevo.uibase.R.id.rich_text_done) {
                // Only asks the page for its content; saving and closing happen in
                // JSInterface.getRichText, the method the page can call back with it.
                webView.loadUrl("javascript:getRichText()");
            } else if (id == cn.ixdevo.uibase.R.id.toolbar) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    };

    /**	手写 系统照相 选择照片 返回结果
     * @param requestCode	请求CODE 如 100  101  102
     * @param resultCode	是否获得数据
     * @param data			返回的DATA
     */
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored silently: no path, no upload, no toast.
        if(resultCode == RESULT_OK){
            // Cleared first so an unknown request code or a missing result falls through to the
            // empty-path branch and its failure toast.
            filePath = "";
            if(requestCode == REQ_DCIM ){
                if(data !=null && data.getData()!=null){
                    // The gallery result arrives as a content Uri, which FileUtil turns into a
                    // file path for the uploaders.
                    filePath = FileUtil.getFilePath(this, data.getData());

                    logger.d(TAG+" 选择的图片路径："+filePath);

                }else{
                    logger.e(TAG+"——选择图片获取数据失败");
                }
            }else if(requestCode == REQ_CAMERA){
                // The camera wrote to the path chosen in openChoiceAttachment, so the returned
                // Intent is not consulted.
                filePath = cameraFile;
                if(!TextUtils.isEmpty(filePath)){
                    logger.d(TAG+"——拍照路径："+filePath);
                }else{
                    logger.e(TAG+"——拍照失败");
                }
            }else if(requestCode == REQ_DRAWING){
                if(data !=null){
                    // The drawing screen returns its file path in the "result" extra.
                    filePath = data.getStringExtra("result");
                }else{
                    logger.e(TAG + "——手写获取数据失败");
                }
            }

            if (!TextUtils.isEmpty(filePath)) {
                String realUploadAddress;
                if (isToC){
                    String fileExtension = FileUtil.getFileExtension(filePath);
                    realUploadAddress = mServiceAddress + "*."+fileExtension;
                }else {

                    realUploadAddress = SPStore.getString(AFRichTextActivity.this, "Environment", "UPLOAD_FILE", mServiceAddress);
                }

                logger.d(TAG + "——realUploadAddress："+realUploadAddress);

                // 1 selects direct upload to OSS through mService; any other value uploads with
                // UploadManager to realUploadAddress.
                if (ReadAsset.getFileServer(this) == 1){
                    // The type is the text after the last dot, so "a.b.jpg" gives "jpg". A file
                    // name with no dot gives an empty type.
                    String fileName = new File(filePath).getName();
                    String type = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
                    type.toUpperCase();
                    String uuid = UUIDUtil.generator();
                    // The object name is built from the stored company code (default "wd"), a UUID
                    // from UUIDUtil and the extension.
                    final String objectName = AliyunPath.getUploadPath(SPStore.getStringWithDefault(AFRichTextActivity.this, "qyCoode", "wd"), 2, uuid, type);

                    mService.asyncPutFile(objectName, filePath, new application.dzh.com.aliyunoss.Callback<PutObjectRequest, PutObjectResult>() {

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The public link is downloadAddress followed by the object name; the
                            // insert and toast are moved to the main thread because WebView and
                            // Toast must be used from it.
                            final String finalAttachmentAddress = downloadAddress + objectName;
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            // The URL goes through toJsStringContent so no
                                            // character in it can end the quoted JavaScript
                                            // string.
                                            webView.loadUrl("javascript:" + "appendAttachment('" + toJsStringContent(finalAttachmentAddress) + "')");
                                            Toast.makeText(AFRichTextActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            Toast.makeText(AFRichTextActivity.this,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                        @Override
                        public void onProgress(int percent) {

                        }
                    });
                }else {

                    // Each callback reaches views only through
                    // Observable.just(1).observeOn(mainThread), so it does not depend on which
                    // thread UploadManager calls it on.
                    UploadManager.getInstance().upload(realUploadAddress, filePath, new AFCallback<UploadResultEntity>() {

                        @Override
                        public void onStart(String key) {
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            Toast.makeText(AFRichTextActivity.this,"正在上传图片...",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            logger.d(TAG+"——开始上传");
                        }

                        @Override
                        public void onProcess(int process) {
                            // Progress goes only to the log.
                            Log.d(TAG, "上传进度：" + process);
                        }

                        @Override
                        public void onSuccess(UploadResultEntity entity) {
                            final String finalAttachmentAddress;
                            if (entity != null) {
                                logger.d(TAG+"——上传成功："+new Gson().toJson(entity));

                                // A ToC response carries the full address in imgAddr. Otherwise
                                // only the first fileId is used, appended to downloadAddress. An
                                // empty list is reported as a failed upload.
                                if (isToC) {
                                    finalAttachmentAddress = entity.getImgAddr();
                                } else {
                                    List<UploadResultEntity.MsgObj> msgObjList = entity.getMsgObj();
                                    if (msgObjList != null && msgObjList.size() > 0) {
                                        finalAttachmentAddress = downloadAddress + msgObjList.get(0).getFileId();

                                    } else {
                                        finalAttachmentAddress = "";
                                        // Calling onFailed directly reuses its log and toast, and
                                        // the return skips inserting an empty link.
                                        onFailed("msgObjList为空");
                                        return;

                                    }
                                }

                                Observable.just(1)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer integer) {
                                                webView.loadUrl("javascript:" + "appendAttachment('" + toJsStringContent(finalAttachmentAddress) + "')");
                                                Toast.makeText(AFRichTextActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                // A null entity is treated as a failure and gets the same retry
                                // toast.
                                Observable.just(1)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Integer>() {
                                            @Override
                                            public void call(Integer integer) {
                                                Toast.makeText(AFRichTextActivity.this,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                logger.e(TAG+"——entity为空");
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            logger.e(TAG+"——上传失败："+error);
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            Toast.makeText(AFRichTextActivity.this,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });

                }
            }else {
                logger.e(TAG+"——filePath为null");

                // onActivityResult already runs on the main thread, so this only posts the toast
                // back to it.
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                Toast.makeText(AFRichTextActivity.this,"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(
            int requestCode,@NonNull String permissions[],@NonNull int[] grantResults) {
        // Only the first grant result is checked, so a request for several permissions goes ahead
        // if the first one is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(attachmentPopWindow != null){
                // The request code is handed to the popup, which exists only after
                // openChoiceAttachment has run.
                attachmentPopWindow.onRequestPermissionsResult(requestCode);
            }else{
                logger.e(TAG+"——attachmentPopWindow为空");
            }
        } else {
            // Permission Denied
            AFNotify.Toast(this, "没有权限", Toast.LENGTH_SHORT);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the editor without reading the page, so edits are not saved and the
        // caller gets the default RESULT_CANCELED.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '/' || c == ':' || c == '.' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Bridge methods are called on a WebView background thread, not the main thread, so each one
     * posts its view work with runOnUiThread.
     */
    class JSInterface{

        @JavascriptInterface
        public void openChoiceAttachment(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

            // The keyboard is hidden before the popup shows and again 200 ms later through the
            // timer below, with the same manager instance.
            final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
            //获取完整文件名
            cameraFile = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(AFRichTextActivity.this), "picture");
            attachmentPopWindow = new AttachmentPopWindow.Builder(AFRichTextActivity.this,webView)
                    .addCamera(cameraFile, REQ_CAMERA)
                    .addDcim(REQ_DCIM)
                    .create();
            attachmentPopWindow.showPopwindowBottom(webView);


            // The timer fires on the main thread and its map result is discarded; only the side
            // effect of hiding the keyboard matters.
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Object>() {
                        @Override
                        public Object call(Long aLong) {
                            inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                            return null;
                        }
                    })
                    .subscribe();
                }
            });
        }

        @JavascriptInterface
        public void getRichText(final String contentAll, final String contentTxt, final String contentImg){

            // Runs on the bridge thread, before the work is handed to the UI thread.
            logger.d(TAG+"--contentAll："+contentAll+"，contentTxt："+contentTxt+"，contentImg："+contentImg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Content counts as empty only when both the text and image parts are blank
                    // after trimming; then nothing is saved and the editor stays open.
                    if(TextUtils.isEmpty(contentTxt.trim()) && TextUtils.isEmpty(contentImg.trim())){
                        AFNotify.Toast(AFRichTextActivity.this,getString(cn.ixdevo.uibase.R.string.richtext_content_can_not_empty),Toast.LENGTH_SHORT);
                    }else{
                        logger.e(TAG+"replace——contentAll："+contentAll);
                        // All three parts are saved before finishing, so the caller reads them
                        // from preferences after it receives RESULT_OK.
                        SPStore.putString(getApplicationContext(),RICH_FILE_NAME,RICH_ALL,contentAll);
                        SPStore.putString(getApplicationContext(),RICH_FILE_NAME,RICH_TXT,contentTxt);
                        SPStore.putString(getApplicationContext(),RICH_FILE_NAME,RICH_IMG,contentImg);

                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

        }
    }
}
