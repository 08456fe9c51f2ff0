/*
 * Callbacks delivering homework submission status data, or an error message when the request
 * fails.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;

/**
 * 作业提交状态
 */

public interface SubmissionDetailView extends View{


    void onSuccess(ZYTKZTEntity entity);

    void onError(String error);
}
