/*
 * Gson maps one JSON object onto this holder, matching each key named in @SerializedName to its
 * field, and a key absent from the JSON leaves its field null. The nested "xtnr" object becomes an
 * XtnrEntity and the "stxux" array becomes a list of StxuxEntity, so one parse fills the whole
 * tree.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StxtListEntity implements Serializable {
    @SerializedName("hdda")
    private String hdda;
    @SerializedName("xtnr")
    private XtnrEntity xtnr;
    @SerializedName("pxbh")
    private String pxbh;
    @SerializedName("xtID")
    private String xtID;
    @SerializedName("xttg")
    private String xttg;
    @SerializedName("xtda")
    private String xtda;
    /**
     * The JSON key is "xtjx" while the field and its accessors are named stjx, so the code and the
     * JSON are matched only through this annotation, not by name.
     */
    @SerializedName("xtjx")
    private String stjx;
    @SerializedName("zsdmc")
    private String zsdmc;
    @SerializedName("xtlx")
    private String xtlx;
    private String fz;
    @SerializedName("stxux")
    private List<StxuxEntity> stxux;

    public String getHdda() {
        return hdda;
    }

    public void setHdda(String hdda) {
        this.hdda = hdda;
    }

    public XtnrEntity getXtnr() {
        return xtnr;
    }

    public void setXtnr(XtnrEntity xtnr) {
        this.xtnr = xtnr;
    }

    public String getPxbh() {
        return pxbh;
    }

    public void setPxbh(String pxbh) {
        this.pxbh = pxbh;
    }

    public String getXtID() {
        return xtID;
    }

    public void setXtID(String xtID) {
        this.xtID = xtID;
    }

    public String getXttg() {
        return xttg;
    }

    public void setXttg(String xttg) {
        this.xttg = xttg;
    }

    public String getXtda() {
        return xtda;
    }

    public void setXtda(String xtda) {
        this.xtda = xtda;
    }

    public String getStjx() {
        return stjx;
    }

    public void setStjx(String stjx) {
        this.stjx = stjx;
    }

    public String getZsdmc() {
        return zsdmc;
    }

    public void setZsdmc(String zsdmc) {
        this.zsdmc = zsdmc;
    }

    public String getXtlx() {
        return xtlx;
    }

    public void setXtlx(String xtlx) {
        this.xtlx = xtlx;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it also changes
     * this object.
     */
    public List<StxuxEntity> getStxux() {
        return stxux;
    }

    public void setStxux(List<StxuxEntity> stxux) {
        this.stxux = stxux;
    }

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }
}
