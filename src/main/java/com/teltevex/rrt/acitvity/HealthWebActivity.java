/*
 * Shows a web page from a health portal in a WebView after storing the user's session and identity
 * values as cookies for that portal's domain. init reads the session from one preference store and
 * the user type from another, and takes the uid, login id and nickname from the launching Intent.
 * getCookieMap gathers those five fields, and each entry is passed through makeCookie and written
 * by synCookies. Only then are the WebView settings applied and the page loaded. Because
 * getCookieMap reads the fields, it gives correct values only after init has filled them.
 */
package com.teltevex.rrt.acitvity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HealthWebActivity extends BaseActivity {

    @BindView(R.id.health_web)
    WebView webView;



    /**
     * Address loaded into the WebView, and also the address used afterwards to read the stored
     * cookies back.
     */
    private String webUrl = "http://www.health-portal.example/ptzyzx-zzfw/app/template/ggzyfw-qt/kjyq/index.html?session-check=false";

    private String rrt_login_session; //session
    private String userType; //用户类型
    private String uid; //id
    private String uloginid; //用户名id
    private String unick; //昵称


    @Override
    protected void init() {
        rrt_login_session = (String) SharedPreferencesHelper.getInstance().getData("rrt_login_session", "");
        userType = SPStore.getString(this, "userType");

        final Intent intent = getIntent();
        // Any extra missing from the Intent leaves its field null, and string concatenation in
        // makeCookie then writes the text "null" as that cookie's value.
        uid = intent.getStringExtra("uid");
        uloginid = intent.getStringExtra("uloginid");
        unick = intent.getStringExtra("unick");

        //拿到cookie
        final Map<String, String> cookieMap = getCookieMap();
        // Each of the five map entries becomes its own cookie, so HashMap iteration order does not
        // matter.
        Iterator<Map.Entry<String, String>> iterator = cookieMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            //将cookies同步
            synCookies(HealthWebActivity.this, "http://www.health-portal.example", makeCookie(entry.getKey(),entry.getValue()));
        }

        //给webview加settings
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // The value is a percentage, so page text is drawn at half its default size.
        settings.setTextZoom(50); //缩放
        settings.setDomStorageEnabled(true); //加这个 h5的storage才能用
        settings.setJavaScriptEnabled(true); //支持js

         // The cookies are written before the load so that the first request for the page can
         // carry them.
         webView.loadUrl(webUrl);
        String cookie = CookieManager.getInstance().getCookie(webUrl);
        // the cookie carries the login session, so only its presence is logged
        Log.e("打印cookie:", cookie != null ? "cookie set" : "no cookie");
    }
    /**
     * 获取cookie
     *
     */
    public Map<String, String> getCookieMap() {
        // A fresh map is built on each call, so later field changes show up on the next call.
        final Map<String, String> map = new HashMap<>();
        map.put("SESSION", rrt_login_session);
        map.put("uid", uid);
        map.put("uloginid", uloginid);
        map.put("unick", unick);
        map.put("usertype", userType);

        return map;
    }
    private static String makeCookie(String name,String value) {
        // For example, ("uid", "42") gives "uid=42;path=/;domain=.health-portal.example". There is
        // no expiry attribute, so each cookie is a session cookie.
        return name + "=" + value + ";path=/;domain=.health-portal.example";
    }
    //删除session cookie
    public static void syncCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }
    private void syncCookie(Context context,String url) {
        // Session cookies are cleared first, so the loop below leaves only this map's values in
        // place of any earlier ones.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        final Map<String, String> cookieMap = getCookieMap();
        Iterator<Map.Entry<String, String>> iterator = cookieMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            cookieManager.setCookie(url,makeCookie(key,value));
        }
        CookieSyncManager.getInstance().sync();
    }
    public void synCookies(Context context, String url, String cookies){
        // CookieSyncManager.getInstance throws unless createInstance has run first, and the
        // pre-Lollipop branch below relies on it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies +";path=/;domain=.health-portal.example");

        // On API 21 and later, flush persists the cookie store directly. Older versions go through
        // CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }else{
            CookieSyncManager.getInstance().sync();

        }
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_health_web;
    }


}
