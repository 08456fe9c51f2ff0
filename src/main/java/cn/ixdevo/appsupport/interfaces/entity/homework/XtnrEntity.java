/*
 * StxtListEntity holds one of these under its "xtnr" key. The "xtjx", "xttg", "xtda" and "hdda"
 * keys also exist on StxtListEntity itself, and the two levels are parsed independently, so a
 * value at one level is never copied to the other. The option list here is keyed "xtxux", while
 * StxtListEntity's is keyed "stxux"; both hold StxuxEntity.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XtnrEntity implements Serializable {
    @SerializedName("xtjx")
    private String xtjx;
    @SerializedName("xttg")
    private String xttg;
    @SerializedName("xtda")
    private String xtda;
    @SerializedName("hdda")
    private String hdda;
    @SerializedName("zkg")
    private String zkg;
    @SerializedName("xtxux")
    private List<StxuxEntity> xtxux;

    public String getZkg() {
        return zkg;
    }

    public List<StxuxEntity> getXtxux() {
        return xtxux;
    }

    public void setXtxux(List<StxuxEntity> xtxux) {
        this.xtxux = xtxux;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }

    public String getXtjx() {
        return xtjx;
    }

    public void setXtjx(String xtjx) {
        this.xtjx = xtjx;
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

    public String getHdda() {
        return hdda;
    }

    public void setHdda(String hdda) {
        this.hdda = hdda;
    }
}
