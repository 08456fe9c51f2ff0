/*
 * Describes one attachment entry in a JSON list. Every field is a string bound by @SerializedName
 * to its key, so the Java names can change without altering the wire format. StuPadFjListEntity
 * repeats the same fields apart from fjzmdz.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotlineFjListEntity implements Serializable {
    @SerializedName("sffk")
    private String sffk;
    @SerializedName("fjdznew")//实例服务器附件路径
    private String fjdznew;
    @SerializedName("fjdz")//系统服务器附件路径
    private String fjdz;
    /**
     * fjdx is kept as a string, so Gson stores a quoted or bare JSON number here as text, and any
     * numeric size must be parsed by the caller.
     */
    @SerializedName("fjdx")
    private String fjdx;
    @SerializedName("fjmc")
    private String fjmc;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("fjID")
    private String fjID;
    @SerializedName("fjzmdz")
    private String fjzmdz ;

    public String getSffk() {
        return sffk;
    }

    public void setSffk(String sffk) {
        this.sffk = sffk;
    }

    public String getFjdznew() {
        return fjdznew;
    }

    public void setFjdznew(String fjdznew) {
        this.fjdznew = fjdznew;
    }

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjdx() {
        return fjdx;
    }

    public void setFjdx(String fjdx) {
        this.fjdx = fjdx;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public String getWjgs() {
        return wjgs;
    }

    public void setWjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String getFjID() {
        return fjID;
    }

    public void setFjID(String fjID) {
        this.fjID = fjID;
    }
}
