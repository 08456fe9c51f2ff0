/*
 * Builds one Retrofit instance on first use and creates ApiServer implementations from it. That
 * Retrofit combines the OkHttpClient from AFHttpClient, a Gson converter for response bodies and
 * an RxJava call adapter, which is what lets ApiServer methods return Observable. getInstance
 * keeps a single static helper, and getApiServer calls initRetrofit while the Retrofit is still
 * null, so callers need no separate setup step.
 */
package com.teltevex.rrt.server.newserver;

import android.content.Context;

import cn.ixdevo.network.core.AFHttpClient;

import com.google.gson.GsonBuilder;
import com.teltevex.rrt.server.apiserver.ApiServer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RrtRetrofitHelper {
    private static RrtRetrofitHelper instance;
    public static String LOCAL_FILE_NAME = "Environment";
    private Retrofit baseHostRestRetrofit = null;
    OkHttpClient client = AFHttpClient.getHttpClient();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());

    private static Context mContext;
    public RrtRetrofitHelper(Context mContext) {
        RrtRetrofitHelper.mContext = mContext;
    }


    /**
     * Only the first call's context is stored through the constructor; later calls return the
     * existing helper and ignore their argument.
     */
    public static RrtRetrofitHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new RrtRetrofitHelper(mContext);
        }
        return instance;
    }


    public void initRetrofit() {

         baseHostRestRetrofit = new Retrofit.Builder()
                    .baseUrl("http://192.168.8.24:8090/")
                    .client(client)
                    .addConverterFactory(factory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

    }


    /**
     * 重点注意这个接口
     */
    public ApiServer getApiServer() {
        if (baseHostRestRetrofit == null)
            initRetrofit();
        // create returns a new proxy on each call, but every proxy shares the cached Retrofit,
        // client and converter.
        return baseHostRestRetrofit.create(ApiServer.class);
    }

}
