/*
 * Gson-mapped wrapper whose only content is the "zxzyxq" object, parsed into ZxzyxqEntity; null
 * when the JSON has no such key.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeworkDetailEntity implements Serializable {

    @SerializedName("zxzyxq")
    private ZxzyxqEntity zxzyxq;

    public ZxzyxqEntity getZxzyxq() {
        return zxzyxq;
    }

    public void setZxzyxq(ZxzyxqEntity zxzyxq) {
        this.zxzyxq = zxzyxq;
    }
}
