/*
 * Reports whether the device runs API level 29 or higher.
 */
package com.teltevex.rrt.util;

import android.os.Build;

public class SdkVersionUtils {

    /**
     * 是否为Android Q（10）及以上
     */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
