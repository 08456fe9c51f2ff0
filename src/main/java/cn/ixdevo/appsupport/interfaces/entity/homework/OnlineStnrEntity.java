/*
 * Mirrors the keys of StnrEntity, but leaves stxux and stxtList untyped and has no hdda or xttg
 * field.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineStnrEntity implements Serializable {
    @SerializedName("stda")
    private String stda;
    @SerializedName("stjx")
    private String stjx;
    @SerializedName("zsdmc")
    private String zsdmc;
    @SerializedName("sttg")
    private String sttg;
    @SerializedName("zkg")
    private String zkg;
    /**
     * Declared List<?>, so Gson has no element type and by default builds each JSON object inside
     * as a LinkedTreeMap and each number as a Double, rather than the StxuxEntity that StnrEntity
     * uses. Callers read the entries as maps.
     */
    @SerializedName("stxux")
    private List<?> stxux;
    /**
     * Decoded the same untyped way as stxux, so entries are maps, not StxtListEntity; changing
     * either field to a typed list changes what every caller's casts must expect.
     */
    @SerializedName("stxtList")
    private List<?> stxtList;

    public String getZkg() {
        return zkg;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }

    public String getStjx() {
        return stjx;
    }

    public void setStjx(String stjx) {
        this.stjx = stjx;
    }

    public String getStda() {
        return stda;
    }

    public void setStda(String stda) {
        this.stda = stda;
    }

    public String getZsdmc() {
        return zsdmc;
    }

    public void setZsdmc(String zsdmc) {
        this.zsdmc = zsdmc;
    }

    public String getSttg() {
        return sttg;
    }

    public void setSttg(String sttg) {
        this.sttg = sttg;
    }

    public List<?> getStxux() {
        return stxux;
    }

    public void setStxux(List<?> stxux) {
        this.stxux = stxux;
    }

    public List<?> getStxtList() {
        return stxtList;
    }

    public void setStxtList(List<?> stxtList) {
        this.stxtList = stxtList;
    }

}
