/*
 * Gson fills this from one JSON object with the keys "xsID", "xsxm" and "fkList", the last
 * becoming a list of FkListEntity. TakePhotoReturnTeaEntity holds a list of these, so a single
 * reply can nest several such lists.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 查看作业完成情况实体类
 */
public class SubmitInfoEntity implements Serializable {
    @SerializedName("xsID")
    private String xsID;
    @SerializedName("xsxm")
    private String xsxm;
    @SerializedName("fkList")
    private List<FkListEntity> fkList;

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public List<FkListEntity> getFkList() {
        return fkList;
    }

    public void setFkList(List<FkListEntity> fkList) {
        this.fkList = fkList;
    }
}
