/*
 * Builds one Retrofit instance for the homework API and shares it through a lazily created
 * singleton. The constructor prepares the OkHttp client and Gson converter, keeps the context, and
 * at once builds Retrofit from the base URL stored in SharedPreferences. That URL must therefore
 * be saved before the first getInstance call. resetApp rebuilds Retrofit from the URL stored at
 * that moment, and getHomeworkService creates a new proxy from whichever Retrofit is current.
 */
package cn.ixdevo.phomework.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelpe {
    private Retrofit loginRetrofit = null;
    private Retrofit baseHostRestRetrofit = null;
    private Retrofit onLineHostRetrofit = null;

    public static String LOCAL_FILE_NAME = "Environment";

    private static RetrofitHelpe instance;

    OkHttpClient client;
    GsonConverterFactory factory;

    private static Context mContext;

    /**
     * Only the first call's context is used; later calls return the existing instance whatever is
     * passed.
     */
    public static RetrofitHelpe getInstance(Context context){
        if(instance == null){
            instance = new RetrofitHelpe(context);
        }
        return instance;
    }

    public RetrofitHelpe(Context mContext){
        client = AFHttpClient.getHttpClient();
        factory = GsonConverterFactory.create(new GsonBuilder().create());
        this.mContext = mContext;
        init();
    }

    private void init(){
        resetApp();
    }

    public void resetApp(){
        String clientUrl = SPStore.getString(mContext, LOCAL_FILE_NAME, "BUSINESS");
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(clientUrl)
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public HomeworkService getHomeworkService() {
        return baseHostRestRetrofit.create(HomeworkService.class);
    }

}
