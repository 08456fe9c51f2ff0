/*
 * Holds a class task's details as parsed from JSON: grade, submit state, question count, task
 * name, recipients and send time as strings, plus attachment and test-paper lists. Only pagerList
 * starts as an empty list; enclosureList stays null when "fjList" is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassTaskDetai implements Serializable {
    @SerializedName("nj")
    private String grade;
    @SerializedName("tjzt")
    private String submitState;
    /**
     * The count is kept as the string received and is not parsed here.
     */
    @SerializedName("stjs")
    private String questionNum;
    @SerializedName("rwmc")
    private String taskName;
    @SerializedName("fsdx")
    private String sendObj;
    @SerializedName("fssj")
    private String sendTime;
    @SerializedName("fjList")
    private List<Enclosure> enclosureList;
    /**
     * Gson builds this class through its implicit no-arg constructor, so the initializer runs and
     * a response without "sjList" leaves an empty list. An explicit "sjList": null still sets the
     * field to null.
     */
    @SerializedName("sjList")
    private List<TestPager> pagerList= new ArrayList<>();

    public List<TestPager> getPagerList() {
        return pagerList;
    }

    public void setPagerList(List<TestPager> pagerList) {
        this.pagerList = pagerList;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubmitState() {
        return submitState;
    }

    public void setSubmitState(String submitState) {
        this.submitState = submitState;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSendObj() {
        return sendObj;
    }

    public void setSendObj(String sendObj) {
        this.sendObj = sendObj;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public List<Enclosure> getEnclosureList() {
        return enclosureList;
    }

    public void setEnclosureList(List<Enclosure> enclosureList) {
        this.enclosureList = enclosureList;
    }
}
