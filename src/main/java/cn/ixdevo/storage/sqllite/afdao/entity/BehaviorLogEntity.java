/*
 * Holds one recorded user action as a plain row object: the page left and the page shown, the
 * widget and operation type, the time, and the app and device details. Values go in through the
 * full constructor or the setters and come out through the getters, with no checks, defaults or
 * copies in between. toString joins most of the fields into one line for logging.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

/**
 * Entity mapped to table "BEHAVIOR_LOG_ENTITY".
 */
public class BehaviorLogEntity {

    /**
     * Boxed Long, so an object can carry no id at all until something assigns one.
     */
    private Long id;
    private String userID;
    private String lastPageName;
    private String pageName;
    private String widgetName;
    private String operType;
    /**
     * The time is a Long here while the other fields are strings; a null value is kept as is and
     * printed as null by toString.
     */
    private Long operateTime;
    private String appID;
    private String appVersion;
    private String endInfo;
    private String endOs;

    /**
     * Leaves every field null; fill it through the setters.
     */
    public BehaviorLogEntity() {
    }

    /**
     * Takes the values in field order, id first and endOs last; nine of the eleven arguments are
     * strings, so two swapped string arguments still compile.
     */
    public BehaviorLogEntity(Long id, String userID, String lastPageName, String pageName, String widgetName, String operType, Long operateTime, String appID, String appVersion, String endInfo, String endOs) {
        this.id = id;
        this.userID = userID;
        this.lastPageName = lastPageName;
        this.pageName = pageName;
        this.widgetName = widgetName;
        this.operType = operType;
        this.operateTime = operateTime;
        this.appID = appID;
        this.appVersion = appVersion;
        this.endInfo = endInfo;
        this.endOs = endOs;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getEndInfo() {
        return endInfo;
    }

    public void setEndInfo(String endInfo) {
        this.endInfo = endInfo;
    }

    public String getEndOs() {
        return endOs;
    }

    public void setEndOs(String endOs) {
        this.endOs = endOs;
    }

    @Override
    public String toString() {
        // Leaves out id and lists the other ten fields in declaration order as "name: value" pairs
        // joined by " - "; a null field prints as null, for example "userID: null - lastPageName:
        // ...".
        String s = "userID: " + this.userID + " - ";
        s += "lastPageName: " + this.lastPageName + " - ";
        s += "pageName: " + this.pageName + " - ";
        s += "widgetName: " + this.widgetName + " - ";
        s += "operType: " + this.operType + " - ";
        s += "operateTime: " + this.operateTime + " - ";
        s += "appID: " + this.appID + " - ";
        s += "appVersion: " + this.appVersion + " - ";
        s += "endInfo: " + this.endInfo + " - ";
        s += "endOs: " + this.endOs;
        return s;
    }
}
