/*
 * Callback reporting a submission's ReturnMsg or an error message to its screen.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

public interface SubmitUnLineTeacherFBView extends View {

    void onSuccess(ReturnMsg returnMsg);

    void onError(String msg);
}
