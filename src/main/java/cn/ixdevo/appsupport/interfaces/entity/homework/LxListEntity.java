/*
 * Carries three strings from one JSON record, two of them bound to fixed keys for Gson.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LxListEntity implements Serializable {
    @SerializedName("xqID")
    private String xqID;
    @SerializedName("lx")
    private String lx;
    private String lxbm;

    public String getXqID() {
        return xqID;
    }

    public void setXqID(String xqID) {
        this.xqID = xqID;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    /**
     * Stores "" back into the field when lxbm is null or empty, so this getter never returns null,
     * though setLxbm(null) can put null back.
     */
    public String getLxbm() {
        if(TextUtils.isEmpty(lxbm))
            lxbm = "" ;
        return lxbm;
    }

    public void setLxbm(String lxbm) {
        this.lxbm = lxbm;
    }
}
