/*
 * Wraps the single "fzxzyxq" JSON object as an FzxzyxqEntity, and the field stays null when the
 * key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnLineHWDeatailEntity implements Serializable {
    @SerializedName("fzxzyxq")
    private FzxzyxqEntity fzxzyxq;

    public FzxzyxqEntity getFzxzyxq() {
        return fzxzyxq;
    }

    public void setFzxzyxq(FzxzyxqEntity fzxzyxq) {
        this.fzxzyxq = fzxzyxq;
    }
}
