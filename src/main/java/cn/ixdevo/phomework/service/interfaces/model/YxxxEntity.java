/*
 * Gson model for the preview details inside PrepMessageEntity: an ID string plus two lists, zlList
 * and lxList, each filled from the JSON key of the same name.
 */
package cn.ixdevo.phomework.service.interfaces.model;

import cn.ixdevo.appsupport.interfaces.entity.homework.LxListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YxxxEntity {
    @SerializedName("yxzlxqID")
    private String yxzlxqID;
    @SerializedName("zlList")
    private List<ZlListEntity> zlList;
    @SerializedName("lxList")
    private List<LxListEntity> lxList;

    public String getYxzlxqID() {
        return yxzlxqID;
    }

    public void setYxzlxqID(String yxzlxqID) {
        this.yxzlxqID = yxzlxqID;
    }

    /**
     * Gson leaves these lists null, not empty, when the reply lacks the key, so callers must check
     * before iterating.
     */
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
