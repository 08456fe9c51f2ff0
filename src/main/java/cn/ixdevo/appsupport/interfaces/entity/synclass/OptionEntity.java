/*
 * Models a test question with its ID, score, type, difficulty, test point, stem, answer, analysis,
 * subjective/objective flag, option text, attachments, sequence number, group IDs, and the
 * student's own answer and correctness. Each entry of optionList under "stnr" is itself an
 * OptionEntity. Most getters return "" for a null string and 0 for a null score without changing
 * the field. The two attachment getters differ: getEnclosureList returns a new, unstored list when
 * the field is null, while getTeacherEnclosureList stores the list it creates.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptionEntity implements Serializable {
    /**
     * 试题ID
     */
    @SerializedName("stid")
    private String testQuestionID;
    /**
     * 题目分数
     */
    @SerializedName("fz")
    private Integer score;

    @SerializedName("stlx")
    private String testQuestionType;
    @SerializedName("stnyd")
    private String testQuestionDifficulty;
    @SerializedName("stkcd")
    private String testPoint;
    /**
     * 试题题体
     */
    @SerializedName("sttg")
    private String testQuestionTopic;
    /**
     * 试题答案
     */
    @SerializedName("stda")
    private String testQuestionAnswer;
    /**
     * 试题解析
     */
    @SerializedName("stjx")
    private String testQuestionAnalysis;
    /**
     * 主观或者客观
     */
    @SerializedName("zkg")
    private String subjAndObj;
    /**
     * 选项
     */
    @SerializedName("xx")
    private String option;

    /**
     * Nested entries of the same type; getOptionList returns null when "stnr" is missing.
     */
    @SerializedName("stnr")
    private List<OptionEntity> optionList;
    @SerializedName(value = "fjList")
    private List<Enclosure> enclosureList;
    @SerializedName(value = "jsfjList")
    private List<Enclosure> teacherEnclosureList;//老师发布的附件

    @SerializedName(value = "xh")
    private String serialNumber;

    @SerializedName(value = "kcxxxzid")
    private String courseInfoGroupID;
    @SerializedName(value = "kcrwxzid")
    private String courseTaskGroupID;


    /**
     * Not annotated and not transient, so Gson reads and writes it as "isChecked". It is false
     * unless the JSON or setChecked says otherwise, because the initializer runs through the
     * implicit no-arg constructor.
     */
    private boolean isChecked = false;
    /**
     * 我的答案
     */
    @SerializedName("mystda")
    private String myAnswer;

    /**
     * 我的正确度
     */
    @SerializedName("mydasfzq")
    private String myAnswerIsTrue;


    /**
     * The null-to-"" conversion happens only on read; the field itself stays null, so Gson still
     * omits it on output. The same holds for the other string getters below.
     */
    public String getSerialNumber() {
        return serialNumber == null ? "" : serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOption() {
        return option == null ? "" : option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getTestQuestionID() {
        return testQuestionID == null ? "" : testQuestionID;
    }

    public void setTestQuestionID(String testQuestionID) {
        this.testQuestionID = testQuestionID;
    }

    public String getCourseInfoGroupID() {
        return courseInfoGroupID == null ? "" : courseInfoGroupID;
    }

    public void setCourseInfoGroupID(String courseInfoGroupID) {
        this.courseInfoGroupID = courseInfoGroupID;
    }

    public String getCourseTaskGroupID() {
        return courseTaskGroupID == null ? "" : courseTaskGroupID;
    }

    public void setCourseTaskGroupID(String courseTaskGroupID) {
        this.courseTaskGroupID = courseTaskGroupID;
    }

    public String getTestQuestionType() {
        return testQuestionType == null ? "" : testQuestionType;
    }

    public void setTestQuestionType(String testQuestionType) {
        this.testQuestionType = testQuestionType;
    }

    public String getTestQuestionDifficulty() {
        return testQuestionDifficulty == null ? "" : testQuestionDifficulty;
    }

    public void setTestQuestionDifficulty(String testQuestionDifficulty) {
        this.testQuestionDifficulty = testQuestionDifficulty;
    }

    /**
     * A question without "fz" reports 0, so unboxing the result never throws. For example, summing
     * getScore over questions scored 5, missing and 3 gives 8.
     */
    public Integer getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getTestQuestionTopic() {
        return testQuestionTopic == null ? "" : testQuestionTopic;
    }

    public void setTestQuestionTopic(String testQuestionTopic) {
        this.testQuestionTopic = testQuestionTopic;
    }

    public String getTestQuestionAnswer() {
        return testQuestionAnswer == null ? "" : testQuestionAnswer;
    }

    public void setTestQuestionAnswer(String testQuestionAnswer) {
        this.testQuestionAnswer = testQuestionAnswer;
    }

    public String getMyAnswer() {
        return myAnswer == null ? "" : myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyAnswerIsTrue() {
        return myAnswerIsTrue == null ? "" : myAnswerIsTrue;
    }

    public void setMyAnswerIsTrue(String myAnswerIsTrue) {
        this.myAnswerIsTrue = myAnswerIsTrue;
    }

    public String getTestQuestionAnalysis() {
        return testQuestionAnalysis == null ? "" : testQuestionAnalysis;
    }

    public void setTestQuestionAnalysis(String testQuestionAnalysis) {
        this.testQuestionAnalysis = testQuestionAnalysis;
    }

    public String getSubjAndObj() {
        return subjAndObj == null ? "" : subjAndObj;
    }

    public void setSubjAndObj(String subjAndObj) {
        this.subjAndObj = subjAndObj;
    }

    public String getTestPoint() {
        return testPoint == null ? "" : testPoint;
    }

    public void setTestPoint(String testPoint) {
        this.testPoint = testPoint;
    }

    public List<OptionEntity> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionEntity> optionList) {
        this.optionList = optionList;
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so items
     * added to it are lost. Use setEnclosureList to attach a list.
     */
    public List<Enclosure> getEnclosureList() {
        if (enclosureList == null) {
            return new ArrayList<>();
        }
        return enclosureList;
    }

    public void setEnclosureList(List<Enclosure> enclosureList) {
        this.enclosureList = enclosureList;
    }

    /**
     * Unlike getEnclosureList, this stores the list it creates, so additions to the returned list
     * stay on this object.
     */
    public List<Enclosure> getTeacherEnclosureList() {
        if (teacherEnclosureList == null) {
            teacherEnclosureList = new ArrayList<>();
        }
        return teacherEnclosureList;
    }

    public void setTeacherEnclosureList(List<Enclosure> teacherEnclosureList) {
        this.teacherEnclosureList = teacherEnclosureList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
