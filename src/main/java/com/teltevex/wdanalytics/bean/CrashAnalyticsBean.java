/*
 * greenDAO entity for one crash record, a plain data holder whose seven data fields, from crash
 * time to user agent, are all plain strings. Getters and setters read and write the fields
 * directly, with no checks.
 */
package com.teltevex.wdanalytics.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 崩溃记录，表 CRASH_ANALYTICS_BEAN
 */
@Entity
public class CrashAnalyticsBean {

    /**
     * Primary key, null until the row is stored; unlike EventBean's key, it is not declared
     * autoincrement.
     */
    @Id
    private Long id;

    private String crashTime;
    private String pageId;
    private String pageName;
    private String callStack;
    private String netState;
    private String ip;
    private String userAgent;

    /**
     * Takes every column in the order the fields are declared; pass a null id for a record not yet
     * stored.
     */
    public CrashAnalyticsBean(Long id, String crashTime, String pageId, String pageName, String callStack, String netState, String ip, String userAgent) {
        this.id = id;
        this.crashTime = crashTime;
        this.pageId = pageId;
        this.pageName = pageName;
        this.callStack = callStack;
        this.netState = netState;
        this.ip = ip;
        this.userAgent = userAgent;
    }

    /**
     * Empty constructor for building a record field by field through the setters.
     */
    public CrashAnalyticsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCrashTime() {
        return this.crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getCallStack() {
        return this.callStack;
    }

    public void setCallStack(String callStack) {
        this.callStack = callStack;
    }

    public String getNetState() {
        return this.netState;
    }

    public void setNetState(String netState) {
        this.netState = netState;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

}
