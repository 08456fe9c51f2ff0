/*
 * Callbacks delivering the result of a teacher's photo answer submission, or error text on
 * failure.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;

/**
 * 老师拍照答疑提交答案
 */

public interface TakePhotoAnswerView extends View{


    void onSuccess(TakePhotoAnswerEntity entity);

    void onError(String error);
}
