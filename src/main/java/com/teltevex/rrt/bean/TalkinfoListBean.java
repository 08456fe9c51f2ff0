/*
 * Models the discussions under a topic as a list of rows. Each row carries identifiers, owner and
 * parent references, author details, content, creation time, a support count and state, and a list
 * of attached files. Rows and file entries are Serializable so they can be passed between screens.
 * Only the support count and support state have setters, so those two can be updated on an
 * existing row without building a new one.
 */
package com.teltevex.rrt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 话题下的讨论列表
 */
public class TalkinfoListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Every nested object type reached from a row must also be Serializable, which is why
     * picFileBean implements it too.
     */
    public static class RowsBean implements Serializable {
        private String discusskey;
        private String discussid;
        private String belong_id;
        private String belong_key;
        private String belong_type;
        private String setid;
        private String setkey;
        private String uid;
        private String uname;
        private String uphoto;
        private String content;
        private String create_time;
        /**
         * The support count and flag are strings, so any increment must parse the count and format
         * it again.
         */
        private String support_num;
        private String is_support;
        private List<picFileBean> pictureList;

        public String getDiscusskey() {
            return discusskey;
        }

        public String getDiscussid() {
            return discussid;
        }

        public String getBelong_id() {
            return belong_id;
        }

        public String getBelong_key() {
            return belong_key;
        }

        public String getBelong_type() {
            return belong_type;
        }

        public String getSetid() {
            return setid;
        }

        public String getSetkey() {
            return setkey;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUphoto() {
            return uphoto;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSupport_num() {
            return support_num;
        }

        public void setSupport_num(String support_num) {
            this.support_num = support_num;
        }

        public String getIs_support() {
            return is_support;
        }

        public void setIs_support(String is_support) {
            this.is_support = is_support;
        }

        public List<picFileBean> getPictureList() {
            return pictureList;
        }
    }

    /**
     * Describes one attached file by address, name and format; a row's pictureList holds these
     * entries.
     */
    public static class picFileBean implements Serializable {
        private String address;
        private String name;
        private String format;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getFormat() {
            return format;
        }
    }
}
