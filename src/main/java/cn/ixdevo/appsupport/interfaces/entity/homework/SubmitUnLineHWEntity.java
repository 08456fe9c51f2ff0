/*
 * Keeps the "isSuccess" reply value as a String rather than a boolean, and leaves it null when the
 * key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitUnLineHWEntity implements Serializable {
    @SerializedName("isSuccess")
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
