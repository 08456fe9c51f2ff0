/*
 * Reads "zytjxx" into a list of ZxZytjxxEntity, each of which carries its own "daanfk" list, so
 * one parse yields a two-level tree.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 学生端查询作业反馈实体类
 */
public class XszxzyfkEntity implements Serializable {
    @SerializedName("zytjxx")
    private List<ZxZytjxxEntity> zytjxx;

    public List<ZxZytjxxEntity> getZytjxx() {
        return zytjxx;
    }

    public void setZytjxx(List<ZxZytjxxEntity> zytjxx) {
        this.zytjxx = zytjxx;
    }
}
