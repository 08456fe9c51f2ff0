/*
 * Debug-gated wrapper around Log.e; isDebug starts false, so nothing is logged until it is set.
 */
package com.teltevex.wdanalytics.util;

import android.util.Log;

/**
 * 统计日志，仅在 WdAnalytics.init 打开调试时输出
 */
public class LogUtil {

    public static boolean isDebug;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
