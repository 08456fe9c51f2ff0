/*
 * Gson-mapped item with keys zyfjID, xsfjID and xsfjdz, a nested stList of TopicListEntity and a
 * pgfjList of PgfjEntity, plus an isSelected flag. The flag has no @SerializedName, so under
 * Gson's default naming it reads and writes the key "isSelected" and is false when absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FkListEntity implements Serializable {

    @SerializedName("zyfjID")
    private String zyfjID;
    @SerializedName("xsfjID")
    private String xsfjID;
    @SerializedName("xsfjdz")
    private String xsfjdz;

    private boolean isSelected;

    @SerializedName("stList")
    private List<TopicListEntity> stList;

    @SerializedName("pgfjList")
    private List<PgfjEntity> pgfjList;

    public List<PgfjEntity> getPgfjList() {
        return pgfjList;
    }

    public void setPgfjList(List<PgfjEntity> pgfjList) {
        this.pgfjList = pgfjList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getZyfjID() {
        return zyfjID;
    }

    public void setZyfjID(String zyfjID) {
        this.zyfjID = zyfjID;
    }

    public String getXsfjID() {
        return xsfjID;
    }

    public void setXsfjID(String xsfjID) {
        this.xsfjID = xsfjID;
    }

    /**
     * Named Fjdz, yet this reads the field bound to key "xsfjdz". setFjdz writes the same field,
     * so a value set here serializes under "xsfjdz".
     */
    public String getFjdz() {
        return xsfjdz;
    }

    public void setFjdz(String xsfjdz) {
        this.xsfjdz = xsfjdz;
    }

    public List<TopicListEntity> getStList() {
        return stList;
    }

    public void setStList(List<TopicListEntity> stList) {
        this.stList = stList;
    }
}
