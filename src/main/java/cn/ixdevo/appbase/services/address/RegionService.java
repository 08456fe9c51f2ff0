/*
 * Retrofit endpoint that looks up a region record by login ID and user type, emitted as an
 * Observable.
 */
package cn.ixdevo.appbase.services.address;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RegionService {

    /**
     * 根据单位用户名获取单位编码
     */
    @GET("fetchUserOrgInfoByLoginID")
    Observable<Region> getRegionCode(@Query("loginId") String loginId, @Query("userType") String userType);
}
