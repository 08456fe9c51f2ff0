/*
 * Callbacks delivering the reply after a photo question is sent to the teacher, or error text.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnTeaEntity;

/**
 * 拍照答疑提交老师
 */

public interface TakePhotoReturnTeaView extends View{


    void onSuccess(TakePhotoReturnTeaEntity entity);

    void onError(String error);
}
