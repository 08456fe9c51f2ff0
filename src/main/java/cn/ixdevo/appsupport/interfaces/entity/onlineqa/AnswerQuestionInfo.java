/*
 * Wraps one response of answers: Gson fills the list from key hdList, and fills endID from a key
 * of that same name because that field has no annotation.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 问题回答信息
 */
public class AnswerQuestionInfo implements Serializable {

    @SerializedName(value = "hdList")
    private List<AnswerUser> answerQuestionList;

    /**
     * Unannotated, so renaming this field also changes its JSON key.
     */
    private String endID;//最后一条ID

    public List<AnswerUser> getAnswerQuestionList() {
        return answerQuestionList;
    }

    public void setAnswerQuestionList(List<AnswerUser> answerQuestionList) {
        this.answerQuestionList = answerQuestionList;
    }

    public String getEndID() {
        return endID;
    }

    public void setEndID(String endID) {
        this.endID = endID;
    }
}
