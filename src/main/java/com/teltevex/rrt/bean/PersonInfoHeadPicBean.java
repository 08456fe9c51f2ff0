/*
 * Carries the yhtx string and a boolean success flag; both are returned as stored, so getYhtx can
 * be null and isIsSuccess defaults to false.
 */
package com.teltevex.rrt.bean;

public class PersonInfoHeadPicBean {

    private String yhtx;//用户头像
    private boolean isSuccess;

    public String getYhtx() {
        return yhtx;
    }

    public void setYhtx(String yhtx) {
        this.yhtx = yhtx;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
