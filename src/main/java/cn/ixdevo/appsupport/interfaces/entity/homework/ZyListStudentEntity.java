/*
 * Holds one homework entry that Gson maps from JSON into String fields plus a boolean selection
 * flag. Unlike ZyListEntity, it has no nested lists and no toString. Getters and setters pass
 * values through unchanged, so callers must interpret the String contents themselves.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because Gson builds instances with the implicit no-argument constructor, keys missing from the
 * JSON leave the String fields null and the flag false. No serialVersionUID is declared, so adding
 * or removing fields changes the computed one that Java serialization checks.
 */
public class ZyListStudentEntity implements Serializable {

    @SerializedName("zylx")
    private String zylx;
    @SerializedName("fbdxID")
    private String fbdxID;
    @SerializedName("fbdxlx")
    private String fbdxlx;
    @SerializedName("bjmc")
    private String bjmc;
    @SerializedName("km")
    private String km;
    
    @SerializedName("nj")
    private String nj;
    @SerializedName("fbdxmc")
    private String fbdxmc;
    @SerializedName("nr")
    private String nr;

    @SerializedName("czrq")
    private String czrq;
    @SerializedName("jzrq")
    private String jzrq;
    
    @SerializedName("zyID")
    private String zyID;
    @SerializedName("tjzt")
    private String tjzt;

    @SerializedName("zyxz")
    private String zyxz;
    @SerializedName("zyfl")
    private String zyfl;
    
    @SerializedName("zymc")
    private String zymc;

    /**
     * The value is read from the "isSelect" key when that key is present. Gson also writes it back
     * out when it serializes this object, so a selection set in the client travels with any JSON
     * produced from the object.
     */
    @SerializedName("isSelect")
    private boolean isSelect;
    
    /**
     * Without an annotation, Gson maps this field under the key "fbrq". It is stored separately
     * from czrq, and each value has its own accessors.
     */
    private String fbrq;
    @SerializedName("bjID")
    private String bjID;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getZylx() {
        return zylx;
    }

    public void setZylx(String zylx) {
        this.zylx = zylx;
    }

    public String getFbdxID() {
        return fbdxID;
    }

    public void setFbdxID(String fbdxID) {
        this.fbdxID = fbdxID;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getFbdxlx() {
        return fbdxlx;
    }

    public void setFbdxlx(String fbdxlx) {
        this.fbdxlx = fbdxlx;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getCzrq() {
        return czrq;
    }

    public void setCzrq(String czrq) {
        this.czrq = czrq;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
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

    public String getTjzt() {
        return tjzt;
    }

    public void setTjzt(String tjzt) {
        this.tjzt = tjzt;
    }

    public String getZyxz() {
        return zyxz;
    }

    public void setZyxz(String zyxz) {
        this.zyxz = zyxz;
    }

    public String getBjID() {
        return bjID;
    }

    public void setBjID(String bjID) {
        this.bjID = bjID;
    }

    public String getZyfl() {
        return zyfl;
    }

    public void setZyfl(String zyfl) {
        this.zyfl = zyfl;
    }

    public String getNj() {
        return nj;
    }

    public void setNj(String nj) {
        this.nj = nj;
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

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }
}
