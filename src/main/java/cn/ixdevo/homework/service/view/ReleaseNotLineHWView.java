/*
 * Callbacks giving the server reply, or error text, after offline homework is published.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

/**
 * 发布非在线作业
 */

public interface ReleaseNotLineHWView extends View{
    void onSuccess(ReturnMsg entity);
    void onError(String error);
}
