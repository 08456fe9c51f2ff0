package cn.galnolia.login.service;

import okhttp3.Headers;

/**
 * 当前用户session信息
 */
public class G {

    /**
     * 当前登录用户的cookie信息
     */
    public static Headers respHeaders;

    /**
     * 登录用户的身份信息
     */
    public static int loginTag;

}
