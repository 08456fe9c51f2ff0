/*
 * OkHttp interceptor that logs each request's method and URL, passes the request down the chain,
 * then logs the response's URL, elapsed time, status code and body before returning the response
 * unchanged.
 */
package com.teltevex.rrt.server.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与响应
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        Log.d(TAG, String.format("Sending request %s %s", request.method(), request.url()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies at most 1 MiB of the body without consuming it, so the caller can still
        // read the full body; nanoseconds divided by 1e6 gives milliseconds, e.g. 2,500,000 ns
        // prints as 2.5ms.
        Log.d(TAG, String.format("Received response for %s in %.1fms, code %d: %s", response.request().url(),
                (t2 - t1) / 1e6d, response.code(), response.peekBody(1024 * 1024).string()));
        return response;
    }
}
