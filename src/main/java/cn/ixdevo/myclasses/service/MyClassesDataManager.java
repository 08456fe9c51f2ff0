package cn.ixdevo.myclasses.service;

import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;

import rx.Observable;

/**
 * Forwards class requests to MyClassesService with arguments in the same order.
 */
public class MyClassesDataManager {

    private MyClassesService myClassesService;

    /**
     * The service is taken once here, so a later clearRetrofit does not change the base URL used
     * by this instance.
     */
    public MyClassesDataManager() {
        this.myClassesService = RetrofitHelper.getInstance().getMyClassesService();
    }

    public Observable<GradeInfo> getGradeInfo(String token, String st) {
        return myClassesService.getGradeInfo(token, st);
    }

    public Observable<ClassRoster> getClassRoster(String keyName) {
        return myClassesService.getClassRoster(keyName);
    }

    public Observable<ReturnMsg> joinClass(String userName, String certificateType, String certificateCode, String keyName) {
        return myClassesService.joinClass(userName, certificateType, certificateCode, keyName);
    }

    public Observable<ReturnMsg> quitClass(String userName, String certificateType, String certificateCode, String userRole, String keyName) {
        return myClassesService.quitClass(userName, certificateType, certificateCode, userRole, keyName);
    }
}
