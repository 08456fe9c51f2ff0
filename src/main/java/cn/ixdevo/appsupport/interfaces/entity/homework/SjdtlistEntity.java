/*
 * Groups a list of StListEntity under one sjdtID, with the sjdtms text and an int dtsx; SjxqEntity
 * holds a list of these.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SjdtlistEntity implements Serializable {
    @SerializedName("stList")
    private List<StListEntity> stList;
    /**
     * Stays 0 when the dtsx key is absent, so 0 cannot tell a missing value from a real one; the
     * enclosing list keeps JSON array order regardless of this value.
     */
    @SerializedName("dtsx")
    private int dtsx;
    @SerializedName("sjdtID")
    private String sjdtID;
    @SerializedName("sjdtms")
    private String sjdtms;

    public String getSjdtms() {
        return sjdtms;
    }

    public void setSjdtms(String sjdtms) {
        this.sjdtms = sjdtms;
    }

    public int getDtsx() {
        return dtsx;
    }

    public void setDtsx(int dtsx) {
        this.dtsx = dtsx;
    }

    public String getSjdtID() {
        return sjdtID;
    }

    public void setSjdtID(String sjdtID) {
        this.sjdtID = sjdtID;
    }

    public List<StListEntity> getStList() {
        return stList;
    }

    public void setStList(List<StListEntity> stList) {
        this.stList = stList;
    }
}
