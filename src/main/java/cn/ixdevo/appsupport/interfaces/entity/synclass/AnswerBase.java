/*
 * Wraps an answer response: the AnswerEntity under "answer" and an int result code under "ret". A
 * response without "ret" leaves result at 0, because an int field cannot be null.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerBase implements Serializable {
    @SerializedName("answer")
    private AnswerEntity answerEntity;
    @SerializedName("ret")
    private int result;

    public AnswerEntity getAnswerEntity() {
        return answerEntity;
    }

    public void setAnswerEntity(AnswerEntity answerEntity) {
        this.answerEntity = answerEntity;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
