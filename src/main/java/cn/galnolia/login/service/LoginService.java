/*
 * Declares the login endpoint as a form-encoded POST relative to the login Retrofit's base URL.
 */
package cn.galnolia.login.service;

import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登录请求
 * <p/>
 */
public interface LoginService {
    /**
     * Credentials travel as the form fields loginname and loginpwd, and the reply is converted to
     * LoginInfo.
     */
    @POST("ptyhzx-login/mobile/login")
    @FormUrlEncoded
    Observable<LoginInfo> login(@Field("loginname") String loginId,
                           @Field("loginpwd") String loginPwd);
}
