/*
 * Serves as the Gson-mapped, Serializable root that holds the zxnrList groups, each a
 * WorkRestContentList that flattens its own time header and entries.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkRestEntity implements Serializable{
    /**
     * The list is empty by default, so an absent key yields no groups rather than null.
     */
    @SerializedName("zxnrList")
    private List<WorkRestContentList> workRestContentLists = new ArrayList<>();

    public List<WorkRestContentList> getWorkRestContentLists() {
        return workRestContentLists;
    }

    public void setWorkRestContentLists(List<WorkRestContentList> workRestContentLists) {
        this.workRestContentLists = workRestContentLists;
    }
}
