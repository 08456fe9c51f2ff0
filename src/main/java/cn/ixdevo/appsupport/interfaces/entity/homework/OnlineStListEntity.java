/*
 * Holds one stList-style entry: an int pxbh, an OnlineStnrEntity under stnr, the strings stID and
 * tmlx, and an int fz.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineStListEntity implements Serializable{
    @SerializedName("pxbh")
    private int pxbh;
    @SerializedName("stnr")
    private OnlineStnrEntity stnr;
    @SerializedName("stID")
    private String stID;
    @SerializedName("tmlx")
    private String tmlx;
    /**
     * fz is an int here while StListEntity keeps the same key as a double, so a value such as 1.5
     * decodes there but makes Gson throw here.
     */
    @SerializedName("fz")
    private int fz;


    public int getFz() {
        return fz;
    }

    public void setFz(int fz) {
        this.fz = fz;
    }

    public int getPxbh() {
        return pxbh;
    }

    public void setPxbh(int pxbh) {
        this.pxbh = pxbh;
    }

    public OnlineStnrEntity getStnr() {
        return stnr;
    }

    public void setStnr(OnlineStnrEntity stnr) {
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
}
