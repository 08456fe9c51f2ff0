/*
 * Sends a parameter object as a JSON POST, asynchronously through the shared OkHttp client, to a
 * path resolved against the mobile server address stored in SharedPreferences. A missing address
 * and network, HTTP, parse and empty-reply failures each end in onError, and a parsed result ends
 * in onSuccess. Either call is posted to the main looper.
 */
package cn.ixdevo.network.core;

import android.os.Handler;
import android.os.Looper;

import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.utils.AppUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON POST to the mobile log server (SP "Environment" / MOBILE_SERVER); the listener is called on
 * the main thread.
 */
public class HttpMethod {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static class ParamBase {
        /**
         * transient keeps the headers out of the Gson body; post() sends them as HTTP headers
         * instead.
         */
        private transient Map<String, String> headers = new LinkedHashMap<>();

        public void addHeader(String name, String value) {
            headers.put(name, value);
        }
    }

    public interface HttpResultListener<T> {
        void onError(String message);

        void onSuccess(T result);
    }

    public static <T> void post(String path, ParamBase param, final Class<T> clazz, final HttpResultListener<T> listener) {
        String server = SPStore.getString(AppUtil.applicationContext, "Environment", "MOBILE_SERVER");
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        // resolve follows URL reference rules: a relative path replaces what follows the base's
        // last slash, a leading slash replaces the whole base path, and an unusable base or path
        // gives null.
        HttpUrl url = base == null ? null : base.resolve(path);
        if (url == null) {
            deliverError("no MOBILE_SERVER address: " + server, listener);
            return;
        }
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(param)));
        for (Map.Entry<String, String> header : param.headers.entrySet()) {
            // header replaces any earlier value that has the same name.
            builder.header(header.getKey(), header.getValue());
        }
        AFHttpClient.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e.toString(), listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check so its text can go into the error
                    // message for a non-2xx reply.
                    body = response.body().string();
                } catch (IOException e) {
                    deliverError(e.toString(), listener);
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx reply is reported as the status code in brackets followed by the
                    // body text, such as "[500] " plus the body.
                    deliverError("[" + response.code() + "] " + body, listener);
                    return;
                }
                final T result;
                try {
                    // Malformed JSON raises a Gson runtime exception, which is turned into onError
                    // instead of escaping on the network thread.
                    result = new Gson().fromJson(body, clazz);
                } catch (RuntimeException e) {
                    deliverError(e.toString(), listener);
                    return;
                }
                // Gson returns null for an empty body, and that is reported as an error, so
                // onSuccess never receives null.
                if (result == null) {
                    deliverError("empty reply", listener);
                    return;
                }
                // OkHttp runs these callbacks on its own threads, so the result is handed to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Every error is posted, even the missing-address one raised on the caller's thread, so
     * onError never runs inside the post() call itself.
     */
    private static void deliverError(final String message, final HttpResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(message);
            }
        });
    }
}
