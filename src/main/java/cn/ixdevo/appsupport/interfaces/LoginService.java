/*
 * Posts account, password and two further values as URL-encoded form fields and decodes the reply
 * into LoginInfo; the request goes out only once the Observable is subscribed.
 */
package cn.ixdevo.appsupport.interfaces;

import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    @FormUrlEncoded
    @POST("check/account_passwd_return_loginid")
    Observable<LoginInfo> login(@Field("account") String account, @Field("password") String password,
                                @Field("yyxtdm") String yyxtdm, @Field("yddbbh") String yddbbh);
}
