/*
 * Gson-mapped item with a kmID string and an isSelected flag.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KmListEntity implements Serializable {

    @SerializedName("kmID")
    private String kmID;
    @SerializedName("isSelected")
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getKmID() {
        return kmID;
    }

    public void setKmID(String kmID) {
        this.kmID = kmID;
    }
}
