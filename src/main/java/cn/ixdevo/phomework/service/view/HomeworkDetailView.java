/*
 * Callback contract for a homework detail screen. A presenter reports the loaded
 * HomeworkDetailEntity, the OnLineStudentHWFBEntity, the OnLinePaperDetail and a submission's
 * ReturnMsg through separate methods, and sends failures to onError as a message string.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;

public interface HomeworkDetailView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(HomeworkDetailEntity entity);

    void onError(String msg);

    void  onGetReturnSuccess(OnLineStudentHWFBEntity entity);

    void onGetparepSuccess(OnLinePaperDetail entity);
    void onSubmitSuccess(ReturnMsg msg);
}
