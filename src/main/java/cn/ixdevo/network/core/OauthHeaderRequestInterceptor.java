/*
 * OkHttp interceptor that adds a "Wd-Token" header to each outgoing request. It reads the stored
 * "OAuth" JSON string through SPStore, parses it with Gson into AuthResponse, and adds the access
 * token only when parsing yields an object whose isSuccess is true; otherwise it logs an error.
 * Either way the request proceeds.
 */
package cn.ixdevo.network.core;

import android.content.Context;
import android.util.Log;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OauthHeaderRequestInterceptor implements Interceptor {

    private Context context;

    public OauthHeaderRequestInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        String oauth = SPStore.getString(context, "OAuth");
        // Gson returns null for a null input string, which the null check below covers.
        AuthResponse authResponse = new GsonBuilder().create().fromJson(oauth, AuthResponse.class);
        if (authResponse != null && authResponse.isSuccess()) {
            builder.addHeader("Wd-Token", authResponse.access_token);
        } else {
            Log.e("wdedu", "token数据未空，请检查数据");
        }
        // The request is always sent, with or without the token header.
        return chain.proceed(builder.build());
    }
}
