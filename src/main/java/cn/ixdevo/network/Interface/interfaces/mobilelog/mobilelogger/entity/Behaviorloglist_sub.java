/*
 * Plain serializable record for one behavior log entry, used as the element type of the list in
 * the behavior-log upload. Ten string fields, each with an annotation that sets its JSON key, are
 * read and written only through get_ and set_ pairs, with no validation or defaults.
 */
package cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 行为日志
 */

public class Behaviorloglist_sub implements Serializable {
    /**
     * Every field is a String, including operateTime, so any time format is up to whoever fills
     * the entry.
     */
    @SerializedName("appVersion")
    private String appversion;
    /**
     * The JSON keys use camel case such as "endOs" while the fields are lowercase, so the
     * annotations, not field names, decide the wire format.
     */
    @SerializedName("endOs")
    private String endos;
    @SerializedName("endInfo")
    private String endinfo;
    /**
     * Note the key spelling "appID" with capital ID, which differs from the pattern of the field
     * name.
     */
    @SerializedName("appID")
    private String appid;
    @SerializedName("operType")
    private String opertype;
    @SerializedName("operateTime")
    private String operatetime;
    /**
     * The key is "userID", again with capital ID.
     */
    @SerializedName("userID")
    private String userid;
    /**
     * lastPageName and pageName are separate fields, so an entry can carry both the previous and
     * the current page name.
     */
    @SerializedName("lastPageName")
    private String lastpagename;
    @SerializedName("widgetName")
    private String widgetname;
    @SerializedName("pageName")
    private String pagename;

    /**
     * Accessors appear in a different order from the fields; neither order affects serialization.
     */
    public void set_appid(String appid) {
        this.appid = appid;
    }

    public String get_appid() {
        return appid;
    }

    public void set_appversion(String appversion) {
        this.appversion = appversion;
    }

    public String get_appversion() {
        return appversion;
    }

    public void set_endinfo(String endinfo) {
        this.endinfo = endinfo;
    }

    public String get_endinfo() {
        return endinfo;
    }

    public void set_endos(String endos) {
        this.endos = endos;
    }

    public String get_endos() {
        return endos;
    }

    public void set_lastpagename(String lastpagename) {
        this.lastpagename = lastpagename;
    }

    public String get_lastpagename() {
        return lastpagename;
    }

    public void set_opertype(String opertype) {
        this.opertype = opertype;
    }

    public String get_opertype() {
        return opertype;
    }

    public void set_operatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public String get_operatetime() {
        return operatetime;
    }

    public void set_pagename(String pagename) {
        this.pagename = pagename;
    }

    public String get_pagename() {
        return pagename;
    }

    public void set_userid(String userid) {
        this.userid = userid;
    }

    public String get_userid() {
        return userid;
    }

    public void set_widgetname(String widgetname) {
        this.widgetname = widgetname;
    }

    public String get_widgetname() {
        return widgetname;
    }

}
