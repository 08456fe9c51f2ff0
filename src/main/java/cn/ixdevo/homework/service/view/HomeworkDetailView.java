/*
 * Callbacks through which a presenter hands back homework detail on success, or error text
 * otherwise.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;

/**
 * 我发布的作业详细
 */

public interface HomeworkDetailView extends View{


    void onSuccess(HomeworkDetailEntity entity);

    void onError(String error);
}
