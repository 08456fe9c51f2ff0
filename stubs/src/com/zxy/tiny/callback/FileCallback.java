// Stands in for Tiny's FileCallback (com.zxy.tiny, not served by Maven Central).
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
