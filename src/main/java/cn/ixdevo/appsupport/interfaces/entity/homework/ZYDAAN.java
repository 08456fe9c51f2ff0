/*
 * Holds "syts" and "ytjs" as Strings, so Gson stores a JSON number here as its text; any
 * arithmetic must parse it first and handle null when a key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作业答案实体类
 */
public class ZYDAAN implements Serializable {
    @SerializedName("syts")
    private String syts;
    @SerializedName("ytjs")
    private String ytjs;

    public String getSyts() {
        return syts;
    }

    public void setSyts(String syts) {
        this.syts = syts;
    }

    public String getYtjs() {
        return ytjs;
    }

    public void setYtjs(String ytjs) {
        this.ytjs = ytjs;
    }
}
