/*
 * Treats a click as invalid when the same view was last clicked under one second earlier, keeping
 * the last click time in a view tag keyed by the view's id.
 */
package com.teltevex.rrt.util;

import android.view.View;

/**
 * 防抖：同一控件1秒内的重复点击无效
 */
public class AntiShakeUtils {

    private static final long INTERNAL_TIME = 1000;

    public static boolean isInvalidClick(View target) {
        long curTimeStamp = System.currentTimeMillis();
        Object tag = target.getTag(target.getId());
        target.setTag(target.getId(), curTimeStamp);
        // The first click finds no Long tag and passes; every call stores its own time, so clicks
        // at 0, 400 and 1300 ms give false, true, true.
        return tag instanceof Long && curTimeStamp - (Long) tag < INTERNAL_TIME;
    }
}
