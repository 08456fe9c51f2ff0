/*
 * Holds one reply to an answer, namely the replier's name, photo, text and date, each copied by
 * Gson as a raw string from the hf-prefixed JSON keys.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 回复人信息
 */
public class ReplyUser implements Serializable {

    @SerializedName(value = "hfr")
    private String replyUserName;//回复人名称
    @SerializedName(value = "hfrIcon")
    private String replyUserPorfilePhoto;//回复人头像图标
    @SerializedName(value = "hfnr")
    private String replyContent;//回复内容
    /**
     * Kept unparsed, so ordering replies by date needs parsing first, and unlike AnswerUser this
     * class has no id for the person replying.
     */
    @SerializedName(value = "hfrq")
    private String replyDate;//回复日期

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserPorfilePhoto() {
        return replyUserPorfilePhoto;
    }

    public void setReplyUserPorfilePhoto(String replyUserPorfilePhoto) {
        this.replyUserPorfilePhoto = replyUserPorfilePhoto;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }
}
