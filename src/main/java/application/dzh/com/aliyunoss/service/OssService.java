/*
 * Starts non-blocking uploads of local files into one fixed bucket and passes their outcome to a
 * Callback. asyncPutFile attaches a progress listener and submits the request. Each progress,
 * success or failure report from the SDK is wrapped in a Runnable and posted through the shared
 * handler rather than called directly.
 */
package application.dzh.com.aliyunoss.service;

import android.os.Handler;
import android.os.Looper;

import application.dzh.com.aliyunoss.Callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts local files into the configured bucket; the callback is called on the main thread.
 */
public class OssService {

    private final OSS oss;
    private final String bucketName;
    /**
     * Bound to the main Looper when the service is built, so posts from any SDK thread run on the
     * UI thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OssService(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /**
     * Returns as soon as the request is handed to the client; every result arrives later through
     * callback.
     */
    public void asyncPutFile(String objectKey, String localPath, final Callback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Integer percent, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25, and a
                // totalSize of 0 or less reports 0 instead of dividing by zero. It is held in a
                // final local so the posted Runnable can capture it.
                final int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress);
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both exception arguments go through exactly as the SDK gave them, null
                        // included, so the callback decides which one applies.
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }
}
