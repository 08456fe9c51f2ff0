/*
 * Carries the two new-password strings for a password change, set only through the constructor.
 */
package com.teltevex.rrt.bean.request;

/**
 * 修改密码参数
 */
public class UpDatePwdBean {

    private String newpasswd;
    private String newpasswd2;

    public UpDatePwdBean(String newpasswd, String newpasswd2) {
        this.newpasswd = newpasswd;
        this.newpasswd2 = newpasswd2;
    }
}
