/*
 * Combines Gson-decoded item fields with four client-side fields that have no @SerializedName and
 * start from initializers. The class has only the implicit no-arg constructor, which Gson runs
 * before filling keys, so stxtId and stxtpxbh begin as "", fromZht as "false" and isSelect as
 * false unless the JSON carries keys with those exact names.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StListEntity implements Serializable {
    @SerializedName("pjs")
    private String pjs;
    @SerializedName("pxbh")
    private int pxbh;
    @SerializedName("stnr")
    private StnrEntity stnr;
    @SerializedName("stID")
    private String stID;
    @SerializedName("tmlx")
    private String tmlx;
    /**
     * A double, so fractional values such as 2.5 decode here, unlike the int fz of
     * OnlineStListEntity.
     */
    @SerializedName("fz")
    private double fz;
    // 小题id
    private String stxtId = "";
    // 小题pxbh
    private String stxtpxbh = "";
    /**
     * A string, not a boolean: the flag is the text "false" by default, so checks must compare
     * strings, and setFromZht accepts any text.
     */
    private String fromZht = "false";
    // 是否选择
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public String getStxtpxbh() {
        return stxtpxbh;
    }

    public void setStxtpxbh(String stxtpxbh) {
        this.stxtpxbh = stxtpxbh;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getPjs() {
        return pjs;
    }

    public void setPjs(String pjs) {
        this.pjs = pjs;
    }

    public int getPxbh() {
        return pxbh;
    }

    public void setPxbh(int pxbh) {
        this.pxbh = pxbh;
    }

    public double getFz() {
        return fz;
    }

    public void setFz(double fz) {
        this.fz = fz;
    }

    public StnrEntity getStnr() {
        return stnr;
    }

    public void setStnr(StnrEntity stnr) {
        this.stnr = stnr;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getTmlx() {
        return tmlx;
    }

    public void setTmlx(String tmlx) {
        this.tmlx = tmlx;
    }

    public String getStxtId() {
        return stxtId;
    }

    public String getFromZht() {
        return fromZht;
    }

    public void setFromZht(String fromZht) {
        this.fromZht = fromZht;
    }

    public void setStxtId(String stxtId) {
        this.stxtId = stxtId;
    }
}
