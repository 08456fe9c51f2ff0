/*
 * Describes one attachment entry: an ID and an address read from JSON, a nested list of
 * TopicListEntity items, and a selection flag that Gson also maps.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：作业附件
 */

public class ZyfjListEntity implements Serializable {
    @SerializedName("fjID")
    private String fjID;
    @SerializedName("fjdz")
    private String fjdz;
    @SerializedName("stList")
    private List<TopicListEntity> stList;
    /**
     * This field is neither annotated nor transient, so Gson maps it under the key "isSelected".
     * It starts false when that key is absent.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public List<TopicListEntity> getStList() {
        return stList;
    }

    public void setStList(List<TopicListEntity> stList) {
        this.stList = stList;
    }

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjID() {
        return fjID;
    }

    public void setFjID(String fjID) {
        this.fjID = fjID;
    }
}
