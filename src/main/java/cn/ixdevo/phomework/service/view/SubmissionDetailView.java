/*
 * Callback a presenter uses to deliver a loaded ZYTKZTEntity or an error message.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;

public interface SubmissionDetailView extends cn.ixdevo.phomework.service.view.View {

    void onSuccess(ZYTKZTEntity entity);

    void onError(String msg);
}
