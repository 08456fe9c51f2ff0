/*
 * Wraps the single String yhtx, which is set through the constructor and can be read or replaced
 * with its getter and setter.
 */
package com.teltevex.rrt.bean.request;

public class UpdateHeadImg {
    private String yhtx;

    public UpdateHeadImg(String yhtx) {
        this.yhtx = yhtx;
    }

    public String getYhtx() {
        return yhtx;
    }

    public void setYhtx(String yhtx) {
        this.yhtx = yhtx;
    }

}
