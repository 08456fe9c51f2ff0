package cn.ixdevo.myclasses.service;

import cn.ixdevo.appsupport.interfaces.InfoService;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;

import rx.Observable;

/**
 * Forwards to InfoService; the Observables are Retrofit calls that send nothing until subscribed.
 */
public class InfoDataManager {

    private InfoService infoService;

    public InfoDataManager() {
        this.infoService = RetrofitHelper.getInstance().getInfoService();
    }

    public Observable<InfoBase> getTeacherInfo(String token) {
        return infoService.getTeacherInfo(token);
    }

    public Observable<InfoBase> getParentInfo(String token) {
        return infoService.getParentInfo(token);
    }
}
