/*
 * Wraps the classroom state string that Gson reads from and writes to the "ktzt" JSON key; the
 * value is not checked here.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassRoom implements Serializable {
    @SerializedName("ktzt")
    private String classState;

    public String getClassState() {
        return classState;
    }

    public void setClassState(String classState) {
        this.classState = classState;
    }
}
