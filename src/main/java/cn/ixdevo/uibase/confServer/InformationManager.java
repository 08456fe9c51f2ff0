/*
 * Decides where a launching activity goes next by asking the server for a notice. It reads the app
 * id from manifest metadata, derives a city code from the stored location, adds the app version
 * code, and requests a notice through ServicesDataManager on the IO scheduler, with results
 * delivered on the main thread. A usable notice URL opens AFWebViewActivity with nextActivity as
 * its follow-up; missing metadata, a request error, a nonzero errcode, or a null or empty field
 * sends the user straight to nextActivity. Whenever a new screen is started, the caller is
 * finished one second later by an RxJava timer on the main thread.
 */
package cn.ixdevo.uibase.confServer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixdevo.appbase.services.ServicesDataManager;
import cn.ixdevo.appbase.services.address.NoticeEntity;
import cn.ixdevo.network.core.AFCompositeSubscription;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.uibase.AFWebViewActivity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InformationManager {
    /**
     * If the manifest has no metadata at all, metaData is null and getInt throws
     * NullPointerException, which the catch covers; if metadata exists but lacks the key,
     * Bundle.getInt returns 0 instead of throwing.
     */
    public void getNewNotice(final Activity activity, final Class<?> nextActivity) {
        int appId;
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appId = appInfo.metaData.getInt("WdAppID");
        } catch (NullPointerException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.getLogger().e("没有配置WdAppID属性，直接进入下一步");
            jumpToNextActivity(activity, nextActivity);
            return;
        }
        // The code starts at the default and is replaced by the text before the first comma of a
        // stored location, e.g. "310100,x" gives "310100". The input ",x" yields an empty first
        // part and falls back, and "," splits into an empty array, so arr[0] throws and the catch
        // falls back too.
        String cityCode = "000000";
        String location = AppInfoManager.getLocation(activity);
        if (!TextUtils.isEmpty(location)) {
            try {
                String[] arr = location.split(",");
                cityCode = arr[0];
                if (TextUtils.isEmpty(cityCode)) {
                    cityCode = "000000";
                }
            } catch (Exception e) {
                e.printStackTrace();
                cityCode = "000000";
            }
        }
        int version = AppUtil.getVersionCode(activity);
        ServicesDataManager mServicesDataManager = new ServicesDataManager(activity);

        // The request runs on IO threads while every callback below runs on the main thread, which
        // the Toast and startActivity calls need.
        AFCompositeSubscription.getCompositeSubscription().add(mServicesDataManager.getNewNotice(appId, cityCode, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().e("获取程序新消息通知错误：" + e.toString());
                        jumpToNextActivity(activity, nextActivity);
                    }

                    @Override
                    public void onNext(NoticeEntity entity) {
                        if (entity == null) {
                            Logger.getLogger().e("出参解析错误");
                            jumpToNextActivity(activity, nextActivity);
                            return;
                        }
                        if (entity.getErrcode() != 0) {
                            Logger.getLogger().e("获取程序新消息通知错误，errcode: " + entity.getErrcode() + "  errmsg: " + entity.getErrmsg());
                            Toast.makeText(activity, entity.getErrmsg(), Toast.LENGTH_LONG).show();
                            jumpToNextActivity(activity, nextActivity);
                            return;
                        }
                        NoticeEntity.Data data = entity.getData();
                        if (data == null) {
                            Logger.getLogger().e("获取程序新消息通知错误，data为空");
                            jumpToNextActivity(activity, nextActivity);
                            return;
                        }
                        Logger.getLogger().d("获取程序新消息通知数据：" + data.toString());
                        String url = data.getNoticeUrl();
                        if (TextUtils.isEmpty(url)) {
                            Logger.getLogger().e("获取程序新消息通知错误，data为空");
                            jumpToNextActivity(activity, nextActivity);
                            return;
                        }
                        // The notice page takes over from here, and nextActivity becomes its
                        // follow-up, reached when the page closes or fails to load.
                        AFWebViewActivity.startActivity(activity, url, nextActivity);
                        // The caller is finished after one second on the main thread; the map's
                        // null result is discarded, and the subscription has no handlers.
                        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                            @Override
                            public Object call(Long aLong) {
                                activity.finish();
                                return null;
                            }
                        }).subscribe();
                    }
                })
        );
    }

    /**
     * This fallback starts nextActivity directly and finishes the caller after the same one-second
     * delay used on the notice path.
     */
    private void jumpToNextActivity(final Activity activity, final Class<?> nextActivity) {
        activity.startActivity(new Intent(activity, nextActivity));
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
            @Override
            public Object call(Long aLong) {
                activity.finish();
                return null;
            }
        }).subscribe();
    }
}
