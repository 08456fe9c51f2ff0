/*
 * Shows a web page full screen and then hands over to a follow-up activity whose class name
 * travels in the launch intent. The static startActivity packs the URL and class name into extras,
 * and onCreate sets up the WebView and loads that URL. The page leaves either by calling close()
 * from its JavaScript or through a load error, and both routes go to startNextActivity, which
 * launches the named class and finishes this screen. A waiting view covers each page load, and
 * files the page asks to download are fetched through DownloadManager and opened once they arrive.
 */
package cn.ixdevo.uibase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class AFWebViewActivity extends AFActivity {
    private static final String Extra_Url = "url";
    private static final String Extra_NextActivity = "activityName";
    private WebView webView = null;
    private String nextActivityName;

    /**
     * A null context or a null or empty URL is only logged and no screen opens; the follow-up
     * class is stored by its fully qualified name so that startNextActivity can rebuild it with
     * Class.forName.
     */
    public static void startActivity(Context context , String url , Class<?> activityClass) {
        if (context == null || url == null || url.isEmpty()) {
            Logger.getLogger().e("如参有误，请检查入参数据");
            return;
        }
        Intent i = new Intent();
        i.putExtra(Extra_Url , url);
        i.putExtra(Extra_NextActivity , activityClass.getName());
        i.setClass(context , AFWebViewActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置系统与Activity样式，全屏扩展，ActionBar隐藏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android only accepts window features before content is set, so the no-title request and
        // the fullscreen flag come before the base onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // initWebview must run first because initData calls loadUrl on the webView field that
        // initWebview assigns.
        initWebview();
        initData();
    }

    private void initWebview() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        // With JavaScript on and this activity registered under the name webview, page scripts can
        // call webview.close(); only methods annotated @JavascriptInterface are reachable that
        // way.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(this , "webview");
        webView.setDownloadListener(new AFDownloadListener());
    }

    private void initData() {
        Intent i = getIntent();
        String url = i.getStringExtra(Extra_Url);
        // With no URL nothing is loaded and control goes to startNextActivity straight away.
        if (url == null || url.isEmpty()) {
            startNextActivity();
            return;
        }
        webView.loadUrl(url);
        // The follow-up class name is kept in a field because close() and the error callback need
        // it long after onCreate returns.
        nextActivityName = i.getStringExtra(Extra_NextActivity);
    }

    /**
     * Called from page JavaScript as webview.close(); it leaves the page the same way a load error
     * does.
     */
    @JavascriptInterface
    public void close() {
        startNextActivity();
    }

    /**
     * If the class name cannot be resolved, the error is only logged; finish runs in both cases,
     * so this screen does not stay open after leaving.
     */
    private void startNextActivity() {
        try {
            Intent i = new Intent(AFWebViewActivity.this, Class.forName(nextActivityName));
            startActivity(i);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.getLogger().e("打开页面错误：" + e.getMessage());
        }
        finish();
    }

    /**
     * onPageStarted shows the shared waiting view over this activity and onPageFinished dismisses
     * it, so the spinner spans each page load.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WaitingViewManager.getInstance().show(AFWebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            WaitingViewManager.getInstance().dismiss();
        }

        // Any load error reported here abandons the web page and moves straight to the follow-up
        // screen.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.getLogger().e("加载网页失败 \n  url:" + failingUrl + "\n  errorCode：" + errorCode + "\n  desc：" + description);
            startNextActivity();
        }
    };

    /**
     * Only the URL of each page-started download is used; user agent, content disposition, MIME
     * type and length are ignored.
     */
    private class AFDownloadListener implements DownloadListener{

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // The start and every progress step raise a short toast, e.g. onProcess(40) shows
                // "下载进度：40%"; the string handed to onSuccess goes to AttachmentUtil to be opened.
                DownloadManager.getInstance().download(AFWebViewActivity.this, new URL(url), new AFCallback<String>() {
                    @Override
                    public void onStart(String msg) {
                        Toast.makeText(AFWebViewActivity.this , "开始下载文件" , Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProcess(int process) {
                        Toast.makeText(AFWebViewActivity.this , "下载进度：" + process +"%", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String value) {
                        AttachmentUtil.getInstance().openAttachment(AFWebViewActivity.this, value);
                    }

                    @Override
                    public void onFailed(String msg) {
                        Toast.makeText(AFWebViewActivity.this , "下载文件失败，请重试" , Toast.LENGTH_LONG).show();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Toast.makeText(AFWebViewActivity.this , e.getMessage() , Toast.LENGTH_LONG).show();
            }
        }
    }
}
