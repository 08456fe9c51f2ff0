/*
 * Holds paging and ownership values for a list request. The belong_* values come from the
 * constructor and page can be changed by its setter. search_type, rows and time keep their initial
 * values, because they have no accessors.
 */
package com.teltevex.rrt.bean.request;

//首页未登录下请求话题广场数据bean
public class DiscusssRequestBean {
    private String belong_type = "";
    private String belong_key = "";
    private String belong_id = "";
    private String search_type = "1";
    private String page = "1";
    private String rows = "10";
    /**
     * Captured once, when the object is created, since field initializers run before the
     * constructor body; reusing the bean for later pages keeps the original timestamp.
     */
    private long time = System.currentTimeMillis();

    public DiscusssRequestBean(String belong_type, String belong_key, String belong_id) {
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getBelong_type() {
        return belong_type;
    }

    public void setBelong_type(String belong_type) {
        this.belong_type = belong_type;
    }

    public String getBelong_key() {
        return belong_key;
    }

    public void setBelong_key(String belong_key) {
        this.belong_key = belong_key;
    }

    public String getBelong_id() {
        return belong_id;
    }

    public void setBelong_id(String belong_id) {
        this.belong_id = belong_id;
    }
}
