/*
 * Models one answer to a question together with its answerer, as decoded by Gson from short JSON
 * keys. Besides scalar strings it nests two lists, images of type QuestionImage and replies of
 * type ReplyUser, so decoding one answer also builds its image and reply objects. Plain and
 * rich-text forms of the content are held side by side, and no method chooses between them. Every
 * member is a plain accessor.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 回答者信息
 */
public class AnswerUser implements Serializable {
    //回答
    @SerializedName(value = "hdID")
    private String answerId;//回答id
    @SerializedName(value = "hdrID")
    private String answerUserId;//回答人id
    @SerializedName(value = "hdr")
    private String answerUser;//回答人
    @SerializedName(value = "hdrIcon")
    private String answerUserPorfilePhoto;//回答人头像图标
    @SerializedName(value = "hdzlx")
    private String answerUserType;//回答人类型
    @SerializedName(value = "hdhjID")
    private String answerItemId;//回答环节id
    @SerializedName(value = "hdwz")
    private String answerContent;//回答内容
    @SerializedName(value = "hdrq")
    private String answerDate;//回答日期
    /**
     * Null when the JSON lacks the key, while an empty JSON array gives an empty list, so callers
     * must handle both.
     */
    @SerializedName(value = "hdtpList")
    private List<QuestionImage> answerImageList;//回答图片列表
    private String xsjf;//赠送金分
    /**
     * Kept as the raw string the payload sends, not a boolean, and this class does not interpret
     * it.
     */
    @SerializedName(value = "sfcn")
    private String accept;//是否采纳
    //回复
    @SerializedName(value = "hfxxList")
    private List<ReplyUser> replyInfoList;
    /**
     * Carried alongside answerContent rather than replacing it, so which one is shown is left to
     * the caller.
     */
    @SerializedName(value = "hdfwbnr")
    private String answerRichTextContent;//回答富文本内容


    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUser() {
        return answerUser;
    }

    public void setAnswerUser(String answerUser) {
        this.answerUser = answerUser;
    }

    public String getAnswerUserPorfilePhoto() {
        return answerUserPorfilePhoto;
    }

    public void setAnswerUserPorfilePhoto(String answerUserPorfilePhoto) {
        this.answerUserPorfilePhoto = answerUserPorfilePhoto;
    }

    public String getAnswerUserType() {
        return answerUserType;
    }

    public void setAnswerUserType(String answerUserType) {
        this.answerUserType = answerUserType;
    }

    public String getAnswerItemId() {
        return answerItemId;
    }

    public void setAnswerItemId(String answerItemId) {
        this.answerItemId = answerItemId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public List<QuestionImage> getAnswerImageList() {
        return answerImageList;
    }

    public void setAnswerImageList(List<QuestionImage> answerImageList) {
        this.answerImageList = answerImageList;
    }

    public String getXsjf() {
        return xsjf;
    }

    public void setXsjf(String xsjf) {
        this.xsjf = xsjf;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this answer's replies.
     */
    public List<ReplyUser> getReplyInfoList() {
        return replyInfoList;
    }

    public void setReplyInfoList(List<ReplyUser> replyInfoList) {
        this.replyInfoList = replyInfoList;
    }

    public String getAnswerRichTextContent() {
        return answerRichTextContent;
    }

    public void setAnswerRichTextContent(String answerRichTextContent) {
        this.answerRichTextContent = answerRichTextContent;
    }
}
