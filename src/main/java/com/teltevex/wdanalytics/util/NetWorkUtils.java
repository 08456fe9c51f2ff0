/*
 * Static helpers for the device's network state: a local IPv4 address found by walking the network
 * interfaces, and a label for the active connection read from ConnectivityManager.
 */
package com.teltevex.wdanalytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络类型与本机 IP
 */
public class NetWorkUtils {

    //本机第一个非回环 IPv4 地址，没有则为空串
    public static String getipAdress(Context context) {
        // Interfaces and their addresses are scanned in platform order, so the first IPv4 match
        // wins; IPv6 and loopback addresses are passed over.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is only logged, and the method falls through to the
            // empty string.
            LogUtil.e("NetWorkUtils", e.getMessage());
        }
        return "";
    }

    //网络类型：none、wifi，或移动网络的子类型名称
    public static String getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network not yet connected both give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected type other than Wi-Fi, not only mobile data, returns its subtype name.
        return info.getSubtypeName();
    }
}
