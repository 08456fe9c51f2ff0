/*
 * Gson-mapped container for one parsed payload: a single zynr object as ZynrEntity, an fjList of
 * FjListEntity, a bjList of BjListEntity and a zynrlx string. Its keys and types match
 * FzxzyxqEntity field for field, so the same JSON parses into either class. Any key missing from
 * the JSON leaves its field null.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FzxzyxqByPhoneEntity implements Serializable {

    @SerializedName("zynr")
    private ZynrEntity zynr;
    @SerializedName("fjList")
    private List<FjListEntity> fjList;
    @SerializedName("bjList")
    private List<BjListEntity> bjList;

    @SerializedName("zynrlx")
    private String zynrlx;

    public String getZynrlx() {
        return zynrlx;
    }

    public void setZynrlx(String zynrlx) {
        this.zynrlx = zynrlx;
    }

    public ZynrEntity getZynr() {
        return zynr;
    }

    public void setZynr(ZynrEntity zynr) {
        this.zynr = zynr;
    }

    public List<BjListEntity> getBjList() {
        return bjList;
    }

    public void setBjList(List<BjListEntity> bjList) {
        this.bjList = bjList;
    }

    public List<FjListEntity> getFjList() {
        return fjList;
    }

    public void setFjList(List<FjListEntity> fjList) {
        this.fjList = fjList;
    }
}
