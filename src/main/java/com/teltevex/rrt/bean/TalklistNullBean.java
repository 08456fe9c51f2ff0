/*
 * Carries a records value and a success marker as plain strings; getRecords returns "" in place of
 * null, while getIsSuccess can return null.
 */
package com.teltevex.rrt.bean;

public class TalklistNullBean {

    private String records;
    private String isSuccess;

    public String getRecords() {
        return records == null ? "" : records;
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
}
