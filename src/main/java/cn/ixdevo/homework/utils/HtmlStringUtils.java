/*
 * Prepares question HTML for display in TextViews and WebViews. A single lazily created instance
 * holds an application Context supplied through setContext; setImageInHtml and the empty-HTML
 * branch of setHtmlForWebView read it, so setContext must be called first. getStringBuilder is the
 * shared clean-up step: it drops opening p tags, turns closing p tags into line breaks, and
 * replaces each input tag with an underscore blank. setImageInHtml hands the result to
 * Html.fromHtml, textViewSetHtml hands it to RichText, and setHtmlForWebView wraps raw HTML in a
 * page template.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.uibase.customwidget.RichText;
import cn.ixdevo.utils.Logger;

public class HtmlStringUtils {
    private static HtmlStringUtils instence;
    private Context mContext;
    private static final String TAG = "HtmlStringUtils";
    private HtmlStringUtils() {
    }

    public HtmlStringUtils setContext(Context context) {
        // Keeps the application Context rather than the caller's, so the singleton does not hold
        // on to an Activity. It writes through the static instance, so it always acts on the
        // singleton.
        instence.mContext = context == null ? null : context.getApplicationContext();
        return instence;
    }

    public static HtmlStringUtils getInstence() {

        // Created on the first call; every later call returns that same object.
        if (instence == null) {
            instence = new HtmlStringUtils();
        }

        return instence;
    }

    public void setImageInHtml(String html, TextView tv_stnr) {
        if (html == null) {
            html = "";
        }
        //题库中斜体字体 是以'<em>'标签包裹
        if (html.contains("<em>")) {
            html = html.replace("<em>", "<i>").replace("</em>", "</i>");
        }
        randomTag = (int) (Math.random() * 1000000);
        StringBuilder stringBuilder = getStringBuilder(html);
        String toStringData = stringBuilder.toString();
        // Text without images uses plain fromHtml. Otherwise MyImageGetter supplies the images,
        // built from mContext and the target view.
        if (!toStringData.contains("<img")) {
            tv_stnr.setText(Html.fromHtml(toStringData));
            return;
        }

        MyImageGetter myImageGetter = new MyImageGetter(mContext, tv_stnr);
        tv_stnr.setText(Html.fromHtml(toStringData, myImageGetter, null));

    }

    /**
     * 将处理后的字符串按照一定格式拼接
     * @param html
     * @return
     */
    public StringBuilder getStringBuilder(String html) {
        if (html == null) {
            html = "";
        }
        StringBuilder stringBuffer = new StringBuilder();
        //将"<p>"替换成空
        String s = html.replaceAll("<[p|P][^>]*>", "");
        // 将"</p>"替换成换行
        String s1 = s.replace("</p>", "<br />");
        //去掉末尾的换行
        if (s1.endsWith("<br />")) {
            // Only one trailing break is removed. Example: "<p>a</p><p>b</p>" becomes "a<br />b<br
            // />" and then "a<br />b".
            s1 = s1.substring(0, s1.lastIndexOf("<br />"));
        }

        if (!s1.contains("<input")) {
            return stringBuffer.append(s1);
        }
        //查询<input> 标签 替换成_______
        StringBuilder stringBuilder = new StringBuilder();
        // Example: "x<input type=text>y" splits into "x" and " type=text>y". Keeping the text
        // after the first ">" gives "x _______ y". A piece with no ">" gets indexOf -1, so
        // substring(0) keeps it whole.
        String[] split = s1.split("<input");
        stringBuilder.append(split[0]);
        for (int i = 1; i < split.length; i++) {
            stringBuilder.append(" _______ ");
            stringBuilder.append(split[i].substring(split[i].indexOf(">") + 1));
        }
        return stringBuilder;
    }

    /**
     *  将result放入html模板中
     * @param result
     * @return
     */
    private String getHtmlData(String result) {
        // The viewport meta tag fixes the width to the device and disables zoom. The style caps
        // images at the container width so they scale down instead of overflowing.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head>";
        return "<html>"+head+"<body style:'height:auto;max-width: 100%; width:auto;'>" + result + "</body></html>";
    }

    public void setHtmlForWebView(@NonNull String html, @NonNull WebView webView, @NonNull LinearLayout container) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A fully transparent background lets the container show through behind the page.
        webView.setBackgroundColor(Color.argb(0,0,0,0));
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Empty HTML gets a fixed height of 80 dp, converted with mContext. Non-empty content
        // wraps to its own height.
        if (TextUtils.isEmpty(html)) {
            Logger.getLogger().i("html---->" + html);
            int dip2px = DensityUtils.dip2px(mContext, 80);
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px));
        }else {
            Logger.getLogger().i("html----->" + html);
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // TEXT_AUTOSIZING exists only from KitKat (API 19) onward, so older versions fall back to
        // NORMAL.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        String data = getHtmlData(html);
        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        // With a null base URL the page loads as about:blank, so relative links and image paths
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        // Clearing the container first leaves this WebView as its only child. addView throws if
        // the WebView already has a different parent.
        container.removeAllViews();
        container.addView(webView);
    }

    private int randomTag = 0;

    public void textViewSetHtml(Context context, TextView textView, String result) {
        // Null or empty input returns early, leaving the TextView's current text unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // This call also passes through setContext, refreshing the singleton's Context. RichText
        // downloads images and keeps their original size.
        RichText.fromHtml(setContext(context).getStringBuilder(result).toString())
                .with(context.getApplicationContext())
                .isDownload(true)
                .isResize(false)
                .into(textView, null);
    }
}
