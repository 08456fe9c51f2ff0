/*
 * Carries only the "isSuccess" value as text, so callers compare strings rather than test a
 * boolean; the value is null when the key is absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitOnlineHWEntity implements Serializable {
    @SerializedName("isSuccess")
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
