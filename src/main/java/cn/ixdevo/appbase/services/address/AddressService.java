package cn.ixdevo.appbase.services.address;

import cn.ixdevo.appbase.services.ServicesDataManager;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 地址的远程数据处理类
 */
public interface AddressService {

    /**
     * 请求服务地址信息
     */
    @POST(value = "/fw!getFWDZList.action")
    Observable<Address> getServiceAddressList(@Body ServicesDataManager.CurVersion version);


    /**
     * 请求公告信息
     */
    @GET("information/getNewNotice")
    Observable<NoticeEntity> getNewNotice(@Query("appID") String appID, @Query("location") String location, @Query("version") String version);

}
