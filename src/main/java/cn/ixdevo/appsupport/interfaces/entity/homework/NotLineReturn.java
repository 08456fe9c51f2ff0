/*
 * Wraps the JSON array under zytjxx, which Gson decodes into a list of ZytjxxEntity; the field
 * stays null when the key is absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotLineReturn implements Serializable {
    @SerializedName("zytjxx")
    private List<ZytjxxEntity> zytjxx;

    public List<ZytjxxEntity> getZytjxx() {
        return zytjxx;
    }

    public void setZytjxx(List<ZytjxxEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }
}
