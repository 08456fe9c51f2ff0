/*
 * Carries the two paging values start and rows as strings for the teaching to-do list request;
 * start alone can be read or replaced after construction.
 */
package com.teltevex.rrt.bean.request;

/**
 * 教学待办分页参数
 */
public class HomeTeachBean {

    private String start;
    private String rows;

    public HomeTeachBean(String start, String rows) {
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
