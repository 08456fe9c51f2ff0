/*
 * Stores a few app settings in shared preferences through SPStore. The location and server-state
 * keys end with the app's versionCode. After the versionCode changes, reads use a new key and
 * return the default, while the old values stay under the old key. The login id key has no suffix,
 * so it carries across versions. With a null context, setters do nothing and getters return "" or
 * false.
 */
package cn.ixdevo.storage.sharepreference;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppInfoManager {
    private static final String TAG = AppInfoManager.class.getSimpleName();

    public static void setLocation(Context context, String location) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return;
        }
        // For example, with versionCode 12 the key is "location_12".
        SPStore.putString(context, "location_" + getVersionCode(context), location);
    }

    public static String getLocation(Context context) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return "";
        }
        return SPStore.getStringWithDefault(context, "location_" + getVersionCode(context), "");
    }


    public static void setServerState(Context context, boolean state) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return;
        }
        // Uses the same version-suffixed key scheme as location, for example "serverState_12".
        SPStore.putBoolean(context, "serverState_" + getVersionCode(context), state);
    }

    public static Boolean getServerState(Context context) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return false;
        }
        return SPStore.getBoolean(context, "serverState_" + getVersionCode(context), false);
    }

    /**
     * Returns 0 for a null context or an unknown package. The keyed settings then use a suffix
     * such as "location_0".
     */
    public static int getVersionCode(Context context) {
        if (context == null) return 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取 app 版本失败");
        }
        return 0;
    }


    /**
     * 设置登录的userid
     *
     * @param context
     * @param userid
     */
    public static void setLoginId(Context context, String userid) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return;
        }
        // This key has no version suffix, unlike location and server state.
        SPStore.putString(context, "loginId", userid);
    }

    /**
     * 获取登录的 userid
     *
     * @param context
     * @return
     */
    public static String getLoginId(Context context) {
        if (null == context) {
            Log.e(TAG, "context不能为空");
            return "";
        }
        return SPStore.getStringWithDefault(context, "loginId", "");
    }
}
