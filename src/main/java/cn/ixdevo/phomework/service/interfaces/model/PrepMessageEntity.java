/*
 * Gson model for the getKSYXXX reply: the yxxx key maps to one YxxxEntity, which is null if the
 * key is absent.
 */
package cn.ixdevo.phomework.service.interfaces.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrepMessageEntity implements Serializable {

    @SerializedName("yxxx")
    private YxxxEntity yxxx;


    public YxxxEntity getYxxx() {
        return yxxx;
    }

    public void setYxxx(YxxxEntity yxxx) {
        this.yxxx = yxxx;
    }
}
