/*
 * Holds six strings passed together through one constructor and read back unchanged; no null
 * conversion happens anywhere, and toString prints every field.
 */
package com.teltevex.rrt.bean.request;

public class TalkTextBean {

    private String setkey;
    private String setId;
    private String set_uid;
    private String content;
    private String com_type;
    private String client_type;

    /**
     * Takes the same six string values that TalkRequestBean holds but requires them all at once,
     * and unlike that class it keeps nulls rather than mapping them to "".
     */
    public TalkTextBean(String setkey, String setId, String set_uid, String content, String com_type, String client_type) {
        this.setkey = setkey;
        this.setId = setId;
        this.set_uid = set_uid;
        this.content = content;
        this.com_type = com_type;
        this.client_type = client_type;
    }

    public String getSetkey() {
        return setkey;
    }

    public void setSetkey(String setkey) {
        this.setkey = setkey;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSet_uid() {
        return set_uid;
    }

    public void setSet_uid(String set_uid) {
        this.set_uid = set_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCom_type() {
        return com_type;
    }

    public void setCom_type(String com_type) {
        this.com_type = com_type;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null prints as 'null' and an empty string
        // as ''; with setkey "a" and every other field null, the result begins
        // TalkTextBean{setkey='a', setId='null'.
        return "TalkTextBean{" +
                "setkey='" + setkey + '\'' +
                ", setId='" + setId + '\'' +
                ", set_uid='" + set_uid + '\'' +
                ", content='" + content + '\'' +
                ", com_type='" + com_type + '\'' +
                ", client_type='" + client_type + '\'' +
                '}';
    }
}
