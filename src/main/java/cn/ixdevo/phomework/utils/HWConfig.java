/*
 * Holds a global dialog flag and reads the stored "DOWNLOAD_FILE" value from "Environment"
 * preferences.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;

import cn.ixdevo.storage.sharepreference.SPStore;

public class HWConfig {
    /**
     * 统一答案选择和批改窗口
     */
    public static boolean isOnLinShowDialog;
    public static String getDownLoad(Context context) {
        return SPStore.getString(context.getApplicationContext(), "Environment", "DOWNLOAD_FILE");
    }

}
