/*
 * Gson-mapped item with keys fjdz, pxbh and xsdaan, plus an isSelected flag that holds a selection
 * state next to the parsed data.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DannListEntity implements Serializable {

    @SerializedName("fjdz")
    private String fjdz;
    @SerializedName("pxbh")
    private String pxbh;
    @SerializedName("xsdaan")
    private String xsdaan;

    private boolean isSelected;

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getPxbh() {
        return pxbh;
    }

    public void setPxbh(String pxbh) {
        this.pxbh = pxbh;
    }

    public String getXsdaan() {
        return xsdaan;
    }

    public void setXsdaan(String xsdaan) {
        this.xsdaan = xsdaan;
    }
}
