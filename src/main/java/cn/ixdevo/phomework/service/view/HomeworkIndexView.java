/*
 * Callback a presenter uses to deliver a loaded HWStudentEntity or SubjectEntity to its screen,
 * with failures reported as a message through onError.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.HWStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;

public interface HomeworkIndexView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(HWStudentEntity entity);
    void onGetSubSuccess(SubjectEntity entity);

    void onError(String msg);
}
