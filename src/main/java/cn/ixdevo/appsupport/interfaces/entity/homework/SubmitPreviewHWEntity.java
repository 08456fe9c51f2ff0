/*
 * Holds the single "isSuccess" reply value as a String, left null if the JSON lacks that key, so
 * callers must compare text.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitPreviewHWEntity implements Serializable {
    @SerializedName("isSuccess")
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
