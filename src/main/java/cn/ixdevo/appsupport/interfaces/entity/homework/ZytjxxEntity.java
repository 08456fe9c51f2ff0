/*
 * Carries one record that Gson maps from JSON: identifying Strings, a float value, and two
 * separate lists of FjListEntity kept under different keys. Getters and setters pass values
 * straight through, with no checks and no copies.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZytjxxEntity implements Serializable {
    @SerializedName("xsID")
    private String xsID;
    /**
     * The value is stored as a primitive float, so a missing key leaves 0.0f, which cannot be told
     * apart from an explicit zero.
     */
    @SerializedName("pf")
    private float pf;
    @SerializedName("py")
    private String py;
    @SerializedName("zt")
    private String zt;
    @SerializedName("xsxm")
    private String xsxm;
    @SerializedName("olddaannr")
    private String olddaannr;
    @SerializedName("zytjxxID")
    private String zytjxxID;
    /**
     * Both lists hold FjListEntity items, one read from "jsfjList" and the other from "fjList".
     * Because the types cannot tell them apart, code must pick the correct getter, and either list
     * may be null when its key is absent.
     */
    @SerializedName("jsfjList")
    private List<FjListEntity> jsfjList;
    @SerializedName("fjList")
    private List<FjListEntity> fjList;

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public float getPf() {
        return pf;
    }
    public void setPf(float pf) {
        this.pf = pf;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public String getOlddaannr() {
        return olddaannr;
    }

    public void setOlddaannr(String olddaannr) {
        this.olddaannr = olddaannr;
    }

    public String getZytjxxID() {
        return zytjxxID;
    }

    public void setZytjxxID(String zytjxxID) {
        this.zytjxxID = zytjxxID;
    }

    public List<FjListEntity> getJsfjList() {
        return jsfjList;
    }

    public void setJsfjList(List<FjListEntity> jsfjList) {
        this.jsfjList = jsfjList;
    }

    public List<FjListEntity> getFjList() {
        return fjList;
    }

    public void setFjList(List<FjListEntity> fjList) {
        this.fjList = fjList;
    }
}
