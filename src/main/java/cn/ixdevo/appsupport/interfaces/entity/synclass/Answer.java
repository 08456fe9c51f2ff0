/*
 * Holds one answer to a test question: the course group IDs, the question ID and type, the chosen
 * option ID, the answer text, the time spent and the attachment data. Gson maps the non-transient
 * fields to short JSON keys such as "tmid" and "da". Because attachmentListJson has no annotation,
 * Gson writes it under its own field name. The transient fields id, taskID, commitState and
 * attachmentParamList are left out of both Gson output and Java serialization, so they exist only
 * locally.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import cn.ixdevo.uibase.customwidget.attachmentgv.Attachment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答案
 */
public class Answer implements Serializable {

    /**
     * Local key only: being transient, Gson skips it, and a copy restored by Java deserialization
     * has it null.
     */
    protected transient Long id;
    @SerializedName("kcxxxzid")
    private String courseInfoGroupID;
    @SerializedName("kcrwxzid")
    private String courseTaskGroupID;
    /**
     * 试题id
     */
    @SerializedName("tmid")
    private String testQuestionID;
    /**
     * 试题类型
     */
    @SerializedName("tmlx")
    private String testQuestionType;
    /**
     * 选项id
     */
    @SerializedName("xtid")
    private String itemID;
    /**
     * 答案信息
     */
    @SerializedName("da")
    private String answerMsg;
    /**
     * Transient like id, so it is neither sent nor received as JSON and is null after Java
     * deserialization.
     */
    protected transient String taskID;
    /**
     * 答题用时
     */
    @SerializedName("dtys")
    private String answerTime;

    /**
     * 附件列表，保存成json字符串
     */
    protected String attachmentListJson;


    /**
     * 提交状态
     */
    protected transient String commitState;

    /**
     * Starts as an empty list, so an Answer built with a no-arg constructor can take attachments
     * at once. A JSON "fjList": null or setAttachmentList(null) makes it null, and
     * getAttachmentList returns whatever is held, null included.
     */
    @SerializedName("fjList")
    private List<Attachment> attachmentList = new ArrayList<>();
    /**
     * Transient, so after Java deserialization this is null instead of the initial empty list;
     * getAttachmentParamList covers that by creating a new list.
     */
    protected transient List<AttachmentEntity.UploadAttachmentParam> attachmentParamList = new ArrayList<>();

    /**
     * Gson uses a no-arg constructor when one exists, so the field initializers run and both lists
     * start empty before the JSON values are applied.
     */
    public Answer() {
    }

    public Answer(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except the two lists, which keep their empty initial values;
     * attachmentListJson is taken as an already-built string.
     */
    public Answer(Long id, String courseInfoGroupID, String courseTaskGroupID, String testQuestionID, String testQuestionType, String itemID, String answerMsg, String taskID, String answerTime, String attachmentListJson, String commitState) {
        this.id = id;
        this.courseInfoGroupID = courseInfoGroupID;
        this.courseTaskGroupID = courseTaskGroupID;
        this.testQuestionID = testQuestionID;
        this.testQuestionType = testQuestionType;
        this.itemID = itemID;
        this.answerMsg = answerMsg;
        this.taskID = taskID;
        this.answerTime = answerTime;
        this.attachmentListJson = attachmentListJson;
        this.commitState = commitState;
    }

    public String getCourseInfoGroupID() {
        return courseInfoGroupID;
    }

    public void setCourseInfoGroupID(String courseInfoGroupID) {
        this.courseInfoGroupID = courseInfoGroupID;
    }

    public String getCourseTaskGroupID() {
        return courseTaskGroupID;
    }

    public void setCourseTaskGroupID(String courseTaskGroupID) {
        this.courseTaskGroupID = courseTaskGroupID;
    }

    public String getTestQuestionID() {
        return testQuestionID;
    }

    public void setTestQuestionID(String testQuestionID) {
        this.testQuestionID = testQuestionID;
    }

    public String getTestQuestionType() {
        return testQuestionType;
    }

    public void setTestQuestionType(String testQuestionType) {
        this.testQuestionType = testQuestionType;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getAnswerMsg() {
        return answerMsg;
    }

    public void setAnswerMsg(String answerMsg) {
        this.answerMsg = answerMsg;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Long getId() {
        return id;

    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Creates and stores an empty list when the field is null, for example after
     * setAttachmentParamList(null) or Java deserialization. Callers can therefore add to the
     * result, and the additions stay on this Answer.
     */
    public List<AttachmentEntity.UploadAttachmentParam> getAttachmentParamList() {
        if (attachmentParamList == null) {
            attachmentParamList = new ArrayList<>();
        }
        return attachmentParamList;
    }

    public void setAttachmentParamList(List<AttachmentEntity.UploadAttachmentParam> attachmentParamList) {
        this.attachmentParamList = attachmentParamList;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAttachmentListJson() {
        return attachmentListJson;
    }

    public void setAttachmentListJson(String attachmentListJson) {
        this.attachmentListJson = attachmentListJson;
    }

    public String getCommitState() {
        return commitState;
    }

    public void setCommitState(String commitState) {
        this.commitState = commitState;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
