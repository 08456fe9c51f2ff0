/*
 * Carries one homework list record between JSON and Java: Gson fills each field from the key named
 * in its @SerializedName, or from the field name itself when there is no annotation, and callers
 * read or replace values through plain getters and setters. Two nested lists hold child records of
 * BjListEntity and FbdxListEntity. Every scalar value is kept as a String exactly as received, so
 * any parsing into numbers or dates is left to the caller. toString gives a one-line view of the
 * scalar fields only.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so any key missing from the
 * JSON leaves its field null rather than causing an error. No serialVersionUID is declared, so
 * Java serialization uses a computed one that changes when fields change, and copies serialized
 * before such an edit stop deserializing.
 */
public class ZyListEntity implements Serializable {
    @SerializedName("zylx")
    private String zylx;
    @SerializedName("njmc")
    private String njmc;
    @SerializedName("fbdxID")
    private String fbdxID;
    @SerializedName("fbdxlx")
    private String fbdxlx;
    /**
     * The setter and getter store and return the list reference without copying, so edits a caller
     * makes to the returned list change this object. Java serialization of this object also writes
     * the list elements, which succeeds only if their types are serializable.
     */
    @SerializedName("bjList")
    private List<BjListEntity> bjList;
    @SerializedName("yfks")
    private String yfks;
    @SerializedName("fbrq")
    private String fbrq;
    @SerializedName("ksms")
    private String ksms;
    @SerializedName("ytjs")
    private String ytjs;
    @SerializedName("jzrq")
    private String jzrq;
    @SerializedName("zyID")
    private String zyID;
    @SerializedName("zrs")
    private String zrs;
    @SerializedName("zyxz")
    private String zyxz;
    @SerializedName("zyfl")
    private String zyfl;
    @SerializedName("kmdm")
    private String kmdm;
    @SerializedName("zymc")
    private String zymc;
    @SerializedName("fbdxmc")
    private String fbdxmc;
    /**
     * Although it has no annotation, Gson still reads and writes this field under the key
     * "fbdxList", so renaming the field also renames the JSON key.
     */
    private List<FbdxListEntity> fbdxList;

    public List<BjListEntity> getBjList() {
        return bjList;
    }

    public void setBjList(List<BjListEntity> bjList) {
        this.bjList = bjList;
    }

    public List<FbdxListEntity> getFbdxList() {
        return fbdxList;
    }

    public void setFbdxList(List<FbdxListEntity> fbdxList) {
        this.fbdxList = fbdxList;
    }

    public String getZylx() {
        return zylx;
    }

    public void setZylx(String zylx) {
        this.zylx = zylx;
    }

    public String getNjmc() {
        return njmc;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }

    public String getFbdxID() {
        return fbdxID;
    }

    public void setFbdxID(String fbdxID) {
        this.fbdxID = fbdxID;
    }

    public String getFbdxlx() {
        return fbdxlx;
    }

    public void setFbdxlx(String fbdxlx) {
        this.fbdxlx = fbdxlx;
    }

    public String getYfks() {
        return yfks;
    }

    public void setYfks(String yfks) {
        this.yfks = yfks;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getKsms() {
        return ksms;
    }

    public void setKsms(String ksms) {
        this.ksms = ksms;
    }

    public String getYtjs() {
        return ytjs;
    }

    public void setYtjs(String ytjs) {
        this.ytjs = ytjs;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getZyID() {
        return zyID;
    }

    public void setZyID(String zyID) {
        this.zyID = zyID;
    }

    public String getZrs() {
        return zrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

    public String getZyxz() {
        return zyxz;
    }

    public void setZyxz(String zyxz) {
        this.zyxz = zyxz;
    }

    public String getZyfl() {
        return zyfl;
    }

    public void setZyfl(String zyfl) {
        this.zyfl = zyfl;
    }

    public String getKmdm() {
        return kmdm;
    }

    public void setKmdm(String kmdm) {
        this.kmdm = kmdm;
    }

    public String getZymc() {
        return zymc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    public String getFbdxmc() {
        return fbdxmc;
    }

    public void setFbdxmc(String fbdxmc) {
        this.fbdxmc = fbdxmc;
    }

    @Override
    public String toString() {
        return "ZyListEntity{" +
                "zylx='" + zylx + '\'' +
                ", njmc='" + njmc + '\'' +
                ", fbdxID='" + fbdxID + '\'' +
                ", fbdxlx='" + fbdxlx + '\'' +
                ", yfks='" + yfks + '\'' +
                ", czrq='" + fbrq + '\'' +
                ", ksms='" + ksms + '\'' +
                ", ytjs='" + ytjs + '\'' +
                ", jzrq='" + jzrq + '\'' +
                ", zyID='" + zyID + '\'' +
                ", zrs='" + zrs + '\'' +
                ", zyxz='" + zyxz + '\'' +
                ", zyfl='" + zyfl + '\'' +
                ", kmdm='" + kmdm + '\'' +
                ", zymc='" + zymc + '\'' +
                ", fbdxmc='" + fbdxmc + '\'' +
                '}';
    }
}
