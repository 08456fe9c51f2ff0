/*
 * Callback contract with one success method for each result type: a BJEntity, a
 * HomeworkDetailEntity, an OnLineStudentHWFBEntity, an OnLinePaperDetail, or a submission's
 * ReturnMsg. A single onError method receives failure messages.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;

public interface OnLineStudentHWFBView extends View {

    void onSuccess(BJEntity bj);

    void onGetDetaliSuccess(HomeworkDetailEntity homeworkDetailEntity);

    void onError(String msg);

    void  onGetReturnSuccess(OnLineStudentHWFBEntity entity);

    void onGetPaperSuccess(OnLinePaperDetail onLinePaperDetail);

    void onSubmitSuccess(ReturnMsg returnMsg);
}
