/*
 * Wraps another OkHttp request body to report upload progress. Content type and length come from
 * the wrapped body; writeTo() sends its bytes through a counting sink, and each write posts the
 * running count, the total length and a done flag to the UploadListener on the main thread.
 */
package com.teltevex.rrt.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传请求体：写出时报告已写字节数
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadListener {
        void onProgress(Long currentBytesCount, Long totalBytesCount, Boolean done);
    }

    private final RequestBody requestBody;
    private final UploadListener uploadListener;
    /** The listeners update dialogs and toasts, so progress is reported on the main thread. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody requestBody, UploadListener uploadListener) {
        this.requestBody = requestBody;
        this.uploadListener = uploadListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once so every event compares against the same total; done is true when the count
        // equals it, e.g. for a 10,000-byte body the event at 10,000 reports done.
        final long total = contentLength();
        // A new counting sink per call, so a repeated writeTo() starts counting from zero.
        Sink counting = new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // A final copy is captured because the Runnable runs later on the main thread,
                // after written may have grown.
                final long now = written;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadListener.onProgress(now, total, now == total);
                    }
                });
            }
        };
        // The wrapped body writes into a buffer over the counting sink; flush() pushes the last
        // buffered bytes through it, so the final progress event is posted before writeTo()
        // returns.
        BufferedSink bufferedSink = Okio.buffer(counting);
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
