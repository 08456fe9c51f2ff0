/*
 * Callback reporting a ReturnMsg or an error message; it extends RetrofitView, not View.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

public interface SubmitView extends RetrofitView {

    void onSuccess(ReturnMsg returnMsg);

    void onError(String msg);
}
