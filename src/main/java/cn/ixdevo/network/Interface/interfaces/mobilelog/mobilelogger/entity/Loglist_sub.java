/*
 * Plain serializable record for one terminal log entry, used as the element type of the list in
 * the terminal-log upload. Ten string fields carry annotated JSON keys and are reached only
 * through get_ and set_ pairs. Nothing here fills, checks or links the values.
 */
package cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 终端日志
 */

public class Loglist_sub implements Serializable {
    /**
     * endLogTime is a free-form string; no format is enforced here.
     */
    @SerializedName("endLogTime")
    private String endlogtime;
    @SerializedName("appVersion")
    private String appversion;
    @SerializedName("endInfo")
    private String endinfo;
    /**
     * The key is "appID" with capital ID, set by the annotation.
     */
    @SerializedName("appID")
    private String appid;
    @SerializedName("endOs")
    private String endos;
    /**
     * content and digest are stored independently; this class neither computes digest from content
     * nor checks that they agree.
     */
    @SerializedName("content")
    private String content;
    /**
     * The key is the short "end", distinct from "endOs" and "endInfo".
     */
    @SerializedName("end")
    private String end;
    @SerializedName("digest")
    private String digest;
    @SerializedName("recorder")
    private String recorder;
    /**
     * type is an unconstrained string; any allowed codes are not enforced in this class.
     */
    @SerializedName("type")
    private String type;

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

    public void set_content(String content) {
        this.content = content;
    }

    public String get_content() {
        return content;
    }

    public void set_digest(String digest) {
        this.digest = digest;
    }

    public String get_digest() {
        return digest;
    }

    public void set_end(String end) {
        this.end = end;
    }

    public String get_end() {
        return end;
    }

    public void set_endinfo(String endinfo) {
        this.endinfo = endinfo;
    }

    public String get_endinfo() {
        return endinfo;
    }

    public void set_endlogtime(String endlogtime) {
        this.endlogtime = endlogtime;
    }

    public String get_endlogtime() {
        return endlogtime;
    }

    public void set_endos(String endos) {
        this.endos = endos;
    }

    public String get_endos() {
        return endos;
    }

    public void set_recorder(String recorder) {
        this.recorder = recorder;
    }

    public String get_recorder() {
        return recorder;
    }

    public void set_type(String type) {
        this.type = type;
    }

    public String get_type() {
        return type;
    }

}
