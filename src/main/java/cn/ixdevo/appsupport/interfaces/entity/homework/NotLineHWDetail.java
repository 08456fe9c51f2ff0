/*
 * Wraps the single object found under the JSON key fzxzyxq, so Gson can decode a response whose
 * payload sits one level down in that field.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotLineHWDetail implements Serializable{
    @SerializedName("fzxzyxq")
    private FzxzyxqByPhoneEntity fzxzyxq;

    public FzxzyxqByPhoneEntity getFzxzyxq() {
        return fzxzyxq;
    }

    public void setFzxzyxq(FzxzyxqByPhoneEntity fzxzyxq) {
        this.fzxzyxq = fzxzyxq;
    }
}
