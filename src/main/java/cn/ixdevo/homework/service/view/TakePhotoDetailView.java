/*
 * Callbacks delivering photo question detail to the screen, or an error message when loading
 * fails.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;

/**
 * 拍照答疑详请
 */

public interface TakePhotoDetailView extends View{


    void onSuccess(TakePhotoDetailEntity entity);

    void onError(String error);
}
