/*
 * Callback a presenter uses to deliver a loaded NotLineReturn or an error message.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;

public interface NotLineReturnView extends View {

    void onSuccess(NotLineReturn notlineReturn);

    void onError(String msg);
}
