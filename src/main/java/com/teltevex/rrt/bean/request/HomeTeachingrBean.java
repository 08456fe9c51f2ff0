/*
 * Carries userType and the paging values start and rows, all as strings, for the teaching-research
 * to-do list request; start alone can be read or replaced after construction.
 */
package com.teltevex.rrt.bean.request;

/**
 * 教研待办分页参数
 */
public class HomeTeachingrBean {

    private String userType;
    private String start;
    private String rows;

    public HomeTeachingrBean(String userType, String start, String rows) {
        this.userType = userType;
        this.start = start;
        this.rows = rows;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
