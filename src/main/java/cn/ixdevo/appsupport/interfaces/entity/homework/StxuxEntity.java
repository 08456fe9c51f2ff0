package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a question ("stxux"): xxxh is its letter, xxnr its content; isSelect marks the
 * option picked on screen.
 */
public class StxuxEntity implements Serializable {

    @SerializedName("xxxh")
    private String xxxh;
    @SerializedName("xxnr")
    private String xxnr;
    private boolean isSelect;

    public String getXxxh() {
        return xxxh;
    }

    public void setXxxh(String xxxh) {
        this.xxxh = xxxh;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
