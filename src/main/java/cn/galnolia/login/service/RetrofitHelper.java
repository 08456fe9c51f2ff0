/*
 * Keeps one Retrofit for each backend (login, business and region) in a process-wide singleton,
 * and each reads its base URL through SPStore under the key AUTHORIZE, BUSINESS or REGION. Each
 * get*Service method builds its Retrofit on first use and then creates a service proxy on every
 * call. All three use one shared OkHttpClient, and the login Retrofit adds an interceptor on a
 * derived copy of it. Clearing the business Retrofit makes the next getInfoService call read the
 * stored URL again, but services already handed out keep the old host.
 */
package cn.galnolia.login.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.InfoService;
import cn.ixdevo.network.core.AFConverterFactory;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.galnolia.login.service.manager.RegionService;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 这里存放了多个Retrofit对象，以提供不同的API对象。
 * <p/>
 * 接口可以根据不同的功能需求来进行设计。
 */
public class RetrofitHelper {
    private Context mContext;

    private Retrofit loginRetrofit = null;
    private Retrofit baseHostRestRetrofit = null;

    private Retrofit regionRetrofit = null;
    /**
     * The business and region Retrofits use this client directly, while the login Retrofit takes a
     * newBuilder copy that keeps these settings and adds one interceptor.
     */
    OkHttpClient client = AFHttpClient.getHttpClient();

    private static RetrofitHelper instance;

    private RetrofitHelper(Context context) {
        mContext = context;
    }


    /**
     * 这是根据App的上下文获取的不同的接口对象。
     *
     * @param context 当前的Application对象或者Activity中的GlobalContext。
     * @return 单例化对象。
     */
    public static RetrofitHelper getInstance(Context context) {
        // Only the first caller's context is stored, and later calls ignore their argument and
        // return the same instance.
        if (instance == null) {
            instance = new RetrofitHelper(context);
        }
        return instance;
    }

    public void initLoginRetrofit() {
        loginRetrofit = null;
        loginRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(mContext,"Environment","AUTHORIZE"))
                .client(client.newBuilder().addInterceptor(chain -> {      //保存登录返回的请求头（X-Auth-Token、X-Auth-Ticket）
                    // This runs for every request made through the login Retrofit, so
                    // G.respHeaders always holds the headers of the latest response, whether the
                    // login succeeded or not.
                    Response response = chain.proceed(chain.request());
                    G.respHeaders = response.headers();
                    return response;
                }).build())
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();


    }

    public void initBaseHostRestRetrofit() {
        baseHostRestRetrofit = null;
        baseHostRestRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(mContext,"Environment","BUSINESS"))
                .client(client)
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    /**
     * This clears only the business Retrofit; the login and region Retrofits keep the URLs they
     * read until their init methods run again.
     */
    public void clearBaseRetrofit(){
        baseHostRestRetrofit = null;
    }

    public LoginService getLoginService() {
        if (loginRetrofit == null) {
            initLoginRetrofit();
        }
            // Each call creates a new proxy, while the underlying Retrofit and its interceptor are
            // reused.
            return loginRetrofit.create(LoginService.class);
    }

    public InfoService getInfoService() {
        if (baseHostRestRetrofit == null) {
            initBaseHostRestRetrofit();
        }
        return baseHostRestRetrofit.create(InfoService.class);
    }
    public void initRegionRetrofit() {
        regionRetrofit = null;
        regionRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(mContext,"Environment","REGION"))
                .client(client)
                .addConverterFactory(AFConverterFactory.getFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }
    /**
     * This uses the plain shared client, so region requests do not update G.respHeaders.
     */
    public RegionService getRegionService() {
        if (regionRetrofit == null) {
            initRegionRetrofit();
        }
        return regionRetrofit.create(RegionService.class);
    }
}
