/*
 * Callback delivering a loaded TakePhotoAnswerEntity or an error message; it extends RetrofitView.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;

public interface TakePhotoAnswerView extends RetrofitView {

    void onSuccess(TakePhotoAnswerEntity entity);

    void onError(String msg);
}
