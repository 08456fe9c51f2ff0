/*
 * Callback contract a presenter fills with a class roster, a team lookup reply, or a network error
 * message.
 */
package cn.ixdevo.homework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;

/*选择班级、选择通知目标，选择听课记录，选择学生*/
public interface ClassView extends View {
    /*获取我的班级名单*/
    void onSuccess(ClassRoster entity);
    /*网络异常*/
    void onError(String error);

    void onGetTeamSuccess(ReturnMsg entity);
}
