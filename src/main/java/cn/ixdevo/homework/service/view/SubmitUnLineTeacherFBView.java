/*
 * Callbacks reporting the reply or error after a teacher submits feedback on corrected offline
 * homework.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

/**
 * 非在线老师批改好之后提交反馈
 */

public interface SubmitUnLineTeacherFBView extends View{
    void onSuccess(ReturnMsg entity);
    void onError(String error);
}
