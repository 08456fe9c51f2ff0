/*
 * Pairs a uid with a report date string; nulls passed to the constructor stay stored, but getters
 * read them as "" and setters never store null.
 */
package com.teltevex.rrt.bean.request;

public class RequestPersonBean {

    private String uid;
    private String reportDate;

    public RequestPersonBean(String uid, String reportDate) {
        this.uid = uid;
        this.reportDate = reportDate;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getReportDate() {
        return reportDate == null ? "" : reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate == null ? "" : reportDate;
    }
}
