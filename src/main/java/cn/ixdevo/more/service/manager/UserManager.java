/*
 * Keeps the logged-in user's login info, profile data and user type in one shared instance, and
 * picks the personal info that matches the type. Callers set these values after login; each getter
 * returns whatever was last set, which may be null.
 */
package cn.ixdevo.more.service.manager;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;

public class UserManager {
    private static UserManager instance;
    private LoginInfo loginInfo;
    private InfoBase infoBase;
    private String userType;

    public static UserManager getInstance(){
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

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Type "03" reads the parent branch and "01" reads the teacher branch. Any other type yields
     * null, as does a null type or a missing branch, whose exception is caught and printed.
     */
    public PersonalInfo getPersonalInfo(){
        try {
            if (userType.equals("03")){
                    return infoBase.getParentInfo().getPersonalInfo();
            }else if (userType.equals("01")){
                return  infoBase.getTeacherInfo().getPersonalInfo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
