/*
 * Callbacks reporting the result of an offline homework submission, or its error text.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;

/**
 * 提交非在线作业
 */

public interface NotLineReturnView extends View{


    void onSuccess(NotLineReturn entity);

    void onError(String error);
}
