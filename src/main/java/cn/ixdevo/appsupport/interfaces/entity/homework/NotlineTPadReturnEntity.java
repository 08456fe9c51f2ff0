/*
 * Wraps the zytjxx array as NotLineReturn does, but decodes each element as NotlineZytjxxEntity,
 * so the same JSON key yields a different element type depending on which wrapper Gson is asked
 * for.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotlineTPadReturnEntity implements Serializable {
    @SerializedName("zytjxx")
    private List<NotlineZytjxxEntity> zytjxx;

    public List<NotlineZytjxxEntity> getZytjxx() {
        return zytjxx;
    }

    public void setZytjxx(List<NotlineZytjxxEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }
}
