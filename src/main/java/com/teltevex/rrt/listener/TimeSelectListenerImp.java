/*
 * Adapts the time picker's two-argument callback to SelectTimeListener by adding the timeType
 * fixed at construction, so one SelectTimeListener can serve several pickers and tell their
 * results apart.
 */
package com.teltevex.rrt.listener;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * 把时间选择器的结果连同时间类型（起始/截止/发布）交给SelectTimeListener
 */
public class TimeSelectListenerImp implements TimePickerView.OnTimeSelectListener {

    private final SelectTimeListener listener;
    private final int timeType;

    public TimeSelectListenerImp(SelectTimeListener listener, int timeType) {
        this.listener = listener;
        this.timeType = timeType;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        listener.onTimeSelect(date, v, timeType);
    }
}
