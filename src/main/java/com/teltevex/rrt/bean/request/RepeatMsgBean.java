/*
 * Holds seven strings, all set through one constructor and kept as given; getters and setters pass
 * values straight through with no null-to-empty conversion, so a null stays null.
 */
package com.teltevex.rrt.bean.request;

public class RepeatMsgBean {

    private String client_type;
    /**
     * Nothing checks the content, so an empty or null message is carried through unchanged.
     */
    private String content;
    private String discuss_uid;
    private String discussid;
    private String discusskey;
    private String setid;
    private String setkey;

    /**
     * Parameters follow the alphabetical field order, client_type first and setkey last, which
     * differs from the order TalkRepeatMsgBean's constructor uses for the same fields; check each
     * string's position at call sites, since the compiler cannot catch a swap.
     */
    public RepeatMsgBean(String client_type, String content, String discuss_uid, String discussid, String discusskey, String setid, String setkey) {
        this.client_type = client_type;
        this.content = content;
        this.discuss_uid = discuss_uid;
        this.discussid = discussid;
        this.discusskey = discusskey;
        this.setid = setid;
        this.setkey = setkey;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiscuss_uid() {
        return discuss_uid;
    }

    public void setDiscuss_uid(String discuss_uid) {
        this.discuss_uid = discuss_uid;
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

    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }
}
