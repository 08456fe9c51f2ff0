/*
 * Callbacks delivering offline homework detail, the reply listing already submitted files, or an
 * error string from the presenter.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;

/**
 * 老师布置的作业详细
 */

public interface NotLineHWDetailView extends View{


    void onSuccess(NotLineHWDetail entity);

    void onError(String error);

    /*获取已提交文件名*/
    void onGetSFilesSuccess(NotLineReturn entity);
}
