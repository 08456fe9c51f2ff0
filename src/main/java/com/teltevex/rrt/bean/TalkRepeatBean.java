/*
 * Holds a result with records and isSuccess values, both kept as strings, and a list of RowsBean
 * rows. Each row carries eighteen string fields: ids and keys for the row, user fields, belong_
 * fields, and a comment_lzl_ group. Null handling is uneven across fields. Three getters turn null
 * into "", one setter does so instead, and the rest pass null through.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class TalkRepeatBean {

    /**
     * records and isSuccess are both strings, so callers that compare or count must parse them;
     * both stay null until set.
     */
    private String records;
    private String isSuccess;
    /**
     * Null until setRows is called; there is no empty-list default.
     */
    private List<RowsBean> rows;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Accessors for comment_lzl_rowkey and belong_key appear above the field declarations; in Java
     * the order of field declarations does not affect this.
     */
    public static class RowsBean {
        public String getComment_lzl_rowkey() {
            return comment_lzl_rowkey;
        }

        public void setComment_lzl_rowkey(String comment_lzl_rowkey) {
            this.comment_lzl_rowkey = comment_lzl_rowkey;
        }

        public String getBelong_key() {
            return belong_key;
        }

        public void setBelong_key(String belong_key) {
            this.belong_key = belong_key;
        }

        private String comment_lzl_unick;
        private String belong_key;
        private String create_time;
        private String belong_id;
        private String delFlag;
        private String content;
        private String uid;
        private String uphoto;
        private String comment_lzl_uid;
        private String belong_type;
        private String comment_lzl_uname;
        private String commentkey;
        private String commentid;
        private String comment_lzl_rowkey;
        private String setkey;
        private String setid;
        private String unick;
        private String uname;

        /**
         * One of three getters, with getComment_lzl_uname and getUphoto, that return "" for null;
         * the other getters in RowsBean return the field as stored.
         */
        public String getUname() {
            return uname == null ? "" : uname;
        }

        /**
         * Stores null as given; only the getter above hides it.
         */
        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBelong_id() {
            return belong_id;
        }

        public void setBelong_id(String belong_id) {
            this.belong_id = belong_id;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getContent() {
            return content;
        }

        /**
         * Here the null mapping happens on write: content holds "" after any setContent call, but
         * getContent returns null if setContent was never called.
         */
        public void setContent(String content) {
            this.content = content == null ? "" : content;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getBelong_type() {
            return belong_type;
        }

        public void setBelong_type(String belong_type) {
            this.belong_type = belong_type;
        }

        public String getComment_lzl_uid() {
            return comment_lzl_uid;
        }

        public void setComment_lzl_uid(String comment_lzl_uid) {
            this.comment_lzl_uid = comment_lzl_uid;
        }

        public String getComment_lzl_uname() {
            return comment_lzl_uname == null ? "" : comment_lzl_uname;
        }

        public void setComment_lzl_uname(String comment_lzl_uname) {
            this.comment_lzl_uname = comment_lzl_uname;
        }

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        /**
         * Returns null when unset, unlike getComment_lzl_uname, so these two comment_lzl_ name
         * fields need different null checks.
         */
        public String getComment_lzl_unick() {
            return comment_lzl_unick;
        }

        public void setComment_lzl_unick(String comment_lzl_unick) {
            this.comment_lzl_unick = comment_lzl_unick;
        }

        public String getUnick() {
            return unick;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        /**
         * Maps null to "", so callers get an empty string when uphoto was never set or was set to
         * null.
         */
        public String getUphoto() {
            return uphoto == null ? "" : uphoto;
        }

        public void setUphoto(String uphoto) {
            this.uphoto = uphoto;
        }

        public String getSetkey() {
            return setkey;
        }

        public void setSetkey(String setkey) {
            this.setkey = setkey;
        }

        public String getSetid() {
            return setid;
        }

        public String getCommentkey() {
            return commentkey;
        }

        public void setCommentkey(String commentkey) {
            this.commentkey = commentkey;
        }
    }
}
