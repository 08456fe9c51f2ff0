/*
 * Holds the five response envelope fields shared by GradeListBean, HealthCensusBean and
 * HealthInfoBean, which extend it. All five are kept as strings. Every getter and setter maps null
 * to "", so reads never return null. success is text, so test it by string comparison rather than
 * as a boolean.
 */
package com.teltevex.rrt.bean;

public class BaseHealthBean {
    private String success;
    private String errCode;
    private String errMsg;
    private String requestId;
    private String execTime;


    public BaseHealthBean() {
    }

    public String getSuccess() {
        return success == null ? "" : success;
    }

    public void setSuccess(String success) {
        this.success = success == null ? "" : success;
    }

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg == null ? "" : errMsg;
    }

    public String getRequestId() {
        return requestId == null ? "" : requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    public String getExecTime() {
        return execTime == null ? "" : execTime;
    }

    public void setExecTime(String execTime) {
        this.execTime = execTime == null ? "" : execTime;
    }
}
