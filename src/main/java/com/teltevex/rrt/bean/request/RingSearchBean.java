/*
 * Holds a name filter plus paging and search-type ints that start at fixed defaults; only page and
 * tribe_name have accessors.
 */
package com.teltevex.rrt.bean.request;

public class RingSearchBean {

    /**
     * tribe_name : 按照群组的名称搜索
     */

    private String tribe_name;
    private int page = 0;
    private int rows = 20;
    private int search_type = 7;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setTribe_name(String tribe_name) {
        this.tribe_name = tribe_name;
    }

    /**
     * A name that was never set reads back as "" rather than null.
     */
    public String getTribe_name() {
        return tribe_name == null ? "" : tribe_name;
    }
}
