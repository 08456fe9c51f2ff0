/*
 * Thin wrapper over the MyClassesService Retrofit interface for grade info, class rosters, and
 * joining or quitting classes. Every method forwards its arguments unchanged and returns the
 * service's Observable, so nothing is sent until a subscriber attaches.
 */
package cn.ixdevo.myclasses.service;

import cn.ixdevo.appsupport.interfaces.MyClassesService;
import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;

import rx.Observable;

public class MyClassesDataManager {

    private MyClassesService myClassesService;

    public MyClassesDataManager() {
        // The service is created once per instance from the shared Retrofit, so it keeps the base
        // URL in effect at construction even if RetrofitHelper is cleared later.
        this.myClassesService = RetrofitHelper.getInstance().getMyClassesService();
    }

    public Observable<GradeInfo> getGradeInfo(String gradeId, String schoolId) {
        return myClassesService.getGradeInfo(gradeId, schoolId);
    }

    public Observable<ClassRoster> getClassRoster(String classId) {
        return myClassesService.getClassRoster(classId);
    }

    public Observable<ReturnMsg> joinClass(String userID, String classId, String userRole, String subject) {
        return myClassesService.joinClass(userID, classId, userRole, subject);
    }

    public Observable<ReturnMsg> quitClass(String userID, String schoolId, String classId, String userRole, String subject) {
        return myClassesService.quitClass(userID, schoolId, classId, userRole, subject);
    }
}
