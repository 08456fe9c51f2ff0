/*
 * Singleton facade for file downloads: it passes the context, URL and local save path straight to
 * the network library's download manager and relays each of its four events to the caller's
 * AFCallback unchanged. It adds no threading or error handling, so callback threads and ordering
 * are whatever the library delivers.
 */
package cn.teltevex.afframework.network;

import android.content.Context;

import cn.teltevex.afframework.AFCallback;

import java.net.URL;

/**
 * @ClassName DownloadManager (下载管理类：DownloadManager)
 */
public class DownloadManager {

    private static DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * 下载的地址，本地保存地址，下载监听
     *
     * @param context
     * @param url
     * @param localPath
     * @param callback
     */
    public void download(Context context, URL url, String localPath, final AFCallback<String> callback) {

        // The anonymous adapter bridges the library's callback type to this package's AFCallback;
        // a null callback throws as soon as any event arrives.
        cn.ixdevo.network.Download.DownloadManager.getInstance().download(context, url, localPath, new cn.ixdevo.network.core.AFCallback<String>() {
            @Override
            public void onStart(String message) {
                callback.onStart(message);
            }

            @Override
            public void onProcess(int rate) {
                callback.onProcess(rate);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String ex) {
                callback.onFailed(ex);
            }
        });
    }
}
