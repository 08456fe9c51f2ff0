package cn.ixdevo.network.core;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that every Retrofit helper, DownloadManager and UploadManager share.
 */
public class AFHttpClient {

    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
