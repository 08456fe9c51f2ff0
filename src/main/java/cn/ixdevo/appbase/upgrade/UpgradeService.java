/*
 * Retrofit GET endpoints for the regular and HD version checks, each taking appID and curVersion
 * as query parameters and returning an Observable of UpdateInfo.
 */
package cn.ixdevo.appbase.upgrade;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UpgradeService {

    @GET("update/getVersionInfo")
    Observable<UpdateInfo> getUpdateVersion(@Query("appID") String appId, @Query("curVersion") String version);

    @GET("update/getHDVersionInfo")
    Observable<UpdateInfo> getHDUpdateVersion(@Query("appID") String appId, @Query("curVersion") String version);
}
