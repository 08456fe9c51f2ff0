/*
 * Models one page of a discussion list: records is the total count, isSuccess the result flag and
 * rows the entries. Each RowsBean keeps a row's fields as strings except read_num, which is an
 * int, and its string getters and setters map null to "". RowsBean is static and Serializable, so
 * a row can be created on its own and put into an Intent or Bundle. The outer class is not
 * Serializable.
 */
package com.teltevex.rrt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @filedescription 我的发布 讨论
 */
public class DiscussOfRingBean {

    /**
     * records : 52
     * success : true
     * rows : [{"uname":"姓名未输","topicname":"测试分组","belong_id":"SSO0001","follow_num":"11","create_uid":"SSO000101","read_num":11,"belong_type":"tk","intro":"分组简介","create_time":"2017-03-22 17:17:13","discuss_num":"152","belong_key":"xsptk","setkey":"testimagegroup168","logo":"","setid":"1168","unick":"姓名未输","uphoto":""}]
     */

    private int records;
    /**
     * Boolean exposed through isSuccess() and setSuccess(boolean); it stays false when never set.
     */
    private boolean isSuccess;
    private List<RowsBean> rows;

    /**
     * In the sample, records is 52 while rows holds one entry, so rows.size() need not equal
     * records.
     */
    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Returns the stored list unchanged, null included, unlike the list getters of the other
     * beans, so check for null before iterating.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializing a row needs every field type to be serializable. All fields here are String or
     * int; adding a field of a non-serializable type would make writing a row throw
     * NotSerializableException.
     */
    public static class RowsBean implements Serializable {
        /**
         * uname : 姓名未输
         * topicname : 测试分组
         * belong_id : SSO0001
         * follow_num : 11
         * create_uid : SSO000101
         * read_num : 11
         * belong_type : tk
         * intro : 分组简介
         * create_time : 2017-03-22 17:17:13
         * discuss_num : 152
         * belong_key : xsptk
         * setkey : testimagegroup168
         * logo :
         * setid : 1168
         * unick : 姓名未输
         * uphoto :
         */

        private String uname;
        private String topicname;
        private String belong_id;
        /**
         * follow_num and discuss_num are counts kept as strings that read as "" when absent, so
         * parse them before arithmetic and handle the empty case.
         */
        private String follow_num;
        private String create_uid;
        /**
         * read_num is the only numeric field; it defaults to 0 when absent, so 0 cannot tell a
         * missing value from a real zero.
         */
        private int read_num;
        private String belong_type;
        private String intro;
        /**
         * Kept as the raw timestamp text; no date parsing happens here.
         */
        private String create_time;
        private String discuss_num;
        private String belong_key;
        private String setkey;
        /**
         * An empty logo or uphoto looks the same as a missing one, since both read as "".
         */
        private String logo;
        private String setid;
        private String unick;
        private String uphoto;
        /**
         * uadmin_uphoto and uadmin_uname do not appear in the sample row; when a response omits
         * them, their getters return "".
         */
        private String uadmin_uphoto;
        private String uadmin_uname;

        public String getUadmin_uphoto() {
            return uadmin_uphoto == null ? "" : uadmin_uphoto;
        }

        public void setUadmin_uphoto(String uadmin_uphoto) {
            this.uadmin_uphoto = uadmin_uphoto == null ? "" : uadmin_uphoto;
        }

        public String getUadmin_uname() {
            return uadmin_uname == null ? "" : uadmin_uname;
        }

        public void setUadmin_uname(String uadmin_uname) {
            this.uadmin_uname = uadmin_uname == null ? "" : uadmin_uname;
        }

        public String getBelong_key() {
            return belong_key == null ? "" : belong_key;
        }

        public void setBelong_key(String belong_key) {
            this.belong_key = belong_key == null ? "" : belong_key;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time == null ? "" : create_time;
        }

        public String getUname() {
            return uname == null ? "" : uname;
        }

        public void setUname(String uname) {
            this.uname = uname == null ? "" : uname;
        }

        public String getTopicname() {
            return topicname == null ? "" : topicname;
        }

        public void setTopicname(String topicname) {
            this.topicname = topicname == null ? "" : topicname;
        }

        public String getBelong_id() {
            return belong_id == null ? "" : belong_id;
        }

        public void setBelong_id(String belong_id) {
            this.belong_id = belong_id == null ? "" : belong_id;
        }

        public String getFollow_num() {
            return follow_num == null ? "" : follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num == null ? "" : follow_num;
        }

        public String getCreate_uid() {
            return create_uid == null ? "" : create_uid;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid == null ? "" : create_uid;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public String getBelong_type() {
            return belong_type == null ? "" : belong_type;
        }

        public void setBelong_type(String belong_type) {
            this.belong_type = belong_type == null ? "" : belong_type;
        }

        public String getIntro() {
            return intro == null ? "" : intro;
        }

        public void setIntro(String intro) {
            this.intro = intro == null ? "" : intro;
        }

        public String getDiscuss_num() {
            return discuss_num == null ? "" : discuss_num;
        }

        public void setDiscuss_num(String discuss_num) {
            this.discuss_num = discuss_num == null ? "" : discuss_num;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public void setLogo(String logo) {
            this.logo = logo == null ? "" : logo;
        }

        public String getSetid() {
            return setid == null ? "" : setid;
        }

        public void setSetid(String setid) {
            this.setid = setid == null ? "" : setid;
        }

        public String getUnick() {
            return unick == null ? "" : unick;
        }

        public void setUnick(String unick) {
            this.unick = unick == null ? "" : unick;
        }

        public String getSetkey() {
            return setkey == null ? "" : setkey;
        }

        public void setSetkey(String setkey) {
            this.setkey = setkey == null ? "" : setkey;
        }

        public String getUphoto() {
            return uphoto == null ? "" : uphoto;
        }

        public void setUphoto(String uphoto) {
            this.uphoto = uphoto == null ? "" : uphoto;
        }
    }
}
