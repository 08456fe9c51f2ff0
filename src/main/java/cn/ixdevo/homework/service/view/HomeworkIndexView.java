/*
 * Callbacks for the homework home screen, receiving teacher homework data, the subject list, or an
 * error message from the presenter.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;

/**
 * 作业首页
 */
public interface HomeworkIndexView extends View {


    void onSuccess(HomeworkForTeacher entity);

    void onError(String error);

    /*获取科目*/
    void onGetSubSuccess(SubjectEntity stringSet);
}
