/*
 * Gson-mapped record with string keys fbdxID, fbdxmc, fbdxlx, fbrq, jzrq, ytjs and zrs, plus yfks
 * and njmc. Every value is kept as raw text and nothing is validated. Counts and dates therefore
 * need parsing and null checks by whoever reads them.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbdxListEntity implements Serializable {

    @SerializedName("fbdxID")
    private String fbdxID;
    @SerializedName("fbdxmc")
    private String fbdxmc;
    @SerializedName("fbdxlx")
    private String fbdxlx;
    @SerializedName("fbrq")
    private String fbrq;
    @SerializedName("jzrq")
    private String jzrq;
    @SerializedName("ytjs")
    private String ytjs;
    private String yfks;
    @SerializedName("zrs")
    private String zrs;
    //年级名称
    private String njmc;

    public String getZrs() {
        return zrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getFbdxlx() {
        return fbdxlx;
    }

    public void setFbdxlx(String fbdxlx) {
        this.fbdxlx = fbdxlx;
    }

    public String getFbdxID() {
        return fbdxID;
    }

    public void setFbdxID(String fbdxID) {
        this.fbdxID = fbdxID;
    }

    public String getFbdxmc() {
        return fbdxmc;
    }

    public void setFbdxmc(String fbdxmc) {
        this.fbdxmc = fbdxmc;
    }

    public String getYtjs() {
        return ytjs;
    }

    public void setYtjs(String ytjs) {
        this.ytjs = ytjs;
    }

    public String getYfks() {
        return yfks;
    }

    public void setYfks(String yfks) {
        this.yfks = yfks;
    }

    public String getNjmc() {
        return njmc;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }
}
