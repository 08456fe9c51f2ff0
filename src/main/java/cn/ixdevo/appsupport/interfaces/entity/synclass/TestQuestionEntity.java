/*
 * Wraps a question list from the JSON key "stList" together with two string fields read from
 * "dtsj" and "nrtype". Gson fills the fields by those keys, and the getters hand back the stored
 * values unchanged, so absent keys come back as null.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestQuestionEntity implements Serializable {

    @SerializedName("dtsj")
    private String answerTime;//答题时间
    @SerializedName("nrtype")
    private String contentType;//内容Type
    @SerializedName("stList")
    private List<TestQuestion> questionList;


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entity.
     */
    public List<TestQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<TestQuestion> questionList) {
        this.questionList = questionList;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }
}
