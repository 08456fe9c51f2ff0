/*
 * Gson-mapped container holding a zynr object as ZynrEntity, an fjList of FjListEntity, a bjList
 * of BjListEntity and a zynrlx string, with the same keys and types as FzxzyxqByPhoneEntity.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FzxzyxqEntity implements Serializable {
    @SerializedName("zynr")
    private ZynrEntity zynr;
    @SerializedName("fjList")
    private List<FjListEntity> fjList;
    @SerializedName("bjList")
    private List<BjListEntity> bjList;
    /**
     * The blank line does not detach this annotation; it still binds key "zynrlx" to the field
     * below.
     */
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
