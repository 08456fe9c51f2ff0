// Stands in for Tiny's FileBatchCallback (com.zxy.tiny, not served by Maven Central).
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
