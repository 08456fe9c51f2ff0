/*
 * Gson-mapped wrapper around the "qzgxList" array of ParentInfo. The no-argument constructor
 * starts with an empty list, so a response without the key gives an empty list rather than null.
 * The other constructor stores the caller's list reference.
 */
package cn.ixdevo.appsupport.interfaces.entity.more;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link ParentInfo}
 */
public class ParentInfoList implements Serializable{

    @SerializedName("qzgxList")
    public List<ParentInfo> parentList = new ArrayList<>();

    public ParentInfoList() {
    }

    public ParentInfoList(List<ParentInfo> parentList) {
        this.parentList = parentList;
    }

    public List<ParentInfo> getParentList() {
        return parentList;
    }

    public void setParentList(List<ParentInfo> parentList) {
        this.parentList = parentList;
    }
}
