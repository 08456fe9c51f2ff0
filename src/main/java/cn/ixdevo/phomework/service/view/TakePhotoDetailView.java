/*
 * Callback delivering a loaded TakePhotoDetailEntity or an error message; it extends RetrofitView.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;

public interface TakePhotoDetailView extends RetrofitView {

    void onSuccess(TakePhotoDetailEntity entity);

    void onError(String msg);
}
