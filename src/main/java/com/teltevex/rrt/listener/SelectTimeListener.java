/*
 * Callback receiving a Date and a View, with timeType set to one of the three constants declared
 * below.
 */
package com.teltevex.rrt.listener;

import android.view.View;

import java.util.Date;

public interface SelectTimeListener {


    void onTimeSelect(Date date,View v,int timeType);

    //起始时间
    int startTime = 1;
    //截止时间
    int endTime = 2;
    //发布时间
    int taskTime = 3;
}
