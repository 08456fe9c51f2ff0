/*
 * Returns build and display facts straight from Build constants and the system Resources.
 * Resources.getSystem gives the device screen metrics without needing a Context.
 */
package cn.ixdevo.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceInfo {

    /** 厂商和型号 */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressWarnings("deprecation")
    public static String getCpuABI() {
        return Build.CPU_ABI;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
