/*
 * Holds six strings for a delete request, all supplied to the constructor, including client_type,
 * which has no default here. Every accessor reads or writes its field unchanged, so nulls pass
 * straight through.
 */
package com.teltevex.rrt.bean.request;

//删除话题请求bean
public class DeleteTalkBean {
    private String setkey;
    private String setid;
    private String belong_type;
    private String belong_key;
    private String belong_id;
    private String client_type;

    /**
     * The six parameters share one type, so they must follow the order setkey, setid, belong_type,
     * belong_key, belong_id, client_type; a swapped pair compiles but lands values in the wrong
     * fields.
     */
    public DeleteTalkBean(String setkey, String setid, String belong_type, String belong_key, String belong_id, String client_type) {
        this.setkey = setkey;
        this.setid = setid;
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
        this.client_type = client_type;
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

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }
}
