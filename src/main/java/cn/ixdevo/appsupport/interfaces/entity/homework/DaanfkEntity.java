/*
 * Gson-mapped record pairing the keys daannr, stID, xtID and tmlx with an sfzq string and a
 * numeric df. The string fields stay null when their keys are absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DaanfkEntity implements Serializable {

    @SerializedName("daannr")
    private String daannr;
    @SerializedName("stID")
    private String stID;
    @SerializedName("xtID")
    private String xtID;
    @SerializedName("tmlx")
    private String tmlx;

    @SerializedName("sfzq")
    private String sfzq;
    /**
     * A double, so an absent or null df reads as 0.0 and a fraction such as 2.5 is kept. A quoted
     * number like "2.5" is also accepted, because Gson's double reading parses numeric strings.
     */
    @SerializedName("df")
    private double df;

    public String getSfzq() {
        return sfzq;
    }

    public void setSfzq(String sfzq) {
        this.sfzq = sfzq;
    }

    public double getDf() {
        return df;
    }

    public void setDf(double df) {
        this.df = df;
    }

    public String getDaannr() {
        return daannr;
    }

    public void setDaannr(String daannr) {
        this.daannr = daannr;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getXtID() {
        return xtID;
    }

    public void setXtID(String xtID) {
        this.xtID = xtID;
    }

    public String getTmlx() {
        return tmlx;
    }

    public void setTmlx(String tmlx) {
        this.tmlx = tmlx;
    }
}
