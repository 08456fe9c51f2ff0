/*
 * Sends a login id and password through LoginService; its Retrofit has an interceptor that copies
 * each response's headers into G.respHeaders.
 */
package cn.galnolia.login.service;

import android.content.Context;

import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;

import rx.Observable;

/**
 * 获取登录登录人信息
 *
 */
public class LoginDataManager {
    public LoginService loginService;

    public LoginDataManager(Context context) {
        loginService = RetrofitHelper.getInstance(context).getLoginService();
    }

    public Observable<LoginInfo> login(String loginId, String password) {
        return loginService.login(loginId, password);
    }

}
