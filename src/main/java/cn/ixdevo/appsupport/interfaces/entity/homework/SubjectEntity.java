/*
 * Holds the "kmList" JSON array as a list of KmListEntity, and the list stays null when the key is
 * absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubjectEntity implements Serializable {
    @SerializedName("kmList")
    private List<KmListEntity> kmList;

    public List<KmListEntity> getKmList() {
        return kmList;
    }

    public void setKmList(List<KmListEntity> kmList) {
        this.kmList = kmList;
    }
}
