/*
 * Describes one paper parsed by Gson: an ID from "sjID", a name from "sjmc" and its questions from
 * "stList". Getters return the stored values as they are, so any key absent from the JSON yields
 * null, including the question list.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestPager implements Serializable {

    @SerializedName("sjID")
    private String testPagerID;
    @SerializedName("sjmc")
    private String testPagerName;
    @SerializedName("stList")
    private List<TestQuestion> questionList;

    public String getTestPagerID() {
        return testPagerID;
    }

    public void setTestPagerID(String testPagerID) {
        this.testPagerID = testPagerID;
    }

    public String getTestPagerName() {
        return testPagerName;
    }

    public void setTestPagerName(String testPagerName) {
        this.testPagerName = testPagerName;
    }

    public List<TestQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<TestQuestion> questionList) {
        this.questionList = questionList;
    }
}
