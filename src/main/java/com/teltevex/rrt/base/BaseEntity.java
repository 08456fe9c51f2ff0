/*
 * Holds the common response envelope fields, each stored as a string and exposed only through
 * getters.
 */
package com.teltevex.rrt.base;

/**
 * 接口通用返回：是否成功、消息码、消息
 */
public class BaseEntity {

    private String isSuccess;
    private String msgCode;
    private String msg;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }
}
