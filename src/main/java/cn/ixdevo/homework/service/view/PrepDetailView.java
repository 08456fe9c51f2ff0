/*
 * Callbacks for the lesson preparation detail screen, receiving its basic status, the preparation
 * list detail, or a shared error message.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.PrepMessageEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;

/**
 * 备课资源详细
 */

public interface PrepDetailView extends View{


    void onError(String error);

    /*获取基本状态*/
    void onGetMessageSuccess(PrepMessageEntity entity);
    /*获取备课列表详情*/
    void onGetPrepDetailSuccess(PreviewTestEntity entity);
}
