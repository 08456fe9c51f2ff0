/*
 * Carries nine strings, set together through one constructor and passed through the accessors
 * unchanged, with no null handling, so a null argument comes back as null.
 */
package com.teltevex.rrt.bean.request;

public class TalkRepeatMsgBean {

    private String setkey;
    private String setid;
    /**
     * comment_key and comment_uid are the two fields this class has beyond RepeatMsgBean's seven;
     * every other field here shares its name with one there.
     */
    private String comment_key;
    private String comment_uid;
    private String discusskey;
    private String discussid;
    private String discuss_uid;
    private String content;
    private String client_type;

    /**
     * Order is setkey, setid, comment_key, comment_uid, discusskey, discussid, discuss_uid,
     * content, client_type; it matches field order but not RepeatMsgBean's, which starts with
     * client_type, so copying arguments between the two constructors needs reordering.
     */
    public TalkRepeatMsgBean(String setkey, String setid, String comment_key, String comment_uid, String discusskey, String discussid, String discuss_uid, String content, String client_type) {
        this.setkey = setkey;
        this.setid = setid;
        this.comment_key = comment_key;
        this.comment_uid = comment_uid;
        this.discusskey = discusskey;
        this.discussid = discussid;
        this.discuss_uid = discuss_uid;
        this.content = content;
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

    public String getComment_key() {
        return comment_key;
    }

    public void setComment_key(String comment_key) {
        this.comment_key = comment_key;
    }

    public String getComment_uid() {
        return comment_uid;
    }

    public void setComment_uid(String comment_uid) {
        this.comment_uid = comment_uid;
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

    public String getDiscuss_uid() {
        return discuss_uid;
    }

    public void setDiscuss_uid(String discuss_uid) {
        this.discuss_uid = discuss_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }
}
