/*
 * A shared instance stamps network request and app-info records and passes them, along with header
 * records, to AFDBInterface. init must be given a Context before addAppInfoLog, which reads app
 * details through it. getInstance uses double-checked locking on BehaviorLogger.class.
 */
package cn.ixdevo.utils;

import android.content.Context;

import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkAppInfo;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkHeader;
import cn.ixdevo.storage.sqllite.afdao.entity.NetworkRequest;

import java.util.ArrayList;

/**
 * 记录用户后台请求记录
 */

public class NetworkRequestLogger {
    private static NetworkRequestLogger instance = null;
    /**
     * Set by init and read only by addAppInfoLog.
     */
    private Context context;

    public static NetworkRequestLogger getInstance() {
        if (instance == null) {
            synchronized (BehaviorLogger.class) {
                if (instance == null) {
                    instance = new NetworkRequestLogger();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }


    public void addRequestLog(NetworkRequest networkRequestLog) {
        if (networkRequestLog != null) {
            // A null request is ignored; otherwise any existing operate time is overwritten with
            // the current milliseconds as a decimal string.
            networkRequestLog.setOperateTime(String.valueOf(System.currentTimeMillis()));
            Logger.getLogger().d("添加一条网络请求日志：" + networkRequestLog.toString());
            AFDBInterface.getInstance().insertOrUpdateNetworkRequestLog(networkRequestLog);
        }
    }

    public void addHeaderLog(NetworkHeader networkHeader) {
        // Header records are passed on as given, with no timestamp and no null check here.
        AFDBInterface.getInstance().insertOrUpdateNetworkHeaderLog(networkHeader);
    }

    public void addHeaderListLog(ArrayList<NetworkHeader> networkHeaders) {
        AFDBInterface.getInstance().insertOrUpdateNetworkHeaderListLog(networkHeaders);
    }

    public void addAppInfoLog(String uuid) {
        // Only the uuid comes from the caller; the other fields come from app and device info and
        // the current time.
        NetworkAppInfo networkAppInfo = new NetworkAppInfo();
        networkAppInfo.setUuid(uuid);
        networkAppInfo.setWdAppID(AppUtil.getWDAppID(context));
        networkAppInfo.setAppID(AppUtil.getPackageName(context));
        networkAppInfo.setAppName(AppUtil.getAppName(context));
        networkAppInfo.setAppVersion(AppUtil.getVersionName(context));
        networkAppInfo.setDeviceName(DeviceInfo.getDeviceInfo());
        networkAppInfo.setSystemVersion(DeviceInfo.getSystemVersion());
        networkAppInfo.setOperateTime(String.valueOf(System.currentTimeMillis()));
        AFDBInterface.getInstance().insertOrUpdateNetworkAppInfoLog(networkAppInfo);
    }



}
