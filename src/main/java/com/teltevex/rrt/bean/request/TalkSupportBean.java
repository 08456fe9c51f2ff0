/*
 * Carries four strings, discusskey, discussid, flagType and client_type, all set by the
 * constructor and passed through unchanged, nulls included.
 */
package com.teltevex.rrt.bean.request;

public class TalkSupportBean {

    private String discusskey;
    private String discussid;
    /**
     * flagType is a String here, while RingJoinOrQuitRequestBean keeps its flagType as an int, so
     * the two cannot be copied across without conversion.
     */
    private String flagType;
    private String client_type;

    /**
     * Argument order matches field order.
     */
    public TalkSupportBean(String discusskey, String discussid, String flagType, String client_type) {
        this.discusskey = discusskey;
        this.discussid = discussid;
        this.flagType = flagType;
        this.client_type = client_type;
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

    public String getFlagType() {
        return flagType;
    }

    public void setFlagType(String flagType) {
        this.flagType = flagType;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }
}
