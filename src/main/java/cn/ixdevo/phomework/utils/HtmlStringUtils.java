/*
 * Turns HTML fragments into displayable text. getStringBuilder strips opening p tags, turns
 * lowercase closing p tags into line breaks and swaps each input tag for a run of underscores; the
 * display methods then hand that result to Html.fromHtml or RichText. setHtmlForWebView takes a
 * different route and wraps its content in a full page that caps image width before loading it.
 * The class is a lazily created singleton whose stored application context is shared by every
 * caller, and mContext stays null until setContext runs.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.homework.utils.MyImageGetter;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.uibase.customwidget.RichText;
import cn.ixdevo.utils.Logger;

public class HtmlStringUtils {
    /**
     * Created on the first getInstence call and reused after that.
     */
    private static HtmlStringUtils instence=null;
    /**
     * Holds only the application context, so the singleton never keeps an activity alive.
     */
    private Context mContext;
    private int randomTag;
    private final static String  TAG= "HtmlStringUtils";

    public static HtmlStringUtils getInstence(){
        if(null==instence){
            instence=new HtmlStringUtils();
        }
        return instence;
    }

    private HtmlStringUtils(){

    }

    public HtmlStringUtils setContext(Context context){
        // Writes through the static instance rather than this, and passing null clears the stored
        // context for every caller.
        instence.mContext =context==null?null:context.getApplicationContext();
        return instence;
    }

    public void setImageInHtml(String content,TextView tvContent){
        if(null==content){
            content="";
        }

        //解析下发的html
        if(content.contains("<em>")) {
            // These replacements run only when an opening em tag is present, so a lone closing em
            // tag is left as it is.
            content = content.replace("<em>","<i>");
            content = content.replace("</em>","</i>");
        }

        randomTag=(int)(Math.random()*1000000);
        StringBuilder  stringBuilder= getStringBuilder(content);

        // 如果没有图片,则不使用MyImageGetter 类
        if (!stringBuilder.toString().contains("<img")){
            tvContent.setText(Html.fromHtml(stringBuilder.toString()));
        }else{
            // MyImageGetter receives the stored context, which is null if setContext was never
            // called.
            MyImageGetter imgGetter = new MyImageGetter(mContext,tvContent);
            Spanned html =   Html.fromHtml(stringBuilder.toString(), imgGetter, null);
            tvContent.setText(html);
        }

    }

    /**
     * Example: the input p class a, Fill, input type text, here, closing p, p, next, closing p
     * becomes Fill, underscores, here, break, next. The opening tags are removed, the first
     * closing p becomes a break, the trailing break is dropped and the input tag is replaced.
     */
    public StringBuilder getStringBuilder(String content) {
        if (null== content){
            content="";
        }
        StringBuilder  stringBuilder=new StringBuilder();

        //指定标识符匹配/<[p|P][^>]*>
        String  contentOne= content.replaceAll("<[p|P][^>]*>","");
        // Only lowercase closing tags become breaks; an uppercase closing P tag is kept as it is.
        contentOne = contentOne.replace("</p>","<br />");
        // Only the single last break is removed, so text ending in two breaks keeps one of them.
        if (contentOne.endsWith("<br />")){
            contentOne = contentOne.substring(0,contentOne.lastIndexOf("<br />"));
        }

        if (!contentOne.contains("<input")){
            stringBuilder.append(contentOne);
        }else{
            StringBuilder allInputBuilder=new StringBuilder();
            String[] strings=contentOne.split("<input");
            allInputBuilder.append(strings[0]);
            for(int i=1;i<strings.length;i++){
                // input标签替换成“_______”
                allInputBuilder.append(" _______ ");
                // Keeps what follows the first > of each piece; a piece with no > gives indexOf
                // -1, so substring(0) keeps the whole piece.
                allInputBuilder.append(strings[i].substring(strings[i].indexOf(">")+1));
            }
            stringBuilder=allInputBuilder;
        }

        return stringBuilder;
    }

    /**
     * 解决图片过大,需要添加宽高
     * @param htmlData
     * @return
     */
    private String getHtmlData(String htmlData){
        // Scales images down to the screen width while keeping their aspect ratio.
        String usedCss = "<style>img{max-width:100% !important; width:auto; height:auto;}</style>";
        String head = "<head>"+
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "+usedCss+"</head>";
        return "<html>"+head+"<body style:'height:auto;max-width: 100%;max-height: 100% width:auto;'>"+htmlData+"</body></html>";
    }

    /**
     * webView 加载html显示图片
     *
     * @param url   html内容
     * @param webView
     * @param baseLayout
     */
    public void setHtmlForWebView(@NonNull String url,@NonNull WebView webView, @NonNull LinearLayout baseLayout) {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        //背景色
        webView.setBackgroundColor(Color.argb(0,0,0,0));
        ws.setDefaultTextEncodingName("utf-8");

        // An empty fragment still gets a fixed height, which is DensityUtils.dip2px applied to 80,
        // while non-empty content wraps to its own height.
        if(TextUtils.isEmpty(url)){
            Logger.getLogger().i("html---->"+ url);
            int margin=DensityUtils.dip2px(mContext,80);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,margin);
            webView.setLayoutParams(params);
        }else {
            Logger.getLogger().i("html----->"+ url);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
        }

        // TEXT_AUTOSIZING exists only from API 19, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The fragment is wrapped by getHtmlData first, so the loaded page carries the viewport
        // and the image width cap.
        webView.loadDataWithBaseURL(null, getHtmlData(url), "text/html", "utf-8", null);
        // Clearing the container first detaches a WebView added there by an earlier call, so
        // addView does not fail on a view that already has a parent.
        baseLayout.removeAllViews();
        baseLayout.addView(webView);
    }

    public void textViewSetHtml(Context context ,TextView textView,String html){
        // Null or empty html returns early and leaves the TextView's current text untouched.
        if(TextUtils.isEmpty(html)){
            return;
        }

        // As a side effect, this replaces the singleton's stored context for all later callers.
        StringBuilder  stringBuilder=HtmlStringUtils.getInstence().setContext(context).getStringBuilder(html);

        //核心方法，支持imageSpan
        RichText.fromHtml(stringBuilder.toString()).with(context.getApplicationContext())
                .isDownload(true).isResize(false).into(textView, null);
    }
}
