/*
 * Gson-mapped record with ten string keys: fjID, fjgs, wjgs, fjdx, fjmc, fjdz, sffk, fjdznew,
 * fjzmdz and rowkey. It is the element type of the fjList arrays in FzxzyxqEntity and
 * FzxzyxqByPhoneEntity. Every value is kept as text, so any flag or size must be parsed and
 * null-checked by its reader. The keys fjdz, fjdznew and fjzmdz are independent fields with no
 * logic here linking them.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FjListEntity implements Serializable {

    @SerializedName("fjID")
    private String fjID;
    @SerializedName("fjgs")
    private String fjgs;
    @SerializedName("wjgs")
    private String wjgs;
    /**
     * A String even when the JSON holds a number: Gson reads a numeric token into a String field
     * as its text, so 1024 becomes "1024".
     */
    @SerializedName("fjdx")
    private String fjdx;
    @SerializedName("fjmc")
    private String fjmc;
    @SerializedName("fjdz")
    private String fjdz;
    @SerializedName("sffk")
    private String sffk;
    @SerializedName("fjdznew")
    private String fjdznew;
    @SerializedName("fjzmdz")
    private String fjzmdz;

    /**
     * Bound to the lower-case key "rowkey"; Gson matches keys case-sensitively, so "rowKey" in the
     * JSON would leave this null.
     */
    @SerializedName("rowkey")
    private String rowkey;


    public String getRowkey() {
        return rowkey;
    }

    public String getFjzmdz() {
        return fjzmdz;
    }

    public void setFjzmdz(String fjzmdz) {
        this.fjzmdz = fjzmdz;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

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

    public String getFjgs() {
        return fjgs;
    }

    public void setFjgs(String fjgs) {
        this.fjgs = fjgs;
    }


}
