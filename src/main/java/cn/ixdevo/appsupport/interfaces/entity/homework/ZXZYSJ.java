/*
 * Wraps one SjxqEntity read from the "sjxq" key, and leaves it null when that key is absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作业上交实体
 */
public class ZXZYSJ implements Serializable {
    @SerializedName("sjxq")
    private SjxqEntity sjxq;

    public SjxqEntity getSjxq() {
        return sjxq;
    }

    public void setSjxq(SjxqEntity sjxq) {
        this.sjxq = sjxq;
    }
}
