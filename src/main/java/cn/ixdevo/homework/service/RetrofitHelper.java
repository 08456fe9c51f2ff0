/*
 * Lazily builds one shared Retrofit client and hands out the homework and class service proxies
 * created from it. The base URL is read from shared preferences only when the client is built.
 * Calling clearRetrofit and then a service getter rebuilds the client against whatever URL is
 * stored at that moment.
 */
package cn.ixdevo.homework.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 请求接口管理类
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private Retrofit baseHostRestRetrofit = null;
    /**
     * Static, so every constructor call replaces the context that later initRetrofit calls read.
     */
    private static Context mContext;

    OkHttpClient client = AFHttpClient.getHttpClient();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());


    public static String LOCAL_FILE_NAME = "Environment";

    public RetrofitHelper(Context context) {
        mContext = context;
    }

    /**
     * Not synchronized; the context is stored only when no instance exists yet, and contexts
     * passed later are ignored.
     */
    public static RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper(context);
        }
        return instance;
    }

    /**
     * Reads the base URL from the BUSINESS key of the Environment preference file. Service proxies
     * obtained before a rebuild stay bound to the old client.
     */
    public void initRetrofit() {
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(mContext, LOCAL_FILE_NAME, "BUSINESS"))
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    public void clearRetrofit() {
        baseHostRestRetrofit = null;
    }

    /**
     * Builds the client on first use or after clearRetrofit; each call creates a new proxy.
     */
    public HomeworkService getHomeworkService() {
        if (baseHostRestRetrofit == null) {
            initRetrofit();
        }
        return baseHostRestRetrofit.create(HomeworkService.class);
    }

    public MyClassesService getClassService() {
        if (baseHostRestRetrofit == null) {
            initRetrofit();
        }
        return baseHostRestRetrofit.create(MyClassesService.class);
    }

}
