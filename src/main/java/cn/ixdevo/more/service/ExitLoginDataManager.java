/*
 * Sends a logout request, passing the session as a cookie to the exit service.
 */
package cn.ixdevo.more.service;

import rx.Observable;

public class ExitLoginDataManager {
    public ExitLoginService loginService = RetrofitHelper.getInstance().getExitHttpsService();

    public Observable<String> exitLogin(String session){
        return loginService.exitLogin(session);
    }
}
