/*
 * Holds one shared set of lazily built Retrofit clients and hands out service proxies from them.
 * Each getter builds its Retrofit on first use and reads the base address from SystemConstant at
 * that moment, so addresses must be set before the first get. clearRetrofit drops all three
 * clients, so the next get rebuilds them with the current addresses. The two login-host clients
 * and the business-host client share one OkHttpClient, the same converter and the RxJava call
 * adapter.
 */
package cn.ixdevo.more.service;

import cn.ixdevo.appsupport.interfaces.MoreService;
import cn.ixdevo.network.core.AFConverterFactory;
import cn.ixdevo.network.core.AFHttpClient;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static RetrofitHelper instance = new RetrofitHelper();

    OkHttpClient client = AFHttpClient.getHttpClient();

    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());

    /**
     * Null means not yet built; the matching getter builds it on demand.
     */
    private Retrofit moreHttpsRetrofit = null;
    private Retrofit exitHttpsRetrofit = null;
    private Retrofit baseHostRestRetrofit = null;

    public static RetrofitHelper getInstance() {

        return instance;
    }

    public void initMoreHttpsRetrofit() {
        // Nulling first means a build that throws leaves the field null rather than holding the
        // old client, so the next get tries again.
        moreHttpsRetrofit = null;
        moreHttpsRetrofit = new Retrofit.Builder()
                .baseUrl(SystemConstant.getInstance().getLogin())
                .client(client)
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void initExitHttpsRetrofit() {
        exitHttpsRetrofit = null;
        exitHttpsRetrofit = new Retrofit.Builder()
                .baseUrl(SystemConstant.getInstance().getLogin())
                .client(client)
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    public void initBaseHostRestRetrofit() {
        baseHostRestRetrofit = null;
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(SystemConstant.getInstance().getBusiness())
                .client(client)
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }



    /**
     * 置空以下对象，以便再次获取服务时重新加载
     */
    public void clearRetrofit() {
        moreHttpsRetrofit=null;
        exitHttpsRetrofit =null;
        baseHostRestRetrofit = null;
    }


    /**
     * Each call creates a fresh proxy; services already handed out keep the Retrofit and base
     * address they were made from.
     */
    public MoreService getMoreHttpsService() {
        if (moreHttpsRetrofit == null) {
            initMoreHttpsRetrofit();
        }
        return moreHttpsRetrofit.create(MoreService.class);
    }

    public ExitLoginService getExitHttpsService() {
        if (exitHttpsRetrofit == null) {
            initExitHttpsRetrofit();
        }
        return exitHttpsRetrofit.create(ExitLoginService.class);
    }


    public MoreService getMoreService() {
        if (baseHostRestRetrofit == null) {
            initBaseHostRestRetrofit();
        }
        return baseHostRestRetrofit.create(MoreService.class);
    }


}
