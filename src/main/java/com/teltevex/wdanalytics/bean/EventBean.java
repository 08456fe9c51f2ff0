/*
 * greenDAO entity for one analytics row, shared by page and event records; every value is kept as
 * a string except the key and the real-time flag. WdAnalytics fills the page fields and the
 * duration for a page record, or the event fields, the real-time flag and the JSON custom info for
 * an event. It sets the prefix fields on both at save time, so the fields of the other kind stay
 * null. Accessors read and write the fields directly.
 */
package com.teltevex.wdanalytics.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一条统计记录：页面（type "page"）或事件（type "event"），表 EVENT_BEAN
 */
@Entity
public class EventBean {

    /**
     * Auto-incremented key: leave it null on a new bean and the database assigns it on insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Boxed Boolean, so it can be null; WdAnalytics sets it only on event rows.
     */
    private Boolean isRealTime;
    /**
     * "page" or "event" as written by WdAnalytics; nothing here restricts it to those values.
     */
    private String type;
    private String event;
    /**
     * Formatted time string from TimeUtil: the page's start time on page rows, and the moment of
     * the call on event rows.
     */
    private String time;
    /**
     * Difference between two time strings as computed by TimeUtil; only page rows have it.
     */
    private String duration;
    private String eventId;
    private String eventName;
    private String pageId;
    private String pageName;
    /**
     * Id of the last page to end before this row was saved; null until any page has ended.
     */
    private String prefixPageId;
    /**
     * Despite the name, WdAnalytics stores the previous page's name here, not an id.
     */
    private String prefixPageNameId;
    /**
     * Custom event data as a JSON string, or null when none was given.
     */
    private String customInfo;

    /**
     * All-fields constructor in field-declaration order; a null id leaves key assignment to the
     * insert.
     */
    public EventBean(Long id, Boolean isRealTime, String type, String event, String time, String duration, String eventId, String eventName, String pageId, String pageName, String prefixPageId, String prefixPageNameId, String customInfo) {
        this.id = id;
        this.isRealTime = isRealTime;
        this.type = type;
        this.event = event;
        this.time = time;
        this.duration = duration;
        this.eventId = eventId;
        this.eventName = eventName;
        this.pageId = pageId;
        this.pageName = pageName;
        this.prefixPageId = prefixPageId;
        this.prefixPageNameId = prefixPageNameId;
        this.customInfo = customInfo;
    }

    public EventBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsRealTime() {
        return this.isRealTime;
    }

    public void setIsRealTime(Boolean isRealTime) {
        this.isRealTime = isRealTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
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

    public String getPrefixPageId() {
        return this.prefixPageId;
    }

    public void setPrefixPageId(String prefixPageId) {
        this.prefixPageId = prefixPageId;
    }

    public String getPrefixPageNameId() {
        return this.prefixPageNameId;
    }

    public void setPrefixPageNameId(String prefixPageNameId) {
        this.prefixPageNameId = prefixPageNameId;
    }

    public String getCustomInfo() {
        return this.customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

}
