/*
 * An immutable identity choice holding a display name and the user_Type string, both fixed at
 * construction.
 */
package com.teltevex.rrt.bean;

/**
 * 首页身份选择列表项
 */
public class SelectPersonBean {

    private String name;
    private String user_Type;

    public SelectPersonBean(String name, String user_Type) {
        this.name = name;
        this.user_Type = user_Type;
    }

    public String getName() {
        return name;
    }

    public String getUser_Type() {
        return user_Type;
    }
}
