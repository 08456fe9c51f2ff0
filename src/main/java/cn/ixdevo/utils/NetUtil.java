/*
 * Answers connectivity questions from the ConnectivityManager's active network. A network counts
 * only when it is present and connected, and the mobile and Wi-Fi checks then compare its type.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * Returns null when the service is unavailable, there is no active network, or it is not
     * connected, so callers only need to test for null.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    /** 是否有网络连接 */
    public static boolean checkNet(Context context) {
        return isConnectNetwork(context);
    }

    public static boolean isConnectNetwork(Context context) {
        return getActiveNetwork(context) != null;
    }

    /** 当前是否连着移动网络 */
    public static boolean check2G3G4G(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 当前是否连着 Wi-Fi */
    public static boolean checkWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
