/*
 * Holds nine String values that are passed around together as one object. The constructor sets
 * every field at once, and each field then has a getter and a setter that pass the value through
 * unchanged, with no check or conversion.
 */
package com.teltevex.rrt.bean.request;

public class TalkinfoDeleteTalkBean {
    /**
     * No field is checked for null or empty, so an unset or null argument stays null and its
     * getter returns null.
     */
    private String belong_id;
    private String belong_key;
    private String belong_type;
    private String client_type;
    private String discussid;
    private String discusskey;
    /**
     * pageFlag is the one field here that TalkinfoRepeatBean does not have. That bean has
     * commentid and commentkey in its place.
     */
    private String pageFlag;
    private String setid;
    private String setkey;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments that are swapped.
     * Callers must follow this exact order: the belong_ values, client_type, the discuss values,
     * pageFlag, and then setid and setkey.
     */
    public TalkinfoDeleteTalkBean(String belong_id, String belong_key, String belong_type, String client_type, String discussid, String discusskey, String pageFlag, String setid, String setkey) {
        this.belong_id = belong_id;
        this.belong_key = belong_key;
        this.belong_type = belong_type;
        this.client_type = client_type;
        this.discussid = discussid;
        this.discusskey = discusskey;
        this.pageFlag = pageFlag;
        this.setid = setid;
        // Each setter below replaces one field only. After construction, the object can be changed
        // field by field and holds no rule linking the values.
        this.setkey = setkey;
    }
    public String getBelong_id() {
        return belong_id;
    }

    public void setBelong_id(String belong_id) {
        this.belong_id = belong_id;
    }

    public String getBelong_key() {
        return belong_key;
    }

    public void setBelong_key(String belong_key) {
        this.belong_key = belong_key;
    }

    public String getBelong_type() {
        return belong_type;
    }

    public void setBelong_type(String belong_type) {
        this.belong_type = belong_type;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getDiscussid() {
        return discussid;
    }

    public void setDiscussid(String discussid) {
        this.discussid = discussid;
    }

    public String getDiscusskey() {
        return discusskey;
    }

    public void setDiscusskey(String discusskey) {
        this.discusskey = discusskey;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSetkey() {
        return setkey;
    }

    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }


}
