/*
 * Models home pending teaching tasks as a record count plus a list of entries. Each entry carries
 * a creation time, task type, action title, title and the kcmc field, all as read-only strings.
 */
package com.teltevex.rrt.bean;

import java.util.List;

/**
 * 首页教研待办
 */
public class HomeTeachingBean {

    /**
     * Unlike the other list beans here, records is an int rather than a string.
     */
    private int records;
    private List<DataBean> data;

    public int getRecords() {
        return records;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        /**
         * 评/教/备
         */
        private String dbrwType;
        private String actionTitle;
        private String title;
        private String kcmc;

        public String getCreateTime() {
            return createTime;
        }

        public String getDbrwType() {
            return dbrwType;
        }

        public String getActionTitle() {
            return actionTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getKcmc() {
            return kcmc;
        }
    }
}
