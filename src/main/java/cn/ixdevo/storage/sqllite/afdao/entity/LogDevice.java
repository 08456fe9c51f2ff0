/*
 * Holds one device log row whose fields match the LogDevice entity built by
 * GreenDaoGenerator.addLogDeviceInfo, where id autoincrements and userID is declared not null.
 * Unlike DownloadEntity, no field has a default value, so every field stays null until a
 * constructor or setter assigns it.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

import java.io.Serializable;

public class LogDevice implements Serializable {

    private Long id;
    private String userID;
    private Long operTime;
    private String deviceBranch;
    private String deviceSysVersion;
    private Integer operType;
    private Integer period;

    public LogDevice() {
    }

    public LogDevice(Long id) {
        this.id = id;
    }

    /**
     * Copies all seven columns as given with no checks, so a null userID is accepted here even
     * though the generated column requires a value.
     */
    public LogDevice(Long id, String userID, Long operTime, String deviceBranch, String deviceSysVersion,
                      Integer operType, Integer period) {
        this.id = id;
        this.userID = userID;
        this.operTime = operTime;
        this.deviceBranch = deviceBranch;
        this.deviceSysVersion = deviceSysVersion;
        this.operType = operType;
        this.period = period;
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

    public Long getOperTime() {
        return operTime;
    }

    public void setOperTime(Long operTime) {
        this.operTime = operTime;
    }

    public String getDeviceBranch() {
        return deviceBranch;
    }

    public void setDeviceBranch(String deviceBranch) {
        this.deviceBranch = deviceBranch;
    }

    public String getDeviceSysVersion() {
        return deviceSysVersion;
    }

    public void setDeviceSysVersion(String deviceSysVersion) {
        this.deviceSysVersion = deviceSysVersion;
    }

    public Integer getOperType() {
        return operType;
    }

    public void setOperType(Integer operType) {
        this.operType = operType;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    @Override
    public String toString() {
        String s = "userID: " + this.userID + " - ";
        s += "operTime: " + this.operTime + " - ";
        s += "deviceBranch: " + this.deviceBranch + " - ";
        s += "deviceSysVersion: " + this.deviceSysVersion + " - ";
        s += "operType: " + this.operType + " - ";
        s += "period: " + this.period;
        return s;
    }
}
