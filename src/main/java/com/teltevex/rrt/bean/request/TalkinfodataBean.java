/*
 * Holds seven String values: a set pair, page and rows, and the three belong_ values. The
 * constructor sets them all, and plain getters and setters follow. It matches TalkinfoResponseBean
 * without the discuss pair, and its constructor also begins with setkey and setid.
 */
package com.teltevex.rrt.bean.request;

public class TalkinfodataBean {
    private String setkey;
    private String setid;
    /**
     * page and rows are plain Strings. Any numeric meaning or range is left to whoever builds or
     * reads the bean.
     */
    private String page;
    private String rows;
    private String belong_type;
    private String belong_key;
    private String belong_id;

    /**
     * The order is setkey, setid, page, rows, belong_type, belong_key, belong_id. All are Strings,
     * so argument order is checked only by the caller.
     */
    public TalkinfodataBean(String setkey, String setid, String page, String rows, String belong_type, String belong_key, String belong_id) {
        this.setkey = setkey;
        this.setid = setid;
        this.page = page;
        this.rows = rows;
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
    }

    public String getSetkey() {
        return setkey;
    }

    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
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
