/*
 * Callbacks reporting the reply or error after one offline homework score is submitted.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;

/*提交单个非在线作业打分*/
public interface SubmitSingleScoreView extends View{

    void onSuccess(ReturnMsg entity);

    void onError(String string);
}
