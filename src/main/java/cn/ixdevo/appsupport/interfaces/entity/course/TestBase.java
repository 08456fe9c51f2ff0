/*
 * Groups a set of CourseTest items with a parent ID and a submitted marker in a Gson-mapped,
 * Serializable container, accessed through plain getters and setters.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestBase implements Serializable{
    @SerializedName("stList")
    private List<CourseTest> testList = new ArrayList<>();
    @SerializedName("fywID")
    private String parentID;

    /**
     * The marker is held as a String rather than a boolean, so the JSON value is kept as given and
     * callers decide which value counts as submitted.
     */
    @SerializedName("sftj")
    private String isSubmitted;

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public List<CourseTest> getTestList() {
        return testList;
    }

    public void setTestList(List<CourseTest> testList) {
        this.testList = testList;
    }
}
