/*
 * Uploads app logs to a server along two paths. In the first, init registers a broadcast receiver
 * and arms a heartbeat alarm; each alarm re-arms itself and pushes all behaviour-log records from
 * the local database on a new thread. The server's reply to that upload can change the stored
 * interval and restart the alarm. In the second, callers upload crash or run-log files from a
 * directory, one request per .log file, gated on network type and confirmed by a dialog on mobile
 * data. The shared counters index, failCount and totalCount track one batch of file uploads, so
 * the caller hears the first failure or a final success.
 */
package cn.ixdevo.appbase.LogsUpload;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;

import cn.ixdevo.appbase.R;
import cn.ixdevo.base.CallbackBase;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api.UploadBehaviorLog;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity.Behaviorloglist_sub;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity.Loglist_sub;
import cn.ixdevo.storage.sharepreference.AppInfoManager;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.DeviceInfo;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.LogConfigurator;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogsUploadManager {
    /**
     * Eagerly created singleton. init must be called with a context before anything else, because
     * every other method uses the stored context.
     */
    private static LogsUploadManager instance = new LogsUploadManager();
    private AlarmManager am;
    private PendingIntent pendingIntent;
    /**
     * Default heartbeat interval in milliseconds (60 * 1000 = 60 s). It is used whenever no
     * "interval" value has been stored.
     */
    private final int HEARTBEAT_INTERVAL = 60 * 1000;
    /**
     * init appends "." plus the package name, giving for example HeartBeatAction.<package>. The
     * receiver filter and the alarm intent both use that final value, so init must run before
     * scheduleHeartbeat.
     */
    private String ACTION_SENDING_HEARTBEAT = "HeartBeatAction";
    private Context context = null;

    /**
     * Per-batch counters for uploadLog, reset at the start of each batch and shared by all its
     * replies. totalCount is the file count, index is the 1-based number of the next reply, and
     * failCount is the number of failures so far.
     */
    private int failCount = 0;
    private int totalCount = 0;
    private int index = 1;

    public LogsUploadManager() {

    }

    public static LogsUploadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            Logger.getLogger().e("context为空");
            return;
        }
        this.context = context;
        ACTION_SENDING_HEARTBEAT += ("." + context.getPackageName());
        IntentFilter heartbeatFilter = new IntentFilter();
        heartbeatFilter.addAction(ACTION_SENDING_HEARTBEAT);
        // The receiver is registered before the first alarm is armed, so the first broadcast is
        // already caught.
        context.registerReceiver(heartBeatReceiver, heartbeatFilter);
        //开启定时任务
        int interval = SPStore.getInt(context, "interval", HEARTBEAT_INTERVAL);
        // Uses the interval that an earlier behaviour-log upload saved from the server; otherwise
        // it falls back to 60 s.
        scheduleHeartbeat(interval);
    }


    //开启定时器
    private void scheduleHeartbeat(int interval) { //单位毫秒
        // interval / 1000 is integer division, so an interval of 1500 ms is logged as 1 second.
        Logger.getLogger().d("日志上传心跳间隔：" + interval / 1000 + "秒");
        // The PendingIntent is created once and then reused. This lets cancelHeartbeatTimer and
        // later rescheduling target the same alarm.
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            if (pendingIntent == null) {
                Logger.getLogger().e("pendingIntent 初始化失败");
                return;
            }
        }
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and above, a one-shot exact alarm is set that also fires in Doze, and the
        // receiver re-arms it each time. Below 23, an inexact repeating alarm is set, which needs
        // no re-arming.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + interval,
                    pendingIntent);
        } else {
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + interval,
                    interval,
                    pendingIntent);
        }
    }

    //关闭定时器
    private void cancelHeartbeatTimer() {
        // Before scheduleHeartbeat has created the PendingIntent, there is no alarm to cancel.
        if (pendingIntent == null) {
            return;
        }


        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(pendingIntent);
    }

    private BroadcastReceiver heartBeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // 下一个心跳请求
            if (Build.VERSION.SDK_INT >= 23) {
                int interval = SPStore.getInt(context, "interval", HEARTBEAT_INTERVAL);
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + interval,
                        pendingIntent);
            }
            //发心跳包
            if (intent.getAction().equals(ACTION_SENDING_HEARTBEAT)) {
                sendHeartBeatPacket();
            }
        }
    };


    private void sendHeartBeatPacket() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the upload is handed off.
        PowerManager.WakeLock wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "HeartBeat_Wakelock");//创建一个保持cpu运行的唤醒锁
        wakelock.acquire();//获取事件锁
        try {
            //上传行为日志

            Observable.just("")
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Logger.getLogger().d("开始上传行为日志内容");
                            uploadBehaviorLog();
                        }
                    });

        } finally {
            wakelock.release();//释放事件锁
        }
    }

    /**
     * 普通上传日志 不含弹框提示
     * logType:
     * 1.崩溃日志
     * 2.普通运行日志
     *
     * @param logType
     * @param overCityLimit 是否允许在2G/3G/4G网络下上传日志
     */

    public void uploadGeneralLog(String logType, boolean overCityLimit) {
        // With no callback, a disallowed network type skips the upload without reporting anything.
        if (checkUploadState(overCityLimit, null)) {
            uploadLog(logType, null);
        }
    }

    /**
     * 默认不允许在2G/3G/4G网络下上传
     *
     * @param logType
     */
    public void uploadGeneralLog(String logType) {
        uploadGeneralLog(logType, false);
    }

    /**
     * 普通上传日志 含弹框提示
     * logType:
     * 1.崩溃日志
     * 2.普通运行日志
     */
    public void uploadGeneralLog(Context context, final String logType, final
    CallbackBase<UploadEndLog.Outparam> callbackBase) {


        // On mobile data the user decides: OK uploads without any further network check, and
        // Cancel reports a failure. On any other network, checkUploadState decides with mobile
        // data disallowed, and it reports the no-network case itself. The given context must be
        // able to show a dialog, such as an Activity.
        if (NetUtil.check2G3G4G(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.af_is_no_wifi_upload))
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callbackBase != null) {
                                // The message is built from the manager's stored context, not the
                                // dialog's context, so init must have run.
                                callbackBase.onFailed(LogsUploadManager.this.context.getString(R.string
                                        .af_cancel_uoload_log));
                            }
                        }
                    });
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadLog(logType, callbackBase);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            if (checkUploadState(false, callbackBase)) {
                uploadLog(logType, callbackBase);
            }
        }
    }


    /**
     * 上传日志
     * logType:
     * 1.崩溃日志
     * 2.普通运行日志
     */
    private void uploadLog(String logType, final CallbackBase<UploadEndLog.Outparam> callbackBase) {
        String url = "";
        // Type "1" reads the crash directory and type "2" reads the app's upload_log folder on
        // external storage. Any other type leaves url empty; the directory check then fails and
        // the empty-list branch is taken.
        if (logType.equals("1")) {
            url = FileUtil.getPackageCrashPath(context);
        } else if (logType.equals("2")) {
            url = Environment.getExternalStorageDirectory()
                    .toString() + "/Android/data/" + context.getPackageName() + "/upload_log/";
        }
        File fileDir = new File(url);
        // files starts as an empty array, so a missing directory goes straight to the empty-list
        // branch. listFiles can return null on an I/O error, which is why the check below also
        // tests for null.
        File files[] = new File[0];
        // 如果目录存在且是个目录
        if (fileDir.exists() && fileDir.isDirectory()) {
            files = fileDir.listFiles(FileUtil.getFileExtensionFilter
                    (".log"));
        }

        // When there is nothing to upload, the callback receives an empty success result rather
        // than a failure.
        if (files == null || files.length <= 0) {
            if (callbackBase != null) {
                callbackBase.onSuccess(new UploadEndLog.Outparam());
            }
            Logger.getLogger().d("--->log 文件列表为空，不上传");
            return;
        }
        // totalCount sets how many replies end the batch. For example, three files produce replies
        // with index 1, 2 and 3, and the third one triggers LogConfigurator.init.
        totalCount = files.length;
        index = 1;
        failCount = 0;
        for (final File f : files) {
            if (f == null || !f.exists()) continue;
            UploadEndLog.Inparam inparam = new UploadEndLog.Inparam();
            inparam.set_loglist(new ArrayList<Loglist_sub>());
            Loglist_sub loglist_sub = new Loglist_sub();
            loglist_sub.set_appid(AppUtil.getWDAppID(context));
            loglist_sub.set_appversion(String.valueOf(AppUtil.getVersionCode(context)));
            loglist_sub.set_digest("");
            loglist_sub.set_end("0");
            loglist_sub.set_endinfo(DeviceInfo.getDeviceInfo());
            loglist_sub.set_endlogtime(String.valueOf(System.currentTimeMillis()));
            loglist_sub.set_endos(DeviceInfo.getSystemVersion());
            loglist_sub.set_recorder(AppInfoManager.getLoginId(context));
            loglist_sub.set_type(logType);
            // Each file goes in its own request holding a single loglist entry. That entry's
            // content is the file name, a newline, and the text returned by FileUtil.readFile.
            loglist_sub.set_content(f.getName() + ":\n" + FileUtil.readFile(f, 1024 * 1024));
            inparam.get_loglist().add(loglist_sub);
            upload(f, inparam, callbackBase);
        }
    }

    /**
     * 上传日志
     *
     * @param inparam
     */
    private void upload(final File file, UploadEndLog.Inparam inparam, final CallbackBase<UploadEndLog.Outparam>
            callbackBase) {

        // The header type=uploadLog tags the request. Inside the listener, index counts replies as
        // they arrive, not which file replied.
        inparam.addHeader("type", "uploadLog");
        UploadEndLog.execute(inparam, new UploadEndLog.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("--->日志上传失败onError：" + message + "，index：" + index +
                        "，totalCount：" + totalCount);
                // Only the first failure in a batch reaches the callback, because failCount is
                // still 0 at that point.
                if (failCount == 0 && callbackBase != null) {
                    callbackBase.onFailed(context.getString(R.string.af_upload_log_fail));
                }

                // If the last reply is an error, the log configuration is still reinitialized, but
                // no success is reported.
                if (index == totalCount) {
                    Logger.getLogger().d("--->onError：日志全部上传完成，重新初始化日志配置");
                    LogConfigurator.init(context);
                }
                index++;
                failCount++;
            }

            @Override
            public void onSuccess(UploadEndLog.Outparam result) {
                int rowCount = 0;
                try {
                    // A missing or non-numeric rowcount makes parseInt throw. rowCount then stays
                    // 0, which the check below treats as a failure.
                    rowCount = Integer.parseInt(result.get_data().get_rowcount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A reply counts as success only with errcode "0" and at least one row written.
                // Only then is the local file deleted, so later batches will not list it again.
                if (result.get_errcode().equals("0") && rowCount > 0) {
                    Logger.getLogger().d("--->日志上传成功，删除上传成功的日志，index：" + index +
                            "，totalCount：" + totalCount);
                    boolean isDeleteSuccessfully = file.delete();
                    Logger.getLogger().d("--->日志：" + file.getName() + ",删除结果：" +
                            isDeleteSuccessfully);
                    if (index == totalCount) {
                        Logger.getLogger().d("--->onSuccess：日志全部上传完成，重新初始化日志配置");
                        LogConfigurator.init(context);
                        // onSuccess reaches the caller only when the last reply succeeds and no
                        // earlier reply failed. For example, three files with one failure produce
                        // a single onFailed and no onSuccess.
                        if (failCount == 0 && callbackBase != null) {
                            callbackBase.onSuccess(result);
                        }
                    }
                } else {
                    // A rejected reply counts as a failure, and the file stays on disk for a later
                    // batch.
                    if (failCount == 0 && callbackBase != null) {
                        callbackBase.onFailed(context.getString(R.string.af_upload_log_fail));
                    }
                    failCount++;
                }
                // index advances on every reply, so the reply numbered totalCount is the last one
                // of the batch.
                index++;
            }
        });
    }

    /**
     * 判断当前网络环境是否允许上传日志
     *
     * @param canUploadLogIn2G3G4G
     * @return 是否允许上传日志
     */
    private boolean checkUploadState(boolean canUploadLogIn2G3G4G, CallbackBase<UploadEndLog
            .Outparam> callbackBase) {
        boolean canUploadLog = false;
        // Mobile data is checked first, and the caller's flag decides for it. Wi-Fi always allows
        // the upload, and having no network is reported to the callback. A connection that is
        // neither mobile nor Wi-Fi returns false without reporting.
        if (NetUtil.check2G3G4G(context)) {
            canUploadLog = canUploadLogIn2G3G4G;
            Logger.getLogger().d("--->当前连接2G/3G/4G，是否可以上传日志：" +
                    canUploadLog);
        } else if (NetUtil.checkWifi(context)) {
            canUploadLog = true;
            Logger.getLogger().d("--->当前连接Wi-Fi，可以上传日志");
        } else if (!NetUtil.isConnectNetwork(context)) {
            Logger.getLogger().e("--->当前无网络，不进行日志上传");
            if (callbackBase != null) {
                callbackBase.onFailed(context.getString(R.string.af_upload_log_no_net));
            }
        }
        return canUploadLog;
    }

    //上传行为日志
    private void uploadBehaviorLog() {
        // Runs on the thread started by sendHeartBeatPacket, and sends every stored record in one
        // request.
        List<BehaviorLogEntity> logs = AFDBInterface.getInstance().getAllBehaviorLog();
        if (logs == null || logs.size() == 0) {
            Logger.getLogger().d("--->行为日志列表为空，不上传");
            return;
        }
        // IDs are collected from the same list that is sent, so only the uploaded rows are deleted
        // on success. Records stored in the meantime are not in this list and stay in the database
        // for the next heartbeat.
        final ArrayList idList = new ArrayList();
        ArrayList<Behaviorloglist_sub> behaviorLogList = new ArrayList<>();
        for (BehaviorLogEntity entity : logs) {

            idList.add(entity.getId());

            Behaviorloglist_sub sub = new Behaviorloglist_sub();
            sub.set_userid(entity.getUserID());
            sub.set_lastpagename(entity.getLastPageName());
            sub.set_pagename(entity.getPageName());
            sub.set_widgetname(entity.getWidgetName());
            sub.set_opertype(entity.getOperType());
            sub.set_operatetime(String.valueOf(entity.getOperateTime()));
            sub.set_appid(entity.getAppID());
            sub.set_appversion(entity.getAppVersion());
            sub.set_endinfo(entity.getEndInfo());
            sub.set_endos(entity.getEndOs());

            behaviorLogList.add(sub);
        }

        UploadBehaviorLog.Inparam inparam = new UploadBehaviorLog.Inparam();
        inparam.set_behaviorloglist(behaviorLogList);
        inparam.addHeader("type", "uploadLog");
        UploadBehaviorLog.execute(inparam, new UploadBehaviorLog.ResultListener() {
            @Override
            public void onError(String s) {
                // On error nothing is deleted, so the same records are sent again at the next
                // heartbeat.
                Logger.getLogger().e("上传行为日志失败：" + s);
            }

            @Override
            public void onSuccess(UploadBehaviorLog.Outparam outparam) {
                if (outparam.get_errcode()
                        .equalsIgnoreCase("0")) {
                    AFDBInterface.getInstance().deleteBehaviorLog(idList);
                    Logger.getLogger().d("上传行为日志成功");


                    // The server's interval is in milliseconds, and a blank or non-numeric value
                    // falls back to 60000. A value that differs from the stored one is saved, and
                    // the alarm is cancelled and re-armed. For example, stored 60000 and a server
                    // value of "300000" move the heartbeat to 5 minutes, while stored 300000 and
                    // an unparsable reply reset it to 60 s.
                    int reSetInterval = SPStore.getInt(context, "interval", HEARTBEAT_INTERVAL);
                    int serviceInterval = HEARTBEAT_INTERVAL;
                    try {
                        serviceInterval = Integer.parseInt(outparam.get_data().get_interval());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (serviceInterval != reSetInterval) {
                        Logger.getLogger().d("--->服务器返回日志上传时间：" + serviceInterval + "与当前本地保存时间：" + reSetInterval + "不同，更新日志上传时间");
                        SPStore.putInt(context, "interval", serviceInterval);
                        // Cancel and schedule both use the same PendingIntent, so the old alarm is
                        // replaced rather than left running alongside a new one.
                        LogsUploadManager.this.cancelHeartbeatTimer();
                        LogsUploadManager.this.scheduleHeartbeat(serviceInterval);
                    }

                } else {
                    Logger.getLogger().e("上传行为日志失败，code：" + outparam.get_errcode() + "\n errMsg：" +
                            outparam.get_errmsg());
                }
            }
        });
    }


}
