/*
 * Wraps one SjxqEntity, which Gson's default naming reads from the JSON key sjxq because the field
 * has no @SerializedName.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import java.io.Serializable;

public class OnLinePaperDetail implements Serializable{
    private SjxqEntity sjxq;

    public SjxqEntity getSjxq() {
        return sjxq;
    }

    public void setSjxq(SjxqEntity sjxq) {
        this.sjxq = sjxq;
    }
}
