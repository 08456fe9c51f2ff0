/*
 * Gson-mapped attachment record with five string fields, each filled from the JSON key in its
 * SerializedName annotation. The getters and setters only store and return the values. Because it
 * is Serializable, it can be carried in an Intent or Bundle.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Uses five of the keys FjListEntity has, but is a separate type with no fjID, wjgs, sffk, fjdznew
 * or rowkey.
 */
public class UploadAttachmentEntity implements Serializable {

    /**
     * Renaming a Java field leaves parsing intact, but changing an annotation key breaks it. A key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("fjgs")
    private String fjgs;
    @SerializedName("fjdx")
    private String fjdx;
    @SerializedName("fjmc")
    private String fjmc;
    @SerializedName("fjdz")
    private String fjdz;
    @SerializedName("fjzmdz")
    private String fjzmdz;

    public String getFjzmdz() {
        return fjzmdz;
    }

    public void setFjzmdz(String fjzmdz) {
        this.fjzmdz = fjzmdz;
    }

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjdx() {
        return fjdx;
    }

    public void setFjdx(String fjdx) {
        this.fjdx = fjdx;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public String getFjgs() {
        return fjgs;
    }

    public void setFjgs(String fjgs) {
        this.fjgs = fjgs;
    }

}
