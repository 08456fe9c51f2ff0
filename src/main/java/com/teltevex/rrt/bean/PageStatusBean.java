/*
 * Pairs a page status text with an int status code; the constructor sets both, and plain accessors
 * read and replace them with no null or range checks.
 */
package com.teltevex.rrt.bean;

public class PageStatusBean {
    private String pageStatus;//页面状态
    private int StatusCode;//页面状态码

    public PageStatusBean(String pageStatus, int statusCode) {
        this.pageStatus = pageStatus;
        StatusCode = statusCode;
    }

    public String getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }
}
