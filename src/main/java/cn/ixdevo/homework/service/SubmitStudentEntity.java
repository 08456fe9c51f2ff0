/*
 * Gson-mapped, serializable record of seven fields, mostly string ids and values plus a list of
 * DaanfkEntity items, with each JSON key matching its Java name and plain accessors.
 */
package cn.ixdevo.homework.service;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitStudentEntity implements Serializable {
    @SerializedName("xsID") private String xsID;
    /**
     * Null when the key is absent from the JSON, so callers that iterate it must check first.
     */
    @SerializedName("daanfkList") private List<DaanfkEntity> daanfkList;
    @SerializedName("zt") private String zt;
    @SerializedName("fbdxID") private String fbdxID;
    @SerializedName("stID") private String stID;
    @SerializedName("xsxm") private String xsxm;
    @SerializedName("xtx") private String xtx;

    public List<DaanfkEntity> getDaanfkList() {
        return daanfkList;
    }

    public void setDaanfkList(List<DaanfkEntity> daanfkList) {
        this.daanfkList = daanfkList;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getFbdxID() {
        return fbdxID;
    }

    public void setFbdxID(String fbdxID) {
        this.fbdxID = fbdxID;
    }

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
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

    public String getXtx() {
        return xtx;
    }

    public void setXtx(String xtx) {
        this.xtx = xtx;
    }

    /**
     * Prints only xsID, zt, xsxm and xtx, leaving out the list, fbdxID and stID.
     */
    @Override
    public String toString() {
        return "SubmitStudentEntity{" +
                        ", xsID='" + xsID + '\'' +
                ", zt='" + zt + '\'' +
                ", xsxm='" + xsxm + '\'' +
                ", xtx='" + xtx + '\'' +
                '}';
    }
}
