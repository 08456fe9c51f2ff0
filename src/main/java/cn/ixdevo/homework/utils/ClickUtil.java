/*
 * Debounces taps across the whole app with one static timestamp. A call passes only if more than
 * 1000 ms have elapsed since the last passing call.
 */
package cn.ixdevo.homework.utils;

public class ClickUtil {
    private static long lastClickTime;
    public static final int DELAY = 1000;

    public static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime >DELAY ) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
