/*
 * Carries four strings, set together by the constructor and read back unchanged; there is no null
 * handling, so a getter returns null for any null argument.
 */
package com.teltevex.rrt.bean.request;

public class RefreshTalkBean {

    private String setkey;		//课程类型，0:教育点课程，1:群课程,2:家校联系本
    private String setid;		//课程id
    private String belong_key;		//当课程为群课程时则为群key
    private String belong_type;		//课程关联类型 课程id

    /**
     * Argument order matches field order, setkey, setid, belong_key, belong_type; all four are
     * strings, so a swapped pair still compiles and stores values in the wrong fields.
     */
    public RefreshTalkBean(String setkey, String setid, String belong_key, String belong_type) {
        this.setkey = setkey;
        this.setid = setid;
        this.belong_key = belong_key;
        this.belong_type = belong_type;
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

}
