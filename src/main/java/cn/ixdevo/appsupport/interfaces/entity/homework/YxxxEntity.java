/*
 * Carries two independent lists from one JSON object, "zlList" as ZlListEntity and "lxList" as
 * LxListEntity. Either list is null when its key is missing, while the other is still filled.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YxxxEntity implements Serializable {
    @SerializedName("zlList")
    private List<ZlListEntity> zlList;
    @SerializedName("lxList")
    private List<LxListEntity> lxList;

    public List<ZlListEntity> getZlList() {
        return zlList;
    }

    public void setZlList(List<ZlListEntity> zlList) {
        this.zlList = zlList;
    }

    public List<LxListEntity> getLxList() {
        return lxList;
    }

    public void setLxList(List<LxListEntity> lxList) {
        this.lxList = lxList;
    }
}
