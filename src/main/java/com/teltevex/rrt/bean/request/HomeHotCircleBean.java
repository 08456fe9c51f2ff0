/*
 * Request parameters for hot circles: page, rows and search_type, all strings fixed at
 * construction with no setters.
 */
package com.teltevex.rrt.bean.request;

/**
 * 首页热门圈子请求参数
 */
public class HomeHotCircleBean {

    private String page;
    private String rows;
    private String search_type;

    public HomeHotCircleBean(String page, String rows, String search_type) {
        this.page = page;
        this.rows = rows;
        this.search_type = search_type;
    }
}
