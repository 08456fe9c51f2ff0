/*
 * Holds four strings for a follow request, all given to the constructor. The plain getters and
 * setters neither default nor check anything, so nulls are stored and returned as is.
 */
package com.teltevex.rrt.bean.request;

//收藏Bean
public class FollowBean {
    private String client_type;
    private String flagType;
    private String setid;
    private String setkey;

    /**
     * The parameter order puts setid before setkey, the reverse of DeleteTalkBean's constructor,
     * so arguments copied between the two must be reordered.
     */
    public FollowBean(String client_type, String flagType, String setid, String setkey) {
        this.client_type = client_type;
        this.flagType = flagType;
        this.setid = setid;
        this.setkey = setkey;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getFlagType() {
        return flagType;
    }

    public void setFlagType(String flagType) {
        this.flagType = flagType;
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
