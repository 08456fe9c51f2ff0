/*
 * Each broadcast received reads the device IP and access-network type through NetWorkUtils, stores
 * them in the shared analytics preferences under "ApnType" and "IP", and logs both.
 */
package com.teltevex.wdanalytics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkStateReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String ip= NetWorkUtils.getipAdress(context);
        String apnType=NetWorkUtils.getAPNType(context);
        AnalyticsSharedPreference.getInstance().saveData("ApnType",apnType);
        AnalyticsSharedPreference.getInstance().saveData("IP",ip);
        LogUtil.e("网络状态",apnType+"----"+"ip:"+ip);
    }
}
