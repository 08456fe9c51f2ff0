/*
 * Models a page of discussion replies as a record count, kept as a string, and a list of rows that
 * each hold a user name and content.
 */
package com.teltevex.rrt.bean;

import java.util.List;

/**
 * 讨论的回复列表
 */
public class DiscussResponseBean {

    private String records;
    private List<DiscussBean> rows;

    public String getRecords() {
        return records;
    }

    public List<DiscussBean> getRows() {
        return rows;
    }

    public static class DiscussBean {
        private String uname;
        private String content;

        public String getUname() {
            return uname;
        }

        public String getContent() {
            return content;
        }
    }
}
