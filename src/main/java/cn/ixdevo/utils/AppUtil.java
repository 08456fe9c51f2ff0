/*
 * Reads facts about the running app from the PackageManager and the given context: manifest
 * meta-data, version code and name, package name and label. The lookups that throw the checked
 * NameNotFoundException are caught and logged. They map to fallbacks instead: an empty string for
 * text and 0 for the version code.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * Set only by init and null until init runs; it holds whatever context is passed in.
     */
    public static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context;
    }

    /** 清单 meta-data "WdAppID" */
    public static String getWDAppID(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Read with getInt, so a missing or non-integer entry yields 0 and is returned as "0";
            // an empty string comes only without meta-data or on failure.
            return metaData == null ? "" : String.valueOf(metaData.getInt("WdAppID"));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getLogger().e("获取WdAppID失败：" + e.getMessage());
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 and an empty string stand for unknown when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getLogger().e("获取版本信息失败：" + e.getMessage());
            return null;
        }
    }
}
