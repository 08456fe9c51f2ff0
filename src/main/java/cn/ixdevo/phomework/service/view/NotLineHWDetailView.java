/*
 * Callback contract for a screen that loads a NotLineHWDetail, receives a NotLineReturn through
 * onGetSFilesSuccess and gets a ReturnMsg back from a submit. Failures arrive as a message through
 * onError.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;

public interface NotLineHWDetailView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(NotLineHWDetail entity);

    void onError(String msg);

    void onGetSFilesSuccess(NotLineReturn entity);

    void onSubmitSuccess(ReturnMsg msg);
}
