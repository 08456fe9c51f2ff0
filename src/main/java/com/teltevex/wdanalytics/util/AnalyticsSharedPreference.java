/*
 * Lazily created singleton that writes strings into the private preferences file wdanalytics,
 * through a Context that init stores statically. init must run before saveData, which reads that
 * Context.
 */
package com.teltevex.wdanalytics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计用 SharedPreferences（文件 wdanalytics），由 WdAnalytics.init 传入 Context
 */
public class AnalyticsSharedPreference {

    private static Context context;
    private static AnalyticsSharedPreference instance;

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AnalyticsSharedPreference getInstance() {
        if (instance == null) {
            instance = new AnalyticsSharedPreference();
        }
        return instance;
    }

    public void saveData(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("wdanalytics", Context.MODE_PRIVATE);
        // apply queues the write asynchronously; the value may not be on disk when saveData
        // returns.
        sp.edit().putString(key, value).apply();
    }
}
