/*
 * A request parameter object holding a single type string set at construction.
 */
package com.teltevex.rrt.bean.request;

/**
 * 圈子分类请求参数
 */
public class CircleTypeBean {

    private String type;

    public CircleTypeBean(String type) {
        this.type = type;
    }
}
