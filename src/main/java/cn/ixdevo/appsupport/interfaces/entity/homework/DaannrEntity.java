/*
 * Gson-mapped wrapper for the "bddaanList" array, with each element parsed into a
 * BddaanListEntity; the field stays null when the key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DaannrEntity implements Serializable {

    @SerializedName("bddaanList")
    private List<BddaanListEntity> bddaanList;

    public List<BddaanListEntity> getBddaanList() {
        return bddaanList;
    }

    public void setBddaanList(List<BddaanListEntity> bddaanList) {
        this.bddaanList = bddaanList;
    }

}
