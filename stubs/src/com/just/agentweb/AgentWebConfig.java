// Stands in for AgentWeb 4.x's AgentWebConfig (com.just.agentweb, not served by Maven Central): cookies for
// the pages the WebView will load.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {
    public static void syncCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        cookieManager.flush();
    }
}
