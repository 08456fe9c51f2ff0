/*
 * Holds one selectable identity: an int headimg, a name, a user type, a login id and a message,
 * each read back exactly as stored, nulls included.
 */
package com.teltevex.rrt.bean;

public class SelectIdentity {
    private int headimg;
    private String name;
    private String user_Type;
    private String loginID;
    private String msg;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The only constructor, so all five values are needed to create one; it stores them as given.
     */
    public SelectIdentity(int headimg, String name, String user_Type, String loginID, String msg) {
        this.headimg = headimg;
        this.name = name;
        this.user_Type = user_Type;
        this.loginID = loginID;
        this.msg = msg;
    }

    public String getUser_Type() {
        return user_Type;
    }

    public void setUser_Type(String user_Type) {
        this.user_Type = user_Type;
    }

    public int getHeadimg() {
        return headimg;
    }

    public void setHeadimg(int headimg) {
        this.headimg = headimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
