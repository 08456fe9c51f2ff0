/*
 * Keeps one shared Retrofit, built lazily from SystemConstant's business URL, the shared OkHttp
 * client, a Gson converter and the RxJava call adapter. Each service getter builds it first if
 * absent, then creates the requested interface from it. clearRetrofit drops it, so the next getter
 * rebuilds with whatever business URL is current.
 */
package cn.ixdevo.myclasses.service;

import cn.ixdevo.appsupport.interfaces.InfoService;
import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.network.core.AFHttpClient;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static RetrofitHelper instance = new RetrofitHelper();

    private Retrofit baseHostRestRetrofit = null;

    OkHttpClient client = AFHttpClient.getHttpClient();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());

    public static RetrofitHelper getInstance() {
        return instance;
    }

    public void initBaseHostRestRetrofit() {
        // Retrofit 2 requires the base URL to end with '/', so the business value must be set in
        // that form before the first service is requested.
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(SystemConstant.getInstance().getBusiness())
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void clearRetrofit() {
        baseHostRestRetrofit = null;
    }

    public MyClassesService getMyClassesService() {
        if (null == baseHostRestRetrofit) {
            initBaseHostRestRetrofit();
        }
        return baseHostRestRetrofit.create(MyClassesService.class);
    }

    public InfoService getInfoService() {
        if (null == baseHostRestRetrofit) {
            initBaseHostRestRetrofit();
        }
        return baseHostRestRetrofit.create(InfoService.class);
    }
}
