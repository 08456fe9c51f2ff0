/*
 * Gson-mapped wrapper around the JSON array under key "bjList", parsing each element into a
 * BjList; the list stays null when the key is absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BJEntity implements Serializable {

    @SerializedName("bjList")
    private List<BjList> bjList;

    public List<BjList> getBjList() {
        return bjList;
    }

    public void setBjList(List<BjList> bjList) {
        this.bjList = bjList;
    }
}
