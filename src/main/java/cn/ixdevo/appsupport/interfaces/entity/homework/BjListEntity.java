/*
 * Gson-mapped record with ten string keys (bjID, bjmc, bjxss, bjzrs, yfks, czrq, jzrq, njmc, ytjs,
 * zytjs), used as the element type of the bjList arrays in FzxzyxqEntity and FzxzyxqByPhoneEntity.
 * It shares the bjID and bjmc keys with BjList but carries none of its nested lists. Every field
 * is a String, so values that look numeric or like dates arrive unparsed.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BjListEntity implements Serializable {

    @SerializedName("bjID")
    private String bjID;
    @SerializedName("bjmc")
    private String bjmc;
    /**
     * Kept as text, like bjzrs: Gson reads a JSON number such as 42 into this field as "42". Code
     * doing arithmetic on it must parse it and handle null first.
     */
    @SerializedName("bjxss")
    private String bjxss;
    @SerializedName("bjzrs")
    private String bjzrs;
    @SerializedName("yfks")
    private String yfks;
    @SerializedName("czrq")
    private String czrq;
    @SerializedName("jzrq")
    private String jzrq;
    @SerializedName("njmc")
    private String njmc;
    @SerializedName("ytjs")
    private String ytjs;
    @SerializedName("zytjs")
    private String zytjs;

    public String getNjmc() {
        return njmc;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }

    public String getBjzrs() {
        return bjzrs;
    }

    public void setBjzrs(String bjzrs) {
        this.bjzrs = bjzrs;
    }

    public String getYfks() {
        return yfks;
    }

    public void setYfks(String yfks) {
        this.yfks = yfks;
    }

    public String getCzrq() {
        return czrq;
    }

    public void setCzrq(String czrq) {
        this.czrq = czrq;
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

    public String getZytjs() {
        return zytjs;
    }

    public void setZytjs(String zytjs) {
        this.zytjs = zytjs;
    }

    public String getBjxss() {
        return bjxss;
    }

    public void setBjxss(String bjxss) {
        this.bjxss = bjxss;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getBjID() {
        return bjID;
    }

    public void setBjID(String bjID) {
        this.bjID = bjID;
    }
}
