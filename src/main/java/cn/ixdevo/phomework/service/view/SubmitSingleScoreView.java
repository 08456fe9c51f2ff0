/*
 * Callback reporting a submission's ReturnMsg or an error message; MarkDetailActivity implements
 * it.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

public interface SubmitSingleScoreView extends View {

    void onSuccess(ReturnMsg response);

    void onError(String msg);
}
