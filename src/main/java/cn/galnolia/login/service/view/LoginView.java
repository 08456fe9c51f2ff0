/*
 * Lists the callbacks a login screen provides to its presenter: login entry points for general,
 * parent, teacher and student logins, an error code or location error message, and a success call
 * that carries the fetched profile with the credentials used.
 */
package cn.galnolia.login.service.view;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.galnolia.login.service.View;

public interface LoginView extends View {

    void onError(int errorCode);

    void login(String loginId, String password, String ipAddress);

    void loginParent(String loginId, String password, String ipAddress);

    void loginTeaceher(String loginId, String password, String ipAddress);

    void msgSuccess(InfoBase infoBase, String loginId, String password);

    void loginStudent(String loginId, String password, String ipAddress);

    void locationError(String message);
}
