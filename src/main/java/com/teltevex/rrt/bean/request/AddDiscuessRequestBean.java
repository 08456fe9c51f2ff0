/*
 * Builds a request from three caller-supplied belong_* values plus fixed defaults for the rest.
 * topicname, logo, intro, belong_id and setid can be changed afterwards through setters. Most
 * getters return "" in place of null, so a bean built with null arguments still reads as empty
 * strings, but getIntro returns whatever was stored.
 */
package com.teltevex.rrt.bean.request;

public class AddDiscuessRequestBean {

    private String belong_type = "";
    private String belong_key = "";
    private String belong_id = "";
    private String topicname = "";
    /**
     * typeid, the operate_* fields and client_type have getters but no setters and are never
     * reassigned, so getTypeid always returns this constant and the operate and client getters
     * always return "01" and "03".
     */
    private String typeid = "200206341620190521155528564";
    private String logo = "";
    private String intro = "";
    private String operate_type = "01";
    private String operate_key = "01";
    private String operate_id = "01";
    private String client_type = "03";
    /**
     * setkey is never assigned anywhere in this class, so getSetkey always returns "".
     */
    private String setkey = "";
    private String setid = "";

    public AddDiscuessRequestBean(String belong_type, String belong_key, String belong_id) {
        this.belong_type = belong_type;
        this.belong_key = belong_key;
        this.belong_id = belong_id;
    }

    public String getTopicname() {
        return topicname == null?"":topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public String getBelong_type() {
        return belong_type == null?"":belong_type;
    }


    public String getBelong_key() {
        return belong_key == null?"":belong_key;
    }



    public String getTypeid() {
        return typeid == null?"":typeid;
    }
    public String getLogo() {
        return logo == null?"":logo;
    }

    public String getOperate_type() {
        return operate_type == null?"":operate_type;
    }


    public String getOperate_key() {
        return operate_key == null?"":operate_key;
    }

    public String getOperate_id() {
        return operate_id == null?"":operate_id;
    }

    public String getClient_type() {
        return client_type == null?"":client_type;
    }


    public String getSetkey() {
        return setkey == null?"":setkey;
    }


    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBelong_id() {
        return belong_id == null?"":belong_id;
    }

    /**
     * This setter and setSetid turn null into "" at write time, while setTopicname and setLogo
     * store null and rely on their getters to return "".
     */
    public void setBelong_id(String belong_id) {
        this.belong_id = belong_id == null?"":belong_id;
    }

    public String getSetid() {
        return setid == null?"":setid;
    }

    public void setSetid(String setid) {
        this.setid = setid == null?"":setid;
    }
}
