/*
 * Holds a description of an app and device tied to one uuid string: two app ids, name, version,
 * device name, system version and a time. The constructor and setters store what they are given
 * with no null check, even on uuid, so keeping uuid set before saving is up to the caller. Unlike
 * BehaviorLogEntity, the time here is a String, and there is no toString.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

/**
 * Entity mapped to table "NETWORK_APP_INFO".
 */
public class NetworkAppInfo {

    private Long id;
    /** Not-null value. */
    private String uuid;
    /**
     * A second app id kept beside appID; the class treats the two as independent strings.
     */
    private String wdAppID;
    private String appID;
    private String appName;
    private String appVersion;
    private String deviceName;
    private String systemVersion;
    private String operateTime;

    /**
     * Leaves every field, uuid included, null.
     */
    public NetworkAppInfo() {
    }

    /**
     * Arguments follow field order; all but id are strings, so the compiler cannot catch two of
     * them given in swapped positions.
     */
    public NetworkAppInfo(Long id, String uuid, String wdAppID, String appID, String appName, String appVersion, String deviceName, String systemVersion, String operateTime) {
        this.id = id;
        this.uuid = uuid;
        this.wdAppID = wdAppID;
        this.appID = appID;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.systemVersion = systemVersion;
        this.operateTime = operateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWdAppID() {
        return wdAppID;
    }

    public void setWdAppID(String wdAppID) {
        this.wdAppID = wdAppID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

}
