/*
 * Gson-mapped pair of a topic ID and a student answer, read from and written to the JSON keys stID
 * and xsdaan.
 */
package cn.ixdevo.phomework.ui.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeTopicEntity implements Serializable {

    @SerializedName("stID")
    private String topicID;

    /**
     * An instance made with the no-arg constructor starts with an empty answer, not null.
     */
    @SerializedName("xsdaan")
    private String studentAnswer = "";

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
