/*
 * Checks a remote service for a newer app version, asks the user whether to upgrade, downloads the
 * APK and hands it to the system installer. An activity context downloads through DownloadDialog.
 * Any other context uses DownloadManager tasks whose shared callback updates a floating
 * DownloadProgressView. The download URL is stored in SPStore under "mUrl", so the foreground and
 * background hooks can show or hide the floating view for a task that is still running. The
 * instance, its data manager and its subscription container are static and created once, on the
 * first getInstance call.
 */
package cn.ixdevo.appbase.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.ixdevo.appbase.R;
import cn.ixdevo.appbase.upgrade.ui.DownloadDialog;
import cn.ixdevo.base.ForeOrBackRegister;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.SystemProcessUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 应用升级管理类
 */
public class UpgradeManager implements ForeOrBackRegister {

    /**
     * Lazily created singleton; the static data manager and subscription container are built
     * together with it, using the first caller's context.
     */
    private static UpgradeManager instance;
    private Context mContext;
    private static UpgradeDataManager upgradeDataManager;
    private static CompositeSubscription compositeSubscription;

    /**
     * 标记当前是否有更新在运行中
     */
    private boolean isRunning = false;

    /**
     * Only the first call's context is used to build the data manager; later contexts are ignored.
     */
    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradeManager();
            compositeSubscription = new CompositeSubscription();
            upgradeDataManager = new UpgradeDataManager(context);
        }
        return instance;
    }

    /**
     * Passing an activity lets the confirm button open the DownloadDialog fragment instead of the
     * floating overlay.
     */
    public void upgradeApp(AppCompatActivity context) {
        upgrade(context);
    }

    @Deprecated
    public void upgradeApp(Context context) {
        upgrade(context);
    }

    private void upgrade(Context context) {
        // Ignored while isRunning is set, so a second check cannot start during a download that
        // set the flag.
        if (isRunning) {
            return;
        }
        this.mContext = context;
        int appId;
        String versionCode = "";
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                Logger.getLogger().e("未配置应用中心ID");
                return;
            }
            // Reads the integer meta-data WdAppID; Bundle.getInt yields 0 when the key is absent.
            appId = metaData.getInt("WdAppID");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getLogger().e("未配置应用中心ID");
            e.printStackTrace();
            return;
        }
        // If package info cannot be read, versionCode stays empty and the request is still sent.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //调用是否需要升级接口
        getUpdateVersion(context, String.valueOf(appId), versionCode);
    }

    private void getUpdateVersion(final Context context, String appId, String verisonCode) {
        Logger.getLogger().d("请求最新程序版本号：appID: " + appId + "  version: " + verisonCode);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // dialog can be shown from onNext.
        Subscription subscription = upgradeDataManager.getUpdateVersion(appId, verisonCode)
                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在io线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在UI主线程
                .subscribe(new Subscriber<UpdateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().e("获取程序版本数据错误：" + e.getMessage());
                    }

                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        // An upgrade is offered only when the call succeeds and the version,
                        // content and address are all non-null; if any is null, the app is treated
                        // as up to date.
                        if (updateInfo.getSuccflag()) {//请求成功
                            String latestVersionCode = updateInfo.getData().getLatestVersion();
                            String updateContent = updateInfo.getData().getUpdateContent();
                            String updateAddress = updateInfo.getData().getUpdateAddress();
                            if (latestVersionCode != null && updateAddress != null && updateContent != null) {//表示需要升级
                                Logger.getLogger().d("需要升级版本," + latestVersionCode);
                                alertUpdateApk(context, latestVersionCode, updateContent, updateAddress);

                            } else {//表示不需要升级
                                Logger.getLogger().d("不需要升级，已是最新版本");
                            }
                        } else {//请求失败
                            int errcode = updateInfo.getErrcode();
                            String errmsg = updateInfo.getErrmsg();
                            Logger.getLogger().e("获取程序版本数据错误，errcode: " + errcode + " errmsg: " + errmsg);
                        }
                    }
                });
        // Kept in the shared CompositeSubscription together with the other version-check
        // subscriptions.
        compositeSubscription.add(subscription);
    }

    /**
     * 弹出应用更新提示框(新版需升级)
     */
    private void alertUpdateApk(final Context context, String latestVersionCode, String updateContent, final String updateAddress) {
        // The title joins the upgrade label, the new-version label and the server's version
        // string; the message is the update notes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(context.getString(R.string.upgrade) + "，" + context.getString(R.string.new_version_code) + "：" + latestVersionCode);
        builder.setMessage(updateContent);
        builder.setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //动态弹出提示框更新当前进度
                if (context instanceof AppCompatActivity) {
                    // Only an activity can host the DownloadDialog fragment; other contexts fall
                    // back to the floating overlay.
                    downloadApkWithView((AppCompatActivity) context, updateAddress);
                } else {
                    downloadApkWithUI(context, updateAddress);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 弹出下载对话框显示当前进度
     */
    private void downloadApkWithView(AppCompatActivity context, String updateAddress) {
        //设置参数
        Bundle bundle = new Bundle();
        String url;
        // Absolute addresses are used as is. A relative one such as "apk/app.apk" is appended to
        // the base stored under Environment/DOWNLOAD_FILE with a slash between them.
        if (updateAddress.startsWith("http")) {
            url = updateAddress;
        } else {
            url = SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + updateAddress;
        }
        // The resolved URL reaches DownloadDialog through its arguments under the key "url".
        bundle.putString("url", url);
        //开始下载
        DownloadDialog.newInstance(bundle).show(context.getSupportFragmentManager(), "downloadDialog");
    }

    /**
     * 6.0(SDK 23)以上需要检查悬浮窗权限
     */
    private void check23SDK() {
        // Only prompts the user to grant the overlay permission and returns; the caller goes on
        // with the download whether or not it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(mContext)) {
                //请在权限设置中打开"显示在其他应用上层"的权限
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                builder.setTitle(R.string.Whether_to_allow_the_pop_up_window)
                        .setNegativeButton(mContext.getString(android.R.string.cancel), null);
                builder.setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // 6.0才用动态权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        }
                        mContext.startActivity(intent);
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Always prefixes the stored base URL and saves to temp.apk in the download folder. It raises
     * isRunning on start, lowers it on success or failure, and installs the file it is given on
     * success.
     */
    private void downloadApk(final Context context, String updateAddress) {
        try {
            DownloadManager.getInstance().download(context,
                    new URL(SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + updateAddress),
                    FileUtil.getStorageDownloadPath() + "/temp.apk",
                    new AFCallback<String>() {
                        @Override
                        public void onStart(String param) {
                            Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();
                            isRunning = true;
                        }

                        @Override
                        public void onProcess(int process) {
                            Toast.makeText(context, context.getString(R.string.download_progress) + ": " + process + "%", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            //调用系统安装apk
                            SystemProcessUtil.installApk(context, filePath);
                            isRunning = false;
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            //提示文件下载失败
                            Toast.makeText(context, context.getString(R.string.app) + context.getString(R.string.download_fail) + "，" + context.getString(R.string.please_check_network), Toast.LENGTH_LONG).show();
                            isRunning = false;
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Logger.getLogger().e("文件地址错误");
        }
    }

    /**
     * Total file size used for the overlay text; -1 is handled in onUpdate as an unknown size.
     */
    private long totalSize = 0;

    /**
     * 在悬浮框中显示下载进度
     */
    private void downloadApkWithUI(Context context, String updateAddress) {
        //检查23版本的SDK
        check23SDK();
        // Reset so the next onUpdate reloads the total size from the download record for this
        // task.
        isFirstGet = true;
        totalSize = 0L;
        //创建下载任务
        final String fileName = updateAddress.substring(updateAddress.lastIndexOf("/") + 1);
        try {
            mUrl = updateAddress.startsWith("http") ? updateAddress
                    : SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + updateAddress;
            // Saved so changeToForeground can find this task again later.
            SPStore.putString(context, "mUrl", mUrl);
            //走到这里来有可能已经下载过，但是失败了
            DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            // A record left in the failed state is moved to paused, so it can be resumed like any
            // paused download.
            if (entity != null && entity.getState() == DownloadManager.DOWNLOAD_FAIL) {
                entity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(entity);
            }
            final URL url = new URL(mUrl);
            //动态弹出悬浮提示框显示下载进度
            downloadProgressView = DownloadProgressView.getInstance(context);
            // A tap resumes the task only when its record is paused or failed; a download in any
            // other state is left alone.
            downloadProgressView.setRootClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //继续下载当前url
                    DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
                    if (downloadEntity != null) {
                        if (downloadEntity.getState() == DownloadManager.DOWNLOAD_PAUSE
                                || downloadEntity.getState() == DownloadManager.DOWNLOAD_FAIL) {
                            downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                            AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
                            //可下载
                            download(url, fileName);
                        }
                    }
                }
            });
            // Shown first, because moveToBottomCenter waits for the next layout pass to know the
            // view's size.
            downloadProgressView.show();
            downloadProgressView.moveToBottomCenter();
            //判断是否已经在下载了
            if (DownloadManager.getInstance().isAlive(mUrl)) {
                Logger.getLogger().d("--->当前连接正在下载中...");
            } else {
                //准备下载
                downloadProgressView.setTipText(context.getString(R.string.ready_to_download) + "：");
                downloadProgressView.setDownloadedAndTotalText("-");
                //开始下载
                download(url, fileName);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private String filePath;
    /**
     * The path is kept in a field because onSuccess installs from it rather than from its callback
     * argument.
     */
    private void download(URL url, String fileName) {
        filePath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        DownloadManager.getInstance().addTask(url, fileName, "",-1, FileUtil.getStorageDownloadPath(), fileName, downloadCallback);
    }

    private boolean isFirstGet = true;
    private long lastTime = 0;
    private DecimalFormat df;
    private String mUrl;
    private DownloadProgressView downloadProgressView;
    /**
     * One callback instance serves every task added by download and always writes to the current
     * downloadProgressView field.
     */
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {
        @Override
        public void onStart(String newDown) {
            //刷新提示信息
            downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.downloading) + "：");
        }

        @Override
        public void onStateChange(String url, int newState) {
            //刷新界面状态变化
            if (newState == DownloadManager.DOWNLOAD_PAUSE) {
                //暂停了正在下载
                downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_pause) + "：");
            }
        }

        @Override
        public void onUpdate(String url, long currenByte) {
            //只初始化一次
            if (isFirstGet) {
                DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
                if (downloadEntity != null) {
                    totalSize = downloadEntity.getFileTotalSize();
                }
                isFirstGet = false;
            }
            if (df == null) {
                df = new DecimalFormat("###0.00");
            }
            //设置下载进度更新频率
            long nowTime = System.currentTimeMillis();
            // Throttles redraws to one per 500 ms; lastTime starts at 0, so the first update is
            // always shown.
            if (nowTime - lastTime > 500) {//设置500毫秒刷新一次
                lastTime = nowTime;
                // Bytes become megabytes with two decimals, so 5,242,880 bytes prints "5.00".
                String current = df.format(currenByte / 1024.0 / 1024.0);
                //显示"已下载/总大小"
                if (totalSize != -1) {
                    String total = df.format(totalSize / 1024.0 / 1024.0);
                    downloadProgressView.setDownloadedAndTotalText(current + "M" + "/" + total + "M");
                    //计算百分比
                    int percent = (int) (currenByte * 100 / totalSize);
                    downloadProgressView.setProgressText(percent + "%");
                } else {
                    downloadProgressView.setDownloadedAndTotalText(current + "M");
                }
            }

        }

        @Override
        public void onProcess(int process) {

        }

        @Override
        public void onFailed(String url) {
            // The tip asks the user to tap, and the record is set to paused so the root click
            // handler will resume it.
            downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_fail_click_retry) + "：");
            //失败了需要同步更新数据库中的状态设置为暂停状态
            DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            if (downloadEntity != null) {
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
            }
            //更新升级状态
            AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
        }

        @Override
        public void onSuccess(String filePath) {
            //提示文件下载成功然后消失
            try {
                // Dismissal sits in try so that the finally block still installs the APK and
                // releases the overlay even if dismiss throws.
                downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_success));
                downloadProgressView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //调用系统安装apk
                SystemProcessUtil.installApk(AppUtil.applicationContext, UpgradeManager.this.filePath);
                //释放悬浮框单例
                downloadProgressView.release();
                // Clearing the field after release makes the next download or foreground switch
                // build a fresh overlay.
                downloadProgressView = null;
            }
        }
    };

    /**
     * 进入前台
     */
    @Override
    public void changeToForeground() {
        // Restores the last download URL from preferences, falling back to an empty string when
        // none was saved.
        mUrl = SPStore.getStringWithDefault(AppUtil.applicationContext, "mUrl", "");
        //有正在下载中的任务
        if (DownloadManager.getInstance().isAlive(mUrl)) {
            //弹出下载悬浮框
            if (downloadProgressView == null) {
                // The overlay is rebuilt with the application context when the field was cleared
                // after a finished download.
                downloadProgressView = DownloadProgressView.getInstance(AppUtil.applicationContext);
            }
            downloadProgressView.show();
            downloadProgressView.moveToBottomCenter();
        }
    }

    /**
     * 进入后台
     */
    @Override
    public void changeToBackground() {
        //同步关闭正在下载的悬浮框
        if (downloadProgressView != null) {
            // Only hides the overlay; the singleton and field stay, so changeToForeground can show
            // the same view again.
            try {
                downloadProgressView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
