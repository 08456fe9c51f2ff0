/*
 * Holds six String values that are passed together as one object. The constructor sets them in
 * declaration order, and each has a getter and setter that neither validates nor converts.
 */
package com.teltevex.rrt.bean.request;

public class TeachMoreBean {
    private String jsID;
    private String kmID;
    private String myts;
    private String qsts;
    private String yxqs;
    private String zyqs;

    /**
     * Six String parameters in the order jsID, kmID, myts, qsts, yxqs, zyqs. Because they share
     * one type, a misordered call still compiles.
     */
    public TeachMoreBean(String jsID, String kmID, String myts, String qsts, String yxqs, String zyqs) {
        this.jsID = jsID;
        this.kmID = kmID;
        // The last four values are stored as text even if they hold numbers. Nothing here parses
        // them or checks their range.
        this.myts = myts;
        this.qsts = qsts;
        this.yxqs = yxqs;
        this.zyqs = zyqs;
    }

    public String getJsID() {
        return jsID;
    }

    public void setJsID(String jsID) {
        this.jsID = jsID;
    }

    public String getKmID() {
        return kmID;
    }

    public void setKmID(String kmID) {
        this.kmID = kmID;
    }

    public String getMyts() {
        return myts;
    }

    public void setMyts(String myts) {
        this.myts = myts;
    }

    public String getQsts() {
        return qsts;
    }

    public void setQsts(String qsts) {
        this.qsts = qsts;
    }

    public String getYxqs() {
        return yxqs;
    }

    public void setYxqs(String yxqs) {
        this.yxqs = yxqs;
    }

    public String getZyqs() {
        return zyqs;
    }

    public void setZyqs(String zyqs) {
        this.zyqs = zyqs;
    }
}
