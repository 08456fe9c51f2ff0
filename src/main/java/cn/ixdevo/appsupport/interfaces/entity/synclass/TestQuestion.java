/*
 * Models one question and, through the "stnr" list of the same type, its nested entries, which
 * Gson fills from the JSON keys in each annotation. Most getters replace a null or empty value
 * with a default, and many of them write that default back into the field. Calling a getter
 * therefore changes the object's state and what it later serializes to. Fields without an
 * annotation, such as the two selection flags, are matched by their own names.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestQuestion implements Serializable {

    @SerializedName("xh")
    private String serialNumber;
    @SerializedName("xx")
    private String option;
    @SerializedName("stid")
    private String testQuestionID;
    @SerializedName("kcxxxzid")
    private String courseInfoGroupID;
    @SerializedName("kcrwxzid")
    private String courseTaskGroupID;
    @SerializedName("stlx")
    private String testQuestionType;
    @SerializedName("stnyd")
    private String testQuestionDifficulty;
    /**
     * Kept as Integer rather than int, so an absent "fz" key stays null until getScore turns it
     * into 0.
     */
    @SerializedName("fz")
    private Integer score;
    @SerializedName("sttg")
    private String testQuestionTopic;
    @SerializedName("stda")
    private String testQuestionAnswer;
    @SerializedName("mystda")
    private String myAnswer;
    @SerializedName("mydasfzq")
    private String myAnswerIsTrue;
    @SerializedName("stjx")
    private String testQuestionAnalysis;
    @SerializedName("zkg")
    private String subjAndObj;
    @SerializedName("stkcd")
    private String testPoint;

    @SerializedName("ptjg")
    private String sentenceResult;
    @SerializedName("dtr")
    private String answerPeople;
    @SerializedName("fjList")
    private List<Enclosure> enclosureList;
    @SerializedName("jsfjList")
    private List<Enclosure> teacherEnclosureList;

    /**
     * Nested entries of the same type under "stnr"; getOptionList returns the field unchanged, so
     * it is null when the key is absent and callers must check before iterating.
     */
    @SerializedName("stnr")
    private List<TestQuestion> optionList;
    /**
     * Both flags start false and change only through their setters or a JSON key matching the
     * field name.
     */
    private boolean isChecked = false;

    private boolean isSelected;

    private String stbh;//题目编号
    private String comprehensiveID;


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Substitutes "" for null without storing it, so the field keeps its null; an empty string is
     * returned as is.
     */
    public String getOption() {
        return option == null ? "" : option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns "" in place of null without touching the field, as getTestQuestionType does.
     */
    public String getTestQuestionID() {
        return testQuestionID == null ? "" : testQuestionID;
    }

    public void setTestQuestionID(String testQuestionID) {
        this.testQuestionID = testQuestionID;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so in both cases the field is set to "" and
     * kept, and it is never null after this call. Example: an absent key gives null, the first
     * call stores "", and later calls return that stored value.
     */
    public String getCourseInfoGroupID() {
        if (TextUtils.isEmpty(courseInfoGroupID)) {
            courseInfoGroupID = "";
        }
        return courseInfoGroupID == null ? "" : courseInfoGroupID;
    }

    public void setCourseInfoGroupID(String courseInfoGroupID) {
        this.courseInfoGroupID = courseInfoGroupID;
    }

    /**
     * Works like getCourseInfoGroupID: a null or empty value is stored as "" before it is
     * returned.
     */
    public String getCourseTaskGroupID() {
        if (TextUtils.isEmpty(courseTaskGroupID)) {
            courseTaskGroupID = "";
        }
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

    /**
     * A null or empty difficulty becomes "0" and is stored in the field, so a question without the
     * "stnyd" key reads as "0" from then on.
     */
    public String getTestQuestionDifficulty() {
        if (TextUtils.isEmpty(testQuestionDifficulty)) {
            testQuestionDifficulty = "0";
        }
        return testQuestionDifficulty;
    }

    public void setTestQuestionDifficulty(String testQuestionDifficulty) {
        this.testQuestionDifficulty = testQuestionDifficulty;
    }

    /**
     * Null becomes 0 and is stored, so a caller that unboxes the result into an int never meets
     * null.
     */
    public Integer getScore() {

        if (score == null) {
            score = 0;
        }

        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Same pattern as the remaining string getters up to getAnswerPeople: a null or empty value is
     * stored as "" and then returned.
     */
    public String getTestQuestionTopic() {
        if (TextUtils.isEmpty(testQuestionTopic)) {
            testQuestionTopic = "";
        }
        return testQuestionTopic;
    }

    public void setTestQuestionTopic(String testQuestionTopic) {
        this.testQuestionTopic = testQuestionTopic;
    }

    public String getTestQuestionAnswer() {
        if (TextUtils.isEmpty(testQuestionAnswer)) {
            testQuestionAnswer = "";
        }
        return testQuestionAnswer;
    }

    public void setTestQuestionAnswer(String testQuestionAnswer) {
        this.testQuestionAnswer = testQuestionAnswer;
    }

    public String getMyAnswer() {
        if (TextUtils.isEmpty(myAnswer)) {
            myAnswer = "";
        }
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyAnswerIsTrue() {
        if (TextUtils.isEmpty(myAnswerIsTrue)) {
            myAnswerIsTrue = "";
        }
        return myAnswerIsTrue;
    }

    public void setMyAnswerIsTrue(String myAnswerIsTrue) {
        this.myAnswerIsTrue = myAnswerIsTrue;
    }

    public String getTestQuestionAnalysis() {
        if (TextUtils.isEmpty(testQuestionAnalysis)) {
            testQuestionAnalysis = "";
        }
        return testQuestionAnalysis;
    }

    public void setTestQuestionAnalysis(String testQuestionAnalysis) {
        this.testQuestionAnalysis = testQuestionAnalysis;
    }

    public String getSubjAndObj() {
        if (TextUtils.isEmpty(subjAndObj)) {
            subjAndObj = "";
        }
        return subjAndObj;
    }

    public void setSubjAndObj(String subjAndObj) {
        this.subjAndObj = subjAndObj;
    }

    public String getTestPoint() {
        if (TextUtils.isEmpty(testPoint)) {
            testPoint = "";
        }
        return testPoint;
    }

    public void setTestPoint(String testPoint) {
        this.testPoint = testPoint;
    }

    public List<TestQuestion> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TestQuestion> optionList) {
        this.optionList = optionList;
    }

    public String getSentenceResult() {
        if (TextUtils.isEmpty(sentenceResult)) {
            sentenceResult = "";
        }
        return sentenceResult;
    }

    public void setSentenceResult(String sentenceResult) {
        this.sentenceResult = sentenceResult;
    }

    public String getAnswerPeople() {
        if (TextUtils.isEmpty(answerPeople)) {
            answerPeople = "";
        }
        return answerPeople;
    }

    public void setAnswerPeople(String answerPeople) {
        this.answerPeople = answerPeople;
    }

    /**
     * Returns a new empty list when the field is null but does not store it, so items a caller
     * adds to that list are lost; compare getTeacherEnclosureList.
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
     * Unlike getEnclosureList, the new empty list is stored, so additions to the returned list
     * stay in the object and a later call returns the same list.
     */
    public List<Enclosure> getTeacherEnclosureList() {
        if (teacherEnclosureList == null) {
            this.teacherEnclosureList = new ArrayList<>();
        }
        return teacherEnclosureList;
    }

    public void setTeacherEnclosureList(List<Enclosure> teacherEnclosureList) {
        this.teacherEnclosureList = teacherEnclosureList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Only null falls back to "1"; an empty string is returned as is, because this check does not
     * use TextUtils.
     */
    public String getStbh() {
        return stbh == null ? "1" : stbh;
    }

    public void setStbh(String stbh) {
        this.stbh = stbh;
    }

    /**
     * Null becomes "" without being stored.
     */
    public String getComprehensiveID() {
        return comprehensiveID == null ? "" : comprehensiveID;
    }

    public void setComprehensiveID(String comprehensiveID) {
        this.comprehensiveID = comprehensiveID;
    }
}
