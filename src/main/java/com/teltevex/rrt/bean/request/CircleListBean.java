/*
 * Request parameters for a paged circle list. setPage lets one instance be reused for later pages
 * while rows and search_type stay fixed, and toString renders all three values.
 */
package com.teltevex.rrt.bean.request;

/**
 * 我的圈子列表请求参数
 */
public class CircleListBean {

    private String page;
    private String rows;
    private String search_type;

    public CircleListBean(String page, String rows, String search_type) {
        this.page = page;
        this.rows = rows;
        this.search_type = search_type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "CircleListBean{page='" + page + "', rows='" + rows + "', search_type='" + search_type + "'}";
    }
}
