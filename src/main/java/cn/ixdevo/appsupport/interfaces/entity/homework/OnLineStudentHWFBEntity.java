/*
 * Wraps the zytjxx array as a list of OnlineZytjxxEntity, the third wrapper over that key
 * alongside NotLineReturn and NotlineTPadReturnEntity.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnLineStudentHWFBEntity implements Serializable {
    @SerializedName("zytjxx")
    private List<OnlineZytjxxEntity> zytjxx;

    public List<OnlineZytjxxEntity> getZytjxx() {
        return zytjxx;
    }

    public void setZytjxx(List<OnlineZytjxxEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }
}
