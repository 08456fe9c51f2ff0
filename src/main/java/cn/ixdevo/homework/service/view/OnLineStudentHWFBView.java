/*
 * Callbacks a presenter uses to deliver class data, homework detail, the test paper and teacher
 * feedback for online homework, with one error path shared by all of them.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;

/**
 * 查看在线作业反馈成功
 */

public interface OnLineStudentHWFBView extends View{


    void onSuccess(BJEntity entity);

    void onError(String error);
    /*获取作业详情*/
    void onGetDetaliSuccess(HomeworkDetailEntity entity);
    /*获取试卷详情*/
    void onGetPaperSuccess(OnLinePaperDetail entity);
    /*获取老师反馈*/
    void onGetReturnSuccess(OnLineStudentHWFBEntity entity);
}
