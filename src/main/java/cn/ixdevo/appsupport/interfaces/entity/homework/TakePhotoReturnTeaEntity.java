/*
 * Reads the "zytjxx" array as SubmitInfoEntity items; XszxzyfkEntity and ZYTKZTEntity read the
 * same key into other element types, so the target class chosen decides the shape.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照作业提交后的返回结果
 */
public class TakePhotoReturnTeaEntity implements Serializable {
    @SerializedName("zytjxx")
    private List<SubmitInfoEntity> zytjxx;

    public List<SubmitInfoEntity> getZytjxx() {
        return zytjxx;
    }

    public void setZytjxx(List<SubmitInfoEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }
}
