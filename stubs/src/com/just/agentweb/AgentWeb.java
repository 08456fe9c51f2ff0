// Stands in for AgentWeb 4.x (com.just.agentweb, not served by Maven Central): builds an AgentWebView into the
// given parent, loads the url in it, passes the activity's life cycle and the back key to it.
// Indicator, security checks and the ways to open other apps are accepted and not applied.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

/**
 * The WebView gets a plain WebViewClient rather than the library's DefaultWebClient, and
 * handleKeyEvent and back only step back through the WebView's history, returning false at its
 * start so the activity can handle the key.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final AgentWebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentWebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class WebLifeCycle {
        private final AgentWebView webView;

        WebLifeCycle(AgentWebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private AgentWebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder createAgentWeb() {
            webView = new AgentWebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, layoutParams);
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
