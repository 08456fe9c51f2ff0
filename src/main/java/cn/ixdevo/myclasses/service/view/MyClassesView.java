/*
 * Callback contract through which class-related results reach a view: errors, class roster, grade
 * info, outcome of a join request, and whether quitting a class succeeded.
 */
package cn.ixdevo.myclasses.service.view;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;
import cn.ixdevo.myclasses.service.View;

import java.util.List;

public interface MyClassesView extends View {
    void onError(int what);
    void onClassRoster(List<ClassInfo> list);
    void onGradeInfo(GradeInfo info);
    void onJoinClass(boolean isGetSuccess, boolean isClassTeacherConflict);
    void onQuitClass(boolean isSuccess);
}
