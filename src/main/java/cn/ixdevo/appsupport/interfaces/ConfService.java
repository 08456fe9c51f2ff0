/*
 * One Retrofit GET that sends appID, locationID and an int version as query parameters and decodes
 * the reply into NoticeEntity.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.conf.NoticeEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfService {
    //查询最新通知
    @GET("information/getNewNotice")
    Observable<NoticeEntity> getNewNotice(@Query("appID") String applicationId, @Query("locationID") String location, @Query("version") int version);
}
