/*
 * Holds the sjID and sjmc strings of one list entry, decoded by Gson from those keys and
 * Serializable along with any serializable list that holds it.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SjListEntity implements Serializable {
    @SerializedName("sjID")
    private String sjID;
    @SerializedName("sjmc")
    private String sjmc;

    public String getSjmc() {
        return sjmc;
    }

    public void setSjmc(String sjmc) {
        this.sjmc = sjmc;
    }

    public String getSjID() {
        return sjID;
    }

    public void setSjID(String sjID) {
        this.sjID = sjID;
    }
}
