/*
 * Wraps the "zyfjList" JSON array as a list of ZyfjListEntity; the getter returns that same list,
 * not a copy.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakePhotoDetailEntity implements Serializable {
    @SerializedName("zyfjList")
    private List<ZyfjListEntity> zyfjList;

    public List<ZyfjListEntity> getZyfjList() {
        return zyfjList;
    }

    public void setZyfjList(List<ZyfjListEntity> zyfjList) {
        this.zyfjList = zyfjList;
    }
}
