/*
 * Gson fills the annotated fields from one JSON object. isSelected carries no annotation and
 * starts false, so it can hold a flag set through setIsSelected beside the parsed data.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicListEntity implements Serializable {
    @SerializedName("stID")
    private String stID;
    @SerializedName("pxbh")
    private String pxbh;
    @SerializedName("tmlxdm")
    private String tmlxdm;
    /**
     * This is the only numeric field. Gson reads a JSON number or a numeric string into this int,
     * leaves it 0 when the key is absent, and fails the parse on non-numeric text.
     */
    @SerializedName("xuxgs")
    private int xuxgs;
    @SerializedName("xsdaan")
    private String xsdaan;
    @SerializedName("zqdaan")
    private String zqdaan;
    @SerializedName("df")
    private String df;
    @SerializedName("ptjg")
    private String ptjg;
    @SerializedName("fz")
    private String fz;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getPxbh() {
        return pxbh;
    }

    public void setPxbh(String pxbh) {
        this.pxbh = pxbh;
    }

    public String getTmlxdm() {
        return tmlxdm;
    }

    public void setTmlxdm(String tmlxdm) {
        this.tmlxdm = tmlxdm;
    }

    public int getXuxgs() {
        return xuxgs;
    }

    public void setXuxgs(int xuxgs) {
        this.xuxgs = xuxgs;
    }

    public String getXsdaan() {
        return xsdaan;
    }

    public void setXsdaan(String xsdaan) {
        this.xsdaan = xsdaan;
    }

    public String getZqdaan() {
        return zqdaan;
    }

    public void setZqdaan(String zqdaan) {
        this.zqdaan = zqdaan;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getPtjg() {
        return ptjg;
    }

    public void setPtjg(String ptjg) {
        this.ptjg = ptjg;
    }

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }
}
