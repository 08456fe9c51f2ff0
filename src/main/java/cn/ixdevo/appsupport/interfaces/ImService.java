/*
 * Fetches ServiceInfo by GET; the leading slash resolves "/imserver" from the host root, so any
 * base URL path is ignored.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.im.ServiceInfo;

import retrofit2.http.GET;

import rx.Observable;

public interface ImService {
    @GET("/imserver")
    Observable<ServiceInfo> getServiceInfo();
}
