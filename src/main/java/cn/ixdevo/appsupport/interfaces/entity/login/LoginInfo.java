package cn.ixdevo.appsupport.interfaces.entity.login;

import java.io.Serializable;

/**
 * Login reply: result "1" is success; usertype holds the user type codes, comma separated.
 */
public class LoginInfo implements Serializable {

    private String result;
    private String msg;
    private String usertype;
    private String loginid;
    private String id;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getLoginid() {
        return loginid;
    }

    public String getId() {
        return id;
    }
}
