/*
 * Holds Gson-mapped, Serializable preview data made of a list of Practice items, a list of
 * ClassData items and one separate Practice object, each under its own JSON key.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreviewInfo implements Serializable {
    @SerializedName("lxList")
    private List<Practice> practiceList;
    @SerializedName("zlList")
    private List<ClassData> dataList;
    /**
     * The field is spelled like its type, and in setPractice the bare name Practice refers to this
     * field. None of the three fields has an initializer, so each may be null.
     */
    @SerializedName("lx")
    private Practice Practice;

    public List<ClassData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ClassData> dataList) {
        this.dataList = dataList;
    }

    public List<Practice> getPracticeList() {
        return practiceList;
    }

    public void setPracticeList(List<Practice> practiceList) {
        this.practiceList = practiceList;
    }

    public Practice getPractice() {
        return Practice;
    }

    public void setPractice(Practice practice) {
        Practice = practice;
    }
}
