/*
 * Holds nine String values that are passed around together as one object, including the page and
 * rows values. The constructor sets all of them, and the getters and setters pass the values
 * through unchanged. Its parameter order differs from the other beans in this package. It starts
 * with discusskey and discussid and ends with setkey and setid.
 */
package com.teltevex.rrt.bean.request;

public class TalkinfoResponseBean {
    private String discusskey;
    private String discussid;
    /**
     * page and rows are kept as text. Nothing here checks that they are numbers, positive, or
     * present.
     */
    private String page;
    private String rows;
    private String belong_type;
    private String belong_key;
    private String belong_id;
    private String setkey;
    private String setid;

    /**
     * The order is discusskey, discussid, page, rows, belong_type, belong_key, belong_id, setkey,
     * setid. This is close to the reverse of TalkinfoDeleteTalkBean's order, so arguments copied
     * between the two constructors land in the wrong fields.
     */
    public TalkinfoResponseBean(String discusskey, String discussid, String page, String rows, String belong_type, String belong_key, String belong_id, String setkey, String setid) {
        this.discusskey = discusskey;
        this.discussid = discussid;
        this.page = page;
        this.rows = rows;
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
        this.setkey = setkey;
        // No field is checked for null or for format.
        this.setid = setid;
    }

    public String getDiscusskey() {
        return discusskey;
    }

    public void setDiscusskey(String discusskey) {
        this.discusskey = discusskey;
    }

    public String getDiscussid() {
        return discussid;
    }

    public void setDiscussid(String discussid) {
        this.discussid = discussid;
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


}
