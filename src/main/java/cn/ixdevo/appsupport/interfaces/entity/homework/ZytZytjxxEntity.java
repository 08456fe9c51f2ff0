/*
 * Holds one record of four JSON-mapped Strings plus a boolean selection flag, each exposed through
 * its own accessor pair.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZytZytjxxEntity implements Serializable {

    @SerializedName("xsID")
    private String xsID;
    @SerializedName("xsxm")
    private String xsxm;
    /**
     * The Java name xtx differs from the JSON key "xstx". JSON payloads must therefore use "xstx",
     * while code uses getXtx and setXtx.
     */
    @SerializedName("xstx")
    private String xtx;
    @SerializedName("zt")
    private String zt;
    /**
     * The field is package-private rather than private, yet Gson still maps it under "isSelected"
     * because Gson ignores access modifiers.
     */
    boolean isSelected;

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public String getXsID() {
        return xsID;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXtx() {
        return xtx;
    }

    public void setXtx(String xtx) {
        this.xtx = xtx;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
