/*
 * Unchecked exception holding a server error code and message; the message is also the exception
 * message, and no throws clause is needed to pass it up.
 */
package com.teltevex.rrt.util;

/**
 * 接口返回的错误码与错误信息
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
