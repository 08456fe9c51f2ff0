/*
 * Holds three Retrofit instances for region, address and upgrade endpoints. All three are built on
 * one shared OkHttp client and Gson converter, with RxJava call adapters. Their base URLs are read
 * from SPStore under "Environment" at construction, and resetApp rebuilds all three so that
 * service proxies created later use the changed URLs. getInstance lazily creates one instance from
 * the first context it receives.
 */
package cn.ixdevo.appbase;

import android.content.Context;

import cn.ixdevo.appbase.services.address.AddressService;
import cn.ixdevo.appbase.services.address.RegionService;
import cn.ixdevo.appbase.upgrade.UpgradeService;
import cn.ixdevo.network.core.AFHttpClient;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppBaseRetrofit {

    private Retrofit regionRetrofit = null;
    private Retrofit servicesRetrofit = null;
    private Retrofit upgradeRetrofit = null;
    private static AppBaseRetrofit instance = null;
    /**
     * client and factory are field initializers, so they are set before the constructor calls
     * init. Every rebuild in resetApp reuses them.
     */
    OkHttpClient client = AFHttpClient.getHttpClient();
    GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());

    public AppBaseRetrofit(Context context) {
        init(context);
    }

    public static AppBaseRetrofit getInstance(Context context) {
        // Once an instance exists, later calls ignore their context argument.
        if (instance == null) {
            instance = new AppBaseRetrofit(context);
        }
        return instance;
    }

    private void init(Context context) {
        resetApp(context);
    }

    /**
     * Retrofit.Builder.baseUrl rejects a null or malformed value, and it requires a URL that ends
     * with a slash. The three stored values must therefore be valid before this runs, or the
     * builder throws.
     */
    public void resetApp(Context context) {

        this.regionRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(context,"Environment","REGION"))
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        this.servicesRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(context,"Environment","ADDRESS_SERVER"))
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        this.upgradeRetrofit = new Retrofit.Builder()
                .baseUrl(SPStore.getString(context,"Environment","UPGRADE_SERVER"))
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public RegionService getRegionService() {

        // Each call creates a new proxy from the current Retrofit. A proxy obtained before
        // resetApp keeps the old base URL.
        return regionRetrofit.create(RegionService.class);
    }

    public AddressService getAddressService() {

        return servicesRetrofit.create(AddressService.class);
    }

    public UpgradeService getUpgradeService() {

        return upgradeRetrofit.create(UpgradeService.class);
    }

}
