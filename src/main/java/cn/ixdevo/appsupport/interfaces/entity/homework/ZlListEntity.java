/*
 * Gson fills eight String fields from one JSON object, each under the key shown beside it, and any
 * absent key leaves its field null. The accessors are grouped in a different order from the
 * fields, so check the annotations, not the order of the methods, when matching keys.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZlListEntity implements Serializable {
    @SerializedName("zlID")
    private String zlID;
    @SerializedName("fywID")
    private String fywID;
    @SerializedName("zldz")
    private String zldz;
    @SerializedName("zlmc")
    private String zlmc;
    /**
     * Held apart from "zldz": the two keys are read separately, and neither field is filled from
     * the other.
     */
    @SerializedName("zldznew")
    private String zldznew;
    @SerializedName("wjgs")
    private String wjgs;
    /**
     * Like "pjts", this is kept as text even when the JSON sends a number, so a caller doing
     * arithmetic must parse it and handle null.
     */
    @SerializedName("zts")
    private String zts;
    @SerializedName("pjts")
    private String pjts;

    public String getZlmc() {
        return zlmc;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }

    public String getZts() {
        return zts;
    }

    public void setZts(String zts) {
        this.zts = zts;
    }

    public String getPjts() {
        return pjts;
    }

    public void setPjts(String pjts) {
        this.pjts = pjts;
    }

    public String getFywID() {
        return fywID;
    }

    public void setFywID(String fywID) {
        this.fywID = fywID;
    }

    public String getZldznew() {
        return zldznew;
    }

    public void setZldznew(String zldznew) {
        this.zldznew = zldznew;
    }

    public String getZlID() {
        return zlID;
    }

    public void setZlID(String zlID) {
        this.zlID = zlID;
    }

    public String getWjgs() {
        return wjgs;
    }

    public void setWjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String getZldz() {
        return zldz;
    }

    public void setZldz(String zldz) {
        this.zldz = zldz;
    }
}
