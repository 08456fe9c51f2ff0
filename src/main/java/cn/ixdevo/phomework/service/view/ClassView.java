/*
 * Callback a presenter uses to deliver a loaded BJEntity or an error message.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;

public interface ClassView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(BJEntity getet);

    void onError(String msg);
}
