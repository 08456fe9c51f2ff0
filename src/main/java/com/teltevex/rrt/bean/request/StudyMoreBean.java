/*
 * Carries ten strings, all supplied through one constructor and returned unchanged; there is no
 * no-argument constructor and no null conversion, so each getter returns exactly what was last
 * stored, null included.
 */
package com.teltevex.rrt.bean.request;

public class StudyMoreBean {
    private String cxqx;
    /**
     * kmID and xsID keep an upper-case ID suffix, so their accessors are getKmID, setKmID, getXsID
     * and setXsID.
     */
    private String kmID;
    private String myts;
    private String qsts;
    private String tjzt;
    private String wtjzyqst;
    private String xsID;
    private String yfkzyqst;
    private String ytjzyqst;
    private String yxqst;

    /**
     * The ten parameters follow field order, which is alphabetical by field name, cxqx first and
     * yxqst last; every one is a String, so a misordered call still compiles and silently stores
     * values in the wrong fields.
     */
    public StudyMoreBean(String cxqx, String kmID, String myts, String qsts, String tjzt, String wtjzyqst, String xsID, String yfkzyqst, String ytjzyqst, String yxqst) {
        this.cxqx = cxqx;
        this.kmID = kmID;
        this.myts = myts;
        this.qsts = qsts;
        this.tjzt = tjzt;
        this.wtjzyqst = wtjzyqst;
        this.xsID = xsID;
        this.yfkzyqst = yfkzyqst;
        this.ytjzyqst = ytjzyqst;
        this.yxqst = yxqst;
    }

    public String getCxqx() {
        return cxqx;
    }

    public void setCxqx(String cxqx) {
        this.cxqx = cxqx;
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

    public String getTjzt() {
        return tjzt;
    }

    public void setTjzt(String tjzt) {
        this.tjzt = tjzt;
    }

    public String getWtjzyqst() {
        return wtjzyqst;
    }

    public void setWtjzyqst(String wtjzyqst) {
        this.wtjzyqst = wtjzyqst;
    }

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public String getYfkzyqst() {
        return yfkzyqst;
    }

    public void setYfkzyqst(String yfkzyqst) {
        this.yfkzyqst = yfkzyqst;
    }

    public String getYtjzyqst() {
        return ytjzyqst;
    }

    public void setYtjzyqst(String ytjzyqst) {
        this.ytjzyqst = ytjzyqst;
    }

    public String getYxqst() {
        return yxqst;
    }

    public void setYxqst(String yxqst) {
        this.yxqst = yxqst;
    }
}
