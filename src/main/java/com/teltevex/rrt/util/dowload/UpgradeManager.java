/*
 * Checks a remote service for a newer version of the running app, asks the user to confirm, then
 * downloads the APK and starts its installation. upgradeApp reads the app ID and version code, and
 * getUpdateVersion fetches update info off the main thread. alertUpdateApk shows the prompt, then
 * routes to a dialog fragment when the context is an AppCompatActivity, or otherwise to a floating
 * progress view driven by download and downloadCallback. A single shared instance holds the
 * current URL, target file path and progress view; the URL is also saved to preferences so the
 * foreground and background hooks can show or hide the progress view for a download still running.
 */
package com.teltevex.rrt.util.dowload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.ixdevo.appbase.upgrade.DownloadProgressView;
import cn.ixdevo.appbase.upgrade.UpdateInfo;
import cn.ixdevo.appbase.upgrade.UpgradeDataManager;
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

import com.teltevex.rrt.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradeManager implements ForeOrBackRegister {
    /**
     * Built once from the context passed to the first getInstance call and reused for every later
     * request, whatever context later callers pass.
     */
    private static UpgradeDataManager upgradeDataManager;
    /**
     * Collects the version-check subscriptions; nothing in this class unsubscribes or clears it.
     */
    private static CompositeSubscription compositeSubscription;
    private static UpgradeManager instance;
    private Context mContext;
    /**
     * Blocks a new version check while set; only the toast-based download path sets and clears it.
     */
    private boolean isRunning = false;
    /**
     * Makes onUpdate read the total file size from the download record once per download;
     * downloadApkWithUI resets it before each start.
     */
    private boolean isFirstGet = true;
    private String filePath;
    private DownloadProgressView downloadProgressView;
    /**
     * Total size in bytes used for the progress text; -1 makes onUpdate show only the downloaded
     * amount.
     */
    private long totalSize = 0;
    /**
     * Time in milliseconds of the last progress text refresh, used to limit refreshes to one per
     * 500 ms.
     */
    private long lastTime = 0;
    private DecimalFormat df;

    private String mUrl;

    /**
     * Lazy singleton without synchronization, so it is meant to be called from one thread; the
     * context is used only on the first call.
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
     * Reads the integer meta-data key WdAppID from the manifest and the installed versionCode,
     * then asks the server for an update; nothing happens while a toast-driven download is
     * running.
     */
    public void upgradeApp(AppCompatActivity activity) {
        if (!isRunning) {
            mContext = activity;
            int appId;
            String versionCode = "";
            try {
                // A missing meta-data bundle throws NullPointerException and is caught below; a
                // bundle without the key yields 0 from getInt, so the check still runs with app ID
                // 0.
                appId = activity.getPackageManager().getApplicationInfo(
                        activity.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getInt("WdAppID");
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                Logger.getLogger().e("未配置应用中心ID");
                e.printStackTrace();
                return;
            }

            // If the package lookup fails, the version stays an empty string and is still sent.
            try {
                versionCode = String.valueOf(activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            getUpdateVersion(activity, String.valueOf(appId), versionCode);
        }
    }

    /**
     * Same flow as the activity overload, but a plain context never takes the dialog-fragment
     * download path in alertUpdateApk.
     */
    @Deprecated
    public void upgradeApp(Context context) {
        if (!isRunning) {
            mContext = context;
            int appId;
            String versionCode = "";
            try {
                appId = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getInt("WdAppID");
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                Logger.getLogger().e("未配置应用中心ID");
                e.printStackTrace();
                return;
            }

            try {
                versionCode = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            getUpdateVersion(context, String.valueOf(appId), versionCode);
        }
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main thread, which the
     * dialog shown from onNext requires.
     */
    private void getUpdateVersion(final Context context, String appId, String version) {
        Logger.getLogger().d("请求最新程序版本号：appID: " + appId + "  version: " + version);
        compositeSubscription.add(upgradeDataManager.getUpdateVersion(appId, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are only logged; the user sees nothing.
                        Logger.getLogger().e("获取程序版本数据错误："
                                + e.getMessage());
                    }

                    @Override
                    public void onNext(UpdateInfo info) {
                        // A successful response only counts as an update when version, notes and
                        // address are all non-null; any null is read as already up to date.
                        if (info.getSuccflag()) {
                            String newVersion = info.getData().getLatestVersion();
                            String updateText = info.getData().getUpdateContent();
                            String apkPath = info.getData().getUpdateAddress();
                            if (newVersion == null || apkPath == null || updateText == null) {
                                Logger.getLogger().d("不需要升级，已是最新版本");
                            } else {
                                Logger.getLogger().d("需要升级版本," + newVersion);
                                alertUpdateApk(context, newVersion, updateText, apkPath);
                            }
                        } else {
                            // A failed response carries the server's error code and message, which
                            // are only logged.
                            int errorCode = info.getErrcode();
                            String errorMsg = info.getErrmsg();
                            Logger.getLogger().e("获取程序版本数据错误，errcode: " + errorCode + " errmsg: " + errorMsg);
                        }
                    }
                }));
    }

    /**
     * The title joins the upgrade label with the new version; confirming picks the download path
     * from the runtime type of the context.
     */
    private void alertUpdateApk(final Context context, String version,
                                String updateText, final String apkPath) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(R.string.upgrade) + "，"
                + context.getString(R.string.new_version_code) + "：" + version);
        alertDialog.setMessage(updateText);
        alertDialog.setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // An activity can host the dialog fragment; any other context falls back
                        // to the floating progress view.
                        if (context instanceof AppCompatActivity) {
                            downloadApkWithView((AppCompatActivity) context, apkPath);
                        } else {
                            downloadApkWithUI(context, apkPath);
                        }
                    }
                });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * A path not starting with "http" is treated as relative and prefixed with the stored
     * DOWNLOAD_FILE base, e.g. "apk/a.apk" becomes base + "/apk/a.apk"; the resolved URL goes to
     * DownloadDialog through its arguments bundle.
     */
    private void downloadApkWithView(AppCompatActivity context, String apkPath) {
        Bundle bundle = new Bundle();
        String url = apkPath;
        if (!apkPath.startsWith("http")) {
            url = SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + apkPath;
        }
        bundle.putString("url", url);
        DownloadDialog progressDialog = DownloadDialog.newInstance(bundle);
        progressDialog.show(context.getSupportFragmentManager(), "downloadDialog");
    }


    /**
     * On API 23 and above, when overlay permission is missing, asks the user and opens the system
     * overlay-permission settings screen on OK; below API 23 it does nothing.
     */
    private void check23SDK() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(mContext)) {
                //若没有权限，提示获取.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                builder.setTitle(R.string.Whether_to_allow_the_pop_up_window)
                        .setNegativeButton(mContext.getString(android.R.string.cancel), null);
                builder.setPositiveButton(mContext.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = null;
                                if (Build.VERSION.SDK_INT >= 23) {
                                    intent = new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                }
                                mContext.startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    // 用Toast提示下载过程
    private void downloadApk(final Context context, String apkPath) {
        // Always prefixes the stored base address, so apkPath must be relative here; the file is
        // written to temp.apk in the download directory, replacing the name of the remote file.
        try {
            URL url = new URL(SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + apkPath);
            String path = FileUtil.getStorageDownloadPath() + "/temp.apk";
            DownloadManager.getInstance().download(context, url, path, new AFCallback<String>() {
                @Override
                public void onStart(String s) {
                    Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();
                    // Set on start and cleared on success or failure, so upgradeApp skips new
                    // checks in between.
                    UpgradeManager.this.isRunning = true;
                }

                @Override
                public void onProcess(int i) {
                    // Shows one toast per progress callback, with the percentage reported by the
                    // download manager.
                    Toast.makeText(context, context.getString(R.string.download_progress)
                            + ": " + i + "%", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    SystemProcessUtil.installApk(context, s);
                    UpgradeManager.this.isRunning = false;
                }

                @Override
                public void onFailed(String s) {
                    Toast.makeText(context, context.getString(R.string.app)
                                    + context.getString(R.string.download_fail) + "，"
                                    + context.getString(R.string.please_check_network),
                            Toast.LENGTH_LONG).show();
                    UpgradeManager.this.isRunning = false;
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Logger.getLogger().e("文件地址错误");
        }
    }

    // 用自定义的View来显示进度
    private void downloadApkWithUI(final Context context, String apkPath) {
        // Asks for overlay permission first because the progress view is shown on top of other
        // windows.
        check23SDK();
        isFirstGet = true;
        totalSize = 0;

        // Uses the text after the last "/" as the local file name, e.g. "x/y/app.apk" gives
        // "app.apk"; a path with no "/" is used whole.
        final String fileName = apkPath.substring(apkPath.lastIndexOf("/") + 1);
        try {
            mUrl = apkPath.startsWith("http") ? apkPath
                    : SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + "/" + apkPath;
            // Saved so changeToForeground can find this download after the instance state is gone
            // or out of date.
            SPStore.putString(context, "mUrl", mUrl);
            DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            if (entity != null) {
                // A record left failed from an earlier run is reset to paused so the download
                // manager treats it as resumable.
                if (entity.getState() == DownloadManager.DOWNLOAD_FAIL) {
                    // 把上次下载失败的状态强行设置为暂停状态
                    entity.setState(DownloadManager.DOWNLOAD_PAUSE);
                    AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                }
            }

            final URL url = new URL(mUrl);
            downloadProgressView = DownloadProgressView.getInstance(context);
            // Tapping the view resumes a paused or failed download; a running one is left alone.
            downloadProgressView.setRootClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
                    if (entity != null) {
                        if (entity.getState() == DownloadManager.DOWNLOAD_PAUSE
                                || entity.getState() == DownloadManager.DOWNLOAD_FAIL) {// 如果是暂停或失败，则强制为继续下载
                            entity.setState(DownloadManager.DOWNLOAD_PAUSE);
                            AFDBInterface.getInstance().insertOrUpdateDownload(entity);
                            download(url, fileName);
                        }
                    }
                }
            });
            downloadProgressView.show();
            downloadProgressView.moveToBottomCenter();

            // If a task for this URL is already active, only the view is re-shown and no second
            // task is added.
            if (DownloadManager.getInstance().isAlive(mUrl)) {
                Logger.getLogger().d("--->当前连接正在下载中...");
                return;
            }
            downloadProgressView.setTipText(context.getString(R.string.ready_to_download) + "：");
            downloadProgressView.setDownloadedAndTotalText("-");
            // The label and the "-" placeholder are shown until the first progress update arrives.
            download(url, fileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * One callback object shared by every task started through download; it updates whatever
     * progress view the instance currently holds.
     */
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {
        @Override
        public void onStateChange(String s, int state) {
            if (state == DownloadManager.DOWNLOAD_PAUSE) {
                downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_pause) + "：");
            }
        }

        @Override
        public void onStart(String s) {
            downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.downloading) + "：");
        }

        @Override
        public void onProcess(int i) {
        }

        // Installs from filePath, set by download, not from the callback argument; the finally
        // block runs the install and releases the view even if updating or dismissing the view
        // throws.
        @Override
        public void onSuccess(String s) {
            try {
                downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_success));
                downloadProgressView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                SystemProcessUtil.installApk(AppUtil.applicationContext, filePath);
                downloadProgressView.release();
                downloadProgressView = null;
            }
        }

        @Override
        public void onFailed(String s) {
            // Marks the stored record as paused so the next tap on the view resumes the download.
            downloadProgressView.setTipText(AppUtil.applicationContext.getString(R.string.download_fail_click_retry) + "：");
            DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            if (entity != null) {
                entity.setState(DownloadManager.DOWNLOAD_PAUSE);
            }
            AFDBInterface.getInstance().insertOrUpdateDownload(entity);
        }

        @Override
        public void onUpdate(String s, long length) {
            // Reads the total size from the stored download record on the first update of each
            // download.
            if (isFirstGet) {
                DownloadEntity entity = AFDBInterface.getInstance().getDownloadEntity(s);
                if (entity != null) {
                    totalSize = entity.getFileTotalSize();
                }
                isFirstGet = false;
            }

            if (df == null) {
                df = new DecimalFormat("###0.00");
            }

            long currentTime = System.currentTimeMillis();
            // Refreshes at most once per 500 ms. For example, length 5,242,880 and totalSize
            // 10,485,760 give "5.00M/10.00M" and "50%".
            if (currentTime - lastTime > 500) {// 500毫秒更新一次
                lastTime = currentTime;
                String downloadedSize = df.format(length / 1024.0 / 1024.0);
                if (totalSize != -1) {
                    String downloadTotalSize = df.format(totalSize / 1024.0 / 1024.0);
                    downloadProgressView.setDownloadedAndTotalText(downloadedSize + "M/" + downloadTotalSize + "M");
                    // Multiplies before dividing so integer division keeps the whole percentage
                    // instead of rounding to 0.
                    int progress = (int) (length * 100 / totalSize);
                    downloadProgressView.setProgressText(progress + "%");
                } else {
                    downloadProgressView.setDownloadedAndTotalText(downloadedSize + "M");
                }
            }
        }
    };

    /**
     * Records the full local path for the install step in onSuccess, then queues the task in the
     * shared download directory with size -1.
     */
    private void download(URL url, String fileName) {
        filePath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        DownloadManager.getInstance().addTask(url, fileName, "",
                -1, FileUtil.getStorageDownloadPath(), fileName, downloadCallback);
    }

    @Override
    public void changeToForeground() {
        // Reads the URL back from preferences; an empty default means no saved download, and the
        // view is shown only if the manager reports that URL as active.
        mUrl = SPStore.getStringWithDefault(AppUtil.applicationContext, "mUrl", "");
        if (DownloadManager.getInstance().isAlive(mUrl)) {
            // onSuccess sets the view to null, so a new instance is fetched with the application
            // context.
            if (downloadProgressView == null) {
                downloadProgressView = DownloadProgressView.getInstance(AppUtil.applicationContext);
            }
            downloadProgressView.show();
            downloadProgressView.moveToBottomCenter();
        }
    }

    @Override
    public void changeToBackground() {
        // Hides the floating view while the app is in the background; failures while dismissing
        // are logged and ignored.
        if (downloadProgressView != null) {
            try {
                downloadProgressView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
