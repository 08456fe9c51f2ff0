/*
 * Wraps one int, delete_index, which defaults to 0, with plain accessors.
 */
package com.teltevex.rrt.bean;

public class DeleteFileBean {

    private int delete_index;

    public DeleteFileBean(int delete_index) {
        this.delete_index = delete_index;
    }

    public int getDelete_index() {
        return delete_index;
    }

    public void setDelete_index(int delete_index) {
        this.delete_index = delete_index;
    }
}
