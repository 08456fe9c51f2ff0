/*
 * Pairs the fywID and sftj strings with a list of StListEntity under stList, each filled by Gson
 * from its annotated key.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreviewTestEntity implements Serializable {
    @SerializedName("fywID")
    private String fywID;
    /**
     * sftj is a string, so Gson stores a JSON string, number or boolean here as text; a missing
     * key leaves null.
     */
    @SerializedName("sftj")
    private String sftj;
    @SerializedName("stList")
    private List<StListEntity> stList;

    public String getSftj() {
        return sftj;
    }

    public void setSftj(String sftj) {
        this.sftj = sftj;
    }

    public String getFywID() {
        return fywID;
    }

    public void setFywID(String fywID) {
        this.fywID = fywID;
    }

    public List<StListEntity> getStList() {
        return stList;
    }

    public void setStList(List<StListEntity> stList) {
        this.stList = stList;
    }
}
