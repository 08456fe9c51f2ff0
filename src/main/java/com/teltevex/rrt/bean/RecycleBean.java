/*
 * A simple list item holding only a read-only name.
 */
package com.teltevex.rrt.bean;

public class RecycleBean {

    private String name;

    public String getName() {
        return name;
    }
}
