/*
 * Describes one question posted for answering, as decoded by Gson from abbreviated JSON keys: who
 * asked it, its text in plain and rich form, its textbook context and its date. It nests a
 * QuestionImage list for attached pictures and an AnswerUser list for accepted answers, so one
 * decode can build a tree of answers with their own images and replies. The answer count is an
 * Integer while the other scalars stay raw strings. No method does anything beyond reading or
 * writing a field.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 答疑问题
 */

public class Question implements Serializable {
    @SerializedName(value = "id")
    private String questionId;//问题id
    @SerializedName(value = "icon")
    private String askUserProfilePhoto;//提问人头像图标
    @SerializedName(value = "twrID")
    private String askUserId;//提问人id
    @SerializedName(value = "twr")
    private String askUserName;//提问人名称
    /**
     * Stored as the raw string from key cb, and no set of allowed values is checked here.
     */
    @SerializedName(value = "cb")
    private String bookType;//册别
    @SerializedName(value = "wtlx")
    private String questionType;//问题类型
    @SerializedName(value = "wtwz")
    private String questionContent;//问题内容
    @SerializedName(value = "wtfwbnr")
    private String questionRichTextContent;//问题--富文本内容
    @SerializedName(value = "ztzt")
    private String seminarsTitle;//研讨主题
    @SerializedName(value = "hjID")
    private String questionItemId;//问题环节id
    @SerializedName(value = "twrq")
    private String askDate;//提问日期
    /**
     * A raw string flag, and nothing here hides askUserName or askUserProfilePhoto based on it, so
     * any anonymity handling lies with the caller.
     */
    @SerializedName(value = "sfnm")
    private String anonymous;//是否匿名
    @SerializedName(value = "km")
    private String subject;//科目id
    /**
     * Boxed Integer, so a missing hds key stays null instead of becoming zero, and it is not
     * checked against the size of acceptList or any answer list.
     */
    @SerializedName(value = "hds")
    private Integer answerNum;//回答数
    @SerializedName(value = "wttpList")
    private List<QuestionImage> questionImagesList;//图片列表

    /**
     * No annotation, so Gson reads it from a key spelled syxsz, and renaming the field breaks that
     * mapping.
     */
    private String syxsz;//剩余学时值

    @SerializedName(value = "jcbbmc")
    private String bookVersionName;//教材版本名称

    @SerializedName(value = "nj")
    private String grade;//年级


    /**
     * Reuses AnswerUser, so each accepted entry carries the full answer fields, including its own
     * image and reply lists, and the list is null when cnList is absent.
     */
    @SerializedName(value = "cnList")
    private List<AnswerUser> acceptList;//被采纳回答集合

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAskUserProfilePhoto() {
        return askUserProfilePhoto;
    }

    public void setAskUserProfilePhoto(String askUserProfilePhoto) {
        this.askUserProfilePhoto = askUserProfilePhoto;
    }

    public String getAskUserId() {
        return askUserId;
    }

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public String getAskUserName() {
        return askUserName;
    }

    public void setAskUserName(String askUserName) {
        this.askUserName = askUserName;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionRichTextContent() {
        return questionRichTextContent;
    }

    public void setQuestionRichTextContent(String questionRichTextContent) {
        this.questionRichTextContent = questionRichTextContent;
    }

    public String getSeminarsTitle() {
        return seminarsTitle;
    }

    public void setSeminarsTitle(String seminarsTitle) {
        this.seminarsTitle = seminarsTitle;
    }

    public String getQuestionItemId() {
        return questionItemId;
    }

    public void setQuestionItemId(String questionItemId) {
        this.questionItemId = questionItemId;
    }

    public String getAskDate() {
        return askDate;
    }

    public void setAskDate(String askDate) {
        this.askDate = askDate;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSyxsz() {
        return syxsz;
    }

    public void setSyxsz(String syxsz) {
        this.syxsz = syxsz;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this question.
     */
    public List<QuestionImage> getQuestionImagesList() {
        return questionImagesList;
    }

    public void setQuestionImagesList(List<QuestionImage> questionImagesList) {
        this.questionImagesList = questionImagesList;
    }

    public List<AnswerUser> getAcceptList() {
        return acceptList;
    }

    public void setAcceptList(List<AnswerUser> acceptList) {
        this.acceptList = acceptList;
    }

    /**
     * May return null, and unboxing it into an int, for example in arithmetic, then throws
     * NullPointerException.
     */
    public Integer getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(Integer answerNum) {
        this.answerNum = answerNum;
    }
}
