/*
 * Shares the "fkList" key and the FkListEntity element type with SubmitInfoEntity, but holds only
 * that list, with no student fields around it.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照作业提交后的返回结果
 */
public class TakePhotoReturnEntity implements Serializable {
    @SerializedName("fkList")
    private List<FkListEntity> fkList;

    public List<FkListEntity> getFkList() {
        return fkList;
    }

    public void setFkList(List<FkListEntity> fkList) {
        this.fkList = fkList;
    }
}
