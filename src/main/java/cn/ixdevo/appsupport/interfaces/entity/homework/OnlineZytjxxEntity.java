/*
 * Holds one zytjxx entry from the online flow, with a list of DaanfkEntity under daanfk and a
 * selection flag kept on the object.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineZytjxxEntity implements Serializable {
    @SerializedName("xsID")
    private String xsID;
    @SerializedName("xsxm")
    private String xsxm;
    @SerializedName("zt")
    private String zt;
    @SerializedName("zytjxxID")
    private String zytjxxID;
    @SerializedName("daanfk")
    private List<DaanfkEntity> daanfk;
    /**
     * Not annotated and not transient, so Gson also writes this field as isSelected and reads a
     * JSON key of that name if one arrives.
     */
    boolean isSelected;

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
    /**
     * Unboxes its Boolean argument, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean b){
        isSelected=b;
    }
    /**
     * Boxes the primitive field, so the result is never null and is false until set.
     */
    public  Boolean getSelected(){
        return isSelected;
    }
}
