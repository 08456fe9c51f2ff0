/*
 * Callbacks returning the server reply, or an error string, after a submission to the teacher.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

/*提交给老师*/
public interface SubmitView extends View{

    void onSuccess(ReturnMsg entity);

    void onError(String string);
}
