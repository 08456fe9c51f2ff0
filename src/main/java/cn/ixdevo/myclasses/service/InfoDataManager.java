/*
 * Thin wrapper over the InfoService Retrofit interface that returns its Observables unchanged, so
 * no request runs until subscribed; the service is taken once from RetrofitHelper at construction.
 */
package cn.ixdevo.myclasses.service;

import cn.ixdevo.appsupport.interfaces.InfoService;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;

import rx.Observable;

public class InfoDataManager {

    private InfoService infoService;

    public InfoDataManager() {
        this.infoService = RetrofitHelper.getInstance().getInfoService();
    }

    public Observable<InfoBase> getTeacherInfo(String loginId) {
        return infoService.getTeacherInfo(loginId);
    }

    public Observable<InfoBase> getParentInfo(String loginId) {
        return infoService.getParentInfo(loginId);
    }
}
