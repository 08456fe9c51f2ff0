/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel, and reports the
 * screen width in pixels.
 */
package com.teltevex.rrt.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
