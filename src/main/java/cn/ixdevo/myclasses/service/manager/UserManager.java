/*
 * Process-wide holder for the logged-in user's login info and profile, reached through a lazily
 * created singleton. Both values stay null until set and persist until replaced.
 */
package cn.ixdevo.myclasses.service.manager;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;

public class UserManager {

    private static UserManager instance;

    private LoginInfo loginInfo;
    private InfoBase infoBase;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public InfoBase getInfoBase() {
        return infoBase;
    }

    public void setInfoBase(InfoBase infoBase) {
        this.infoBase = infoBase;
    }
}
