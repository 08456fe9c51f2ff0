/*
 * Provides Retrofit proxies for the homework, preview-practice, preview-info and class APIs, all
 * on one base URL read from SharedPreferences, through a lazily created singleton. Unlike
 * RetrofitHelpe, the constructor does not build Retrofit. Each service getter builds it on first
 * use via initRetrofit, and clearRetrofit drops it so the next getter reads the stored URL again.
 * Proxies created before clearRetrofit stay bound to the old Retrofit and its old URL.
 */
package cn.ixdevo.phomework.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.HomeworkService;
import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.phomework.service.interfaces.HomeworkPostLxService;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private Retrofit baseHostRestRetrofit = null;

    public static String LOCAL_FILE_NAME = "Environment";

    private static RetrofitHelper instance;

    OkHttpClient client;
    GsonConverterFactory factory;

    private static Context mContext;

    /**
     * Only the first call's context is kept, and initRetrofit reads SharedPreferences through it
     * each time Retrofit is rebuilt.
     */
    public static RetrofitHelper getInstance(Context context){
        if(instance == null){
            instance = new RetrofitHelper(context);
        }
        return instance;
    }

    public RetrofitHelper(Context mContext){
        client = AFHttpClient.getHttpClient();
        factory = GsonConverterFactory.create(new GsonBuilder().create());
        this.mContext = mContext;
    }

    public void initRetrofit(){
        // Reads the base URL saved under the key BUSINESS in the Environment preferences file. The
        // value must be a full HTTP URL, and one with a path must end in a slash, or the Retrofit
        // builder throws.
        String clientUrl = SPStore.getString(mContext, LOCAL_FILE_NAME, "BUSINESS");
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(clientUrl)
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void clearRetrofit(){
        baseHostRestRetrofit = null;
    }

    public HomeworkService getHomeworkService() {
        if(baseHostRestRetrofit==null){
            initRetrofit();
        }
        return baseHostRestRetrofit.create(HomeworkService.class);
    }

    public HomeworkPostLxService getHomeworkPostLxService(){
        if(baseHostRestRetrofit==null){
            initRetrofit();
        }
        return baseHostRestRetrofit.create(HomeworkPostLxService.class);
    }
    public cn.ixdevo.phomework.service.interfaces.HomeworkService getHomeworkServiceYX(){
        if(baseHostRestRetrofit==null){
            initRetrofit();
        }
        return baseHostRestRetrofit.create(cn.ixdevo.phomework.service.interfaces.HomeworkService.class);
    }

    public MyClassesService getClassService() {
        if(baseHostRestRetrofit==null){
            initRetrofit();
        }
        return baseHostRestRetrofit.create(MyClassesService.class);
    }

}
