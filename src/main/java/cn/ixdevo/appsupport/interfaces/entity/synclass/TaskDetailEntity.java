/*
 * Holds a task's detail as Gson reads it from JSON: questions under the key "stList", papers under
 * "sjList", and a boolean "result" matched by its field name. Each TestPager carries its own
 * question list, so questions can arrive at either level.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskDetailEntity implements Serializable {

    @SerializedName("stList")
    private List<TestQuestion> questionList;
    @SerializedName("sjList")
    private List<TestPager> pagerList;
    private boolean result;

    public List<TestQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<TestQuestion> questionList) {
        this.questionList = questionList;
    }

    public List<TestPager> getPagerList() {
        return pagerList;
    }

    public void setPagerList(List<TestPager> pagerList) {
        this.pagerList = pagerList;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
