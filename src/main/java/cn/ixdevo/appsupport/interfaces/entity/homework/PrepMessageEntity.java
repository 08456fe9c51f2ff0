/*
 * Wraps the single YxxxEntity found under the JSON key yxxx; Gson leaves it null when the key is
 * missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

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
