/*
 * Callback contract for a view that receives teacher login info or an error code.
 */
package cn.ixdevo.myclasses.service.view;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.myclasses.service.View;

public interface InfoView extends View {
    void onTeacherInfo(InfoBase info);
    void onError(int what);
}
