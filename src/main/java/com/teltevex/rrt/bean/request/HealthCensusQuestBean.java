/*
 * Wraps one identity string set by the constructor; with no accessors, it cannot be changed
 * afterwards.
 */
package com.teltevex.rrt.bean.request;

//健康统计请求参数bean
public class HealthCensusQuestBean {

    private String identity;

    public HealthCensusQuestBean(String identity) {
        this.identity = identity;
    }
}
