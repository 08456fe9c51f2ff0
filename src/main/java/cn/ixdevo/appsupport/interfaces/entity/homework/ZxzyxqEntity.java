/*
 * Gson fills the "zynrlx" string and the "sjList", "stList" and "bjList" arrays. zynrlxbm and
 * fbdxList have no annotation, so Gson's naming policy keys them instead.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZxzyxqEntity implements Serializable {
    @SerializedName("zynrlx")
    private String zynrlx;
    private String zynrlxbm;
    @SerializedName("sjList")
    private List<SjListEntity> sjList;
    @SerializedName("stList")
    private List<StListEntity> stList;
    @SerializedName("bjList")
    private List<BjListEntity> bjList;
    private List<FbdxListEntity> fbdxList;

    public List<FbdxListEntity> getFbdxList() {
        return fbdxList;
    }

    public void setFbdxList(List<FbdxListEntity> fbdxList) {
        this.fbdxList = fbdxList;
    }

    public String getZynrlx() {
        return zynrlx;
    }

    public void setZynrlx(String zynrlx) {
        this.zynrlx = zynrlx;
    }

    public List<SjListEntity> getSjList() {
        return sjList;
    }

    public void setSjList(List<SjListEntity> sjList) {
        this.sjList = sjList;
    }

    public List<StListEntity> getStList() {
        return stList;
    }

    public void setStList(List<StListEntity> stList) {
        this.stList = stList;
    }

    public List<BjListEntity> getBjList() {
        return bjList;
    }

    public void setBjList(List<BjListEntity> bjList) {
        this.bjList = bjList;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing value is replaced by "" and
     * stored, and this getter never returns null.
     */
    public String getZynrlxbm() {
        // Writing the replacement back changes the object. Under Gson's default of skipping nulls,
        // a later toJson therefore emits zynrlxbm as "", where before the first call it was left
        // out.
        if (TextUtils.isEmpty(zynrlxbm)) {
            zynrlxbm = "";
        }
        return zynrlxbm;
    }

    public void setZynrlxbm(String zynrlxbm) {
        this.zynrlxbm = zynrlxbm;
    }
}
