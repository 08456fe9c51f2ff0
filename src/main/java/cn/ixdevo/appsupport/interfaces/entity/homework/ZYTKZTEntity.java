/*
 * Reads the "zytjxx" array into ZytZytjxxEntity items, a different element type from the lists
 * under the same key in XszxzyfkEntity and TakePhotoReturnTeaEntity.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZYTKZTEntity implements Serializable {
    @SerializedName("zytjxx")
    private List<ZytZytjxxEntity> zytjxx;

    public void setZytjxx(List<ZytZytjxxEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }

    public List<ZytZytjxxEntity> getZytjxx() {
        return zytjxx;
    }
}
