/*
 * Gson fills the "xsID", "zt", "xsxm" and "zytjxxID" strings of one object, plus a "daanfk" array
 * of DaanfkEntity. XszxzyfkEntity holds a list of these under "zytjxx".
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZxZytjxxEntity implements Serializable {
    @SerializedName("xsID")
    private String xsID;
    @SerializedName("zt")
    private String zt;
    @SerializedName("xsxm")
    private String xsxm;
    @SerializedName("zytjxxID")
    private String zytjxxID;
    /**
     * getDaanfk returns this list by reference, so edits a caller makes to it show up here and in
     * any later Java serialization of this object.
     */
    @SerializedName("daanfk")
    private List<DaanfkEntity> daanfk;

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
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

    public List<DaanfkEntity> getDaanfk() {
        return daanfk;
    }

    public void setDaanfk(List<DaanfkEntity> daanfk) {
        this.daanfk = daanfk;
    }
}
