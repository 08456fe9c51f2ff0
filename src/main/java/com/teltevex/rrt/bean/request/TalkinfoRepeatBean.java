/*
 * Holds ten String values that are passed around together as one object. The constructor fills
 * them all in one call, and plain getters and setters then read or replace each one unchanged. It
 * shares most fields with TalkinfoDeleteTalkBean. It adds a commentid and commentkey pair and has
 * no pageFlag.
 */
package com.teltevex.rrt.bean.request;

public class TalkinfoRepeatBean {
    private String belong_id;
    private String belong_key;
    private String belong_type;
    private String client_type;
    /**
     * commentid and commentkey sit beside the discuss and set id/key pairs. Nothing in this class
     * requires them to be set together.
     */
    private String commentid;
    private String commentkey;
    private String discussid;
    private String discusskey;
    private String setid;
    private String setkey;

    /**
     * This takes ten String arguments in declaration order: belong values, client_type, comment
     * pair, discuss pair, set pair. Every argument is a String, so a swapped pair compiles without
     * error.
     */
    public TalkinfoRepeatBean(String belong_id, String belong_key, String belong_type, String client_type, String commentid, String commentkey, String discussid, String discusskey, String setid, String setkey) {
        this.belong_id = belong_id;
        this.belong_key = belong_key;
        this.belong_type = belong_type;
        this.client_type = client_type;
        this.commentid = commentid;
        this.commentkey = commentkey;
        this.discussid = discussid;
        this.discusskey = discusskey;
        this.setid = setid;
        // Any argument may be null. The object keeps it as given, and the matching getter returns
        // null.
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

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentkey() {
        return commentkey;
    }

    public void setCommentkey(String commentkey) {
        this.commentkey = commentkey;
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

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSetkey() {
        return setkey;
    }

    /**
     * Setters make the bean mutable after construction. A caller that shares one instance sees any
     * later change to it.
     */
    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }


}
