/*
 * Retrofit GET to the logout path, sending the session as its Cookie header.
 */
package cn.ixdevo.more.service;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface ExitLoginService {

    @GET("ptyhzx-login/mobile/logout")
    Observable<String> exitLogin(@Header("Cookie") String session);
}
