/*
 * Pairs an org code and a grade as strings; the constructor keeps nulls, while getters return ""
 * and setters store "" in place of null, so reads never yield null.
 */
package com.teltevex.rrt.bean.request;

/**
 * 年级请求bean
 */

public class RequestNjBean {

    private String orgCode;
    private String grade;

    public RequestNjBean(String orgCode, String grade) {
        this.orgCode = orgCode;
        this.grade = grade;
    }

    public String getOrgCode() {
        return orgCode == null ? "" : orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode == null ? "" : orgCode;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public void setGrade(String grade) {
        this.grade = grade == null ? "" : grade;
    }
}
