/*
 * Carries one notebook record that Gson maps from short JSON keys onto descriptive fields, with a
 * getter and setter per field and no logic of its own. Every value, including the share and
 * favorite flags and the creation date, is kept as the raw string from the payload, so any parsing
 * or flag check happens in the caller. A key absent from the JSON leaves its field null.
 */
package cn.ixdevo.appsupport.interfaces.entity.notebooks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 笔记本信息.
 */
public class NoteBook implements Serializable {

    @SerializedName(value = "bjbId")
    private String noteBookId;//笔记本id
    @SerializedName(value = "bjbmc")
    private String noteBookName;//笔记本名称
    @SerializedName(value = "bjblx")
    private String noteBookType;//笔记本类型
    @SerializedName(value = "jcmc")
    private String bookName;//教材名称
    @SerializedName(value = "jcbb")
    private String bookVersion;//教材版别
    @SerializedName(value = "nj")
    private String grade;//年级
    @SerializedName(value = "km")
    private String subject;//科目
    /**
     * Kept as a String rather than a boolean, so Gson copies whatever marker the payload sends and
     * no true/false conversion happens here.
     */
    @SerializedName(value = "fxbj")
    private String shareNote;//是否分享笔记本
    @SerializedName(value = "fxrmc")
    private String sharePersonName;//分享人名称
    @SerializedName(value = "scbj")
    private String favoriteFlag;//是否收藏
    /**
     * Stored unparsed, so its format is whatever the payload sends.
     */
    @SerializedName(value = "cjsj")
    private String createDate;//创建日期

    public String getNoteBookId() {
        return noteBookId;
    }

    public void setNoteBookId(String noteBookId) {
        this.noteBookId = noteBookId;
    }

    public String getNoteBookName() {
        return noteBookName;
    }

    public void setNoteBookName(String noteBookName) {
        this.noteBookName = noteBookName;
    }

    public String getNoteBookType() {
        return noteBookType;
    }

    public void setNoteBookType(String noteBookType) {
        this.noteBookType = noteBookType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getShareNote() {
        return shareNote;
    }

    public void setShareNote(String shareNote) {
        this.shareNote = shareNote;
    }

    public String getSharePersonName() {
        return sharePersonName;
    }

    public void setSharePersonName(String sharePersonName) {
        this.sharePersonName = sharePersonName;
    }

    public String getFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
