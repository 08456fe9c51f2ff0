/*
 * Groups WorkRestInfo entries under one time string, and getItem with getItemCount flattens them
 * into a single indexed sequence.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkRestContentList implements Serializable{
    @SerializedName("zxsjd")
    private String workRestTime;

    @SerializedName("zxxxList")
    private List<WorkRestInfo> workRestInfoList = new ArrayList<>();

    public String getWorkRestTime() {
        return workRestTime;
    }

    public void setWorkRestTime(String workRestTime) {
        this.workRestTime = workRestTime;
    }

    public List<WorkRestInfo> getWorkRestInfoList() {
        return workRestInfoList;
    }

    public void setWorkRestInfoList(List<WorkRestInfo> workRestInfoList) {
        this.workRestInfoList = workRestInfoList;
    }

    // Position 0 is the time header, the rest map to the info list
    public Object getItem(int pos) {
        if (pos == 0)return workRestTime;
        // For example, with three infos getItemCount is 4 and pos 3 maps to list index 2. A pos
        // below 0, or 4 or more, makes List.get throw IndexOutOfBoundsException.
        return workRestInfoList.get(pos - 1);
    }

    public int getItemCount() {
        return workRestInfoList.size() + 1;
    }
}
