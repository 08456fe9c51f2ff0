/*
 * Declares two no-argument operations, initData and getData, which DataPresenter implements.
 */
package com.teltevex.rrt.model;

public interface DataModel {

    void getData();
    void initData();
}
