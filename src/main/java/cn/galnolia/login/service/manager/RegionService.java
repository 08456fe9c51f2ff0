/*
 * Declares a GET to fetchUserOrgInfoByLoginID on the region host, sending loginId and userType as
 * query parameters and converting the reply to LoginBean.
 */
package cn.galnolia.login.service.manager;

import cn.galnolia.login.service.presenter.LoginBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RegionService {
    @GET("fetchUserOrgInfoByLoginID")
    Observable<LoginBean> getRegionCode(@Query("loginId") String loginId,
                          @Query("userType") String userType
                          );
}
