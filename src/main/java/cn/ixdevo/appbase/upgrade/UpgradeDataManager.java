/*
 * Thin wrapper over the UpgradeService from AppBaseRetrofit that forwards an app ID and current
 * version to the regular or HD version-check endpoint and returns its Observable.
 */
package cn.ixdevo.appbase.upgrade;

import android.content.Context;

import cn.ixdevo.appbase.AppBaseRetrofit;

import rx.Observable;

public class UpgradeDataManager {

    private UpgradeService upgradeService;

    public UpgradeDataManager(Context context) {
        upgradeService = AppBaseRetrofit.getInstance(context).getUpgradeService();
    }

    public Observable<UpdateInfo> getUpdateVersion(String appId, String version) {
        return upgradeService.getUpdateVersion(appId, version);
    }

    public Observable<UpdateInfo> getHDUpdateVersion(String appId, String version){
        return upgradeService.getHDUpdateVersion(appId, version);
    }
}
