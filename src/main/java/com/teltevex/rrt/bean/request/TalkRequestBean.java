/*
 * Holds six strings and a list of file descriptors, built from three identifying strings, with the
 * rest filled in by setters. String getters return "" for null and each string setter stores "" in
 * place of null, while the list getter returns a new empty list when none is set. The nested file
 * type follows the same string rule and keeps its size as an int.
 */
package com.teltevex.rrt.bean.request;

import java.util.ArrayList;
import java.util.List;

public class TalkRequestBean {

    private String setkey;
    private String setId;
    private String set_uid;
    private String content;
    private List<TalkFileBean> picture_string;
    private String com_type;
    private String client_type;

    /**
     * Sets only setkey, setId and set_uid; content, picture_string, com_type and client_type stay
     * null until their setters run, and read back as "" or an empty list.
     */
    public TalkRequestBean(String setkey, String setId, String set_uid) {
        this.setkey = setkey;
        this.setId = setId;
        this.set_uid = set_uid;
    }

    public String getSetkey() {
        return setkey == null ? "" : setkey;
    }

    public void setSetkey(String setkey) {
        this.setkey = setkey == null ? "" : setkey;
    }

    public String getSetId() {
        return setId == null ? "" : setId;
    }

    public void setSetId(String setId) {
        this.setId = setId == null ? "" : setId;
    }

    public String getSet_uid() {
        return set_uid == null ? "" : set_uid;
    }

    public void setSet_uid(String set_uid) {
        this.set_uid = set_uid == null ? "" : set_uid;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public List<TalkFileBean> getPicture_string() {
        // A new list is created on each call and not stored, so adding files to the returned list
        // has no effect on this bean; build the list and pass it to setPicture_string instead.
        if (picture_string == null) {
            return new ArrayList<>();
        }
        return picture_string;
    }

    /**
     * Stores null as is, unlike the string setters.
     */
    public void setPicture_string(List<TalkFileBean> picture_string) {
        this.picture_string = picture_string;
    }

    public String getCom_type() {
        return com_type == null ? "" : com_type;
    }

    public void setCom_type(String com_type) {
        this.com_type = com_type == null ? "" : com_type;
    }

    public String getClient_type() {
        return client_type == null ? "" : client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type == null ? "" : client_type;
    }

    public static class TalkFileBean {

        private String format;
        /**
         * An int, so it has no null case; the constructor requires it, and nothing here checks its
         * sign or range.
         */
        private int size;
        private String name;
        private String address;

        public TalkFileBean(String format, int size, String name, String address) {
            this.format = format;
            this.size = size;
            this.name = name;
            this.address = address;
        }

        public String getFormat() {
            return format == null ? "" : format;
        }

        public void setFormat(String format) {
            this.format = format == null ? "" : format;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }
    }
}
