/*
 * Callback delivering a loaded TakePhotoReturnEntity or an error message; it extends RetrofitView.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnEntity;

public interface TakePhotoFeedbackView extends RetrofitView{

    void onSuccess(TakePhotoReturnEntity entity);

    void onError(String msg);
}
