/*
 * Pairs the String under the JSON key "twfjID" with the String under "wjnr"; Gson leaves either
 * one null when its key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作业文件内容id（文件id和文件内容）
 */

public class ZynrEntity implements Serializable {
    @SerializedName("twfjID")
    private String twfjID;
    @SerializedName("wjnr")
    private String wjnr;

    public String getWjnr() {
        return wjnr;
    }

    public void setWjnr(String wjnr) {
        this.wjnr = wjnr;
    }

    public String getTwfjID() {
        return twfjID;
    }

    public void setTwfjID(String twfjID) {
        this.twfjID = twfjID;
    }
}
