/*
 * Holds the content of one StListEntity under stnr, with typed sub-lists: stxux decodes into
 * StxuxEntity and stxtList into StxtListEntity, whereas the lists of OnlineStnrEntity stay untyped
 * maps. It also has the xttg and hdda keys that OnlineStnrEntity lacks.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StnrEntity implements Serializable {
    @SerializedName("stda")
    private String stda;// 字符型 题目答案
    @SerializedName("stjx")
    private String stjx;// 字符型 题目解析
    @SerializedName("zsdmc")
    private String zsdmc;// 字符型 题目的知识点
    @SerializedName("stxux")
    private List<StxuxEntity> stxux;// 集成类型 子选项
    @SerializedName("sttg")
    private String sttg;// 字符型 题目内容
    /**
     * Plain strings: Gson stores a JSON number or boolean under zkg, xttg or hdda as text, and
     * leaves each null when its key is missing.
     */
    @SerializedName("zkg")
    private String zkg;
    @SerializedName("xttg")
    private String xttg;
    @SerializedName("hdda")
    private String hdda;
    /**
     * Typed to StxtListEntity, so Gson decodes each element into that class; writing an instance
     * with Java serialization also writes this list, so StxtListEntity must then be Serializable.
     */
    @SerializedName("stxtList")
    private List<StxtListEntity> stxtList;

    public String getXttg() {
        return xttg;
    }

    public void setXttg(String xttg) {
        this.xttg = xttg;
    }

    public String getHdda() {
        return hdda;
    }

    public void setHdda(String hdda) {
        this.hdda = hdda;
    }

    public String getZkg() {
        return zkg;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }

    public String getStjx() {
        return stjx;
    }

    public void setStjx(String stjx) {
        this.stjx = stjx;
    }

    public String getStda() {
        return stda;
    }

    public void setStda(String stda) {
        this.stda = stda;
    }

    public String getZsdmc() {
        return zsdmc;
    }

    public void setZsdmc(String zsdmc) {
        this.zsdmc = zsdmc;
    }

    public String getSttg() {
        return sttg;
    }

    public void setSttg(String sttg) {
        this.sttg = sttg;
    }

    public List<StxuxEntity> getStxux() {
        return stxux;
    }

    public void setStxux(List<StxuxEntity> stxux) {
        this.stxux = stxux;
    }

    public List<StxtListEntity> getStxtList() {
        return stxtList;
    }

    public void setStxtList(List<StxtListEntity> stxtList) {
        this.stxtList = stxtList;
    }
}
