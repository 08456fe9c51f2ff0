/*
 * Holds the current login result and the user's profile in a lazily created singleton so other
 * screens can read them. Both values stay null until they are set, and each setter replaces the
 * previous value.
 */
package cn.galnolia.login.service.manager;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;

/**
 * 这是内存中存放登录信息的类。
 * <p>
 */
public class LoginManager {

    private static LoginManager instance;
    //登录信息
    private LoginInfo loginInfo;
    //基本信息，存了头像的url等内容
    private InfoBase infoBase;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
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
