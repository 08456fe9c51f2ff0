/*
 * Callback a presenter uses to report a release request's ReturnMsg or an error message.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

public interface ReleaseNotLineHWView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(ReturnMsg returnMsg);

    void onError(String msg);
}
