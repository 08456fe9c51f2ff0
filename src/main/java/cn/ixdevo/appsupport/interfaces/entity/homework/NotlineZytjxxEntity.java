/*
 * Holds one zytjxx entry for a student, with two attachment lists of the NotlineFjListEntity
 * shape, one under jsfjList and one under fjList. Gson fills each field from its annotated key and
 * leaves absent ones at null or, for pf, at 0.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotlineZytjxxEntity implements Serializable {
    @SerializedName("py")
    private String py;
    @SerializedName("zt")
    private String zt;
    @SerializedName("jsfjList")
    private List<NotlineFjListEntity> jsfjList;
    /**
     * An int, so a missing pf key and a JSON 0 both read as 0, and a fractional value such as 2.5
     * makes Gson throw and fail the whole parse.
     */
    @SerializedName("pf")
    private int pf;
    @SerializedName("xsID")
    private String xsID;
    @SerializedName("xsxm")
    private String xsxm;
    @SerializedName("zytjxxID")
    private String zytjxxID;
    @SerializedName("fjList")
    private List<NotlineFjListEntity> fjList;

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public int getPf() {
        return pf;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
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

    public String getZytjxxID() {
        return zytjxxID;
    }

    public void setZytjxxID(String zytjxxID) {
        this.zytjxxID = zytjxxID;
    }

    /**
     * Returns the list typed as List<?>, so elements come out as Object and need a cast to
     * NotlineFjListEntity.
     */
    public List<?> getJsfjList() {
        return jsfjList;
    }

    public void setJsfjList(List<NotlineFjListEntity> jsfjList) {
        this.jsfjList = jsfjList;
    }

    public List<NotlineFjListEntity> getFjList() {
        return fjList;
    }

    public void setFjList(List<NotlineFjListEntity> fjList) {
        this.fjList = fjList;
    }
}
