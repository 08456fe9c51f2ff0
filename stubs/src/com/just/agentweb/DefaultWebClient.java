// Stands in for AgentWeb 4.x's DefaultWebClient (com.just.agentweb, not served by Maven Central): how links to
// other apps are opened. This stand-in keeps every link in the WebView.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
