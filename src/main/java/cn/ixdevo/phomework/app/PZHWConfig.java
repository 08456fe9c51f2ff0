/*
 * Holds fixed string codes for two code sets, a global isShowDialog flag, and getDownLoad, which
 * reads the "DOWNLOAD_FILE" value stored under "Environment" through SPStore.
 */
package cn.ixdevo.phomework.app;

import android.content.Context;

import cn.ixdevo.storage.sharepreference.SPStore;

public class PZHWConfig {

    public static final String ZYTJZT_ALREADY_CHEAK = "2";
    public static final String ZYTJZT_ALREADY_SUBMIT = "1";
    public static final String ZYTJZT_NOT_SUBMIT = "0";
    public static final String TMLX_MULT_1 = "0101";
    public static final String TMLX_MULT_2 = "0102";
    public static final String TMLX_RIGHT_OR_WRONG = "03";

    /**
     * Mutable static flag shared across the app; it starts false.
     */
    public static boolean isShowDialog = false;

    public static String getDownLoad(Context context) {
        // Uses the application context so no Activity context is handed to storage.
        return SPStore.getString(context.getApplicationContext(), "Environment", "DOWNLOAD_FILE");
    }
}
