/*
 * Initialises process-wide libraries when the app starts and serves as the crash-defense callback
 * handler. onCreate installs crash defense with this object as its handler, then initialises the
 * database, analytics, recorder, logger and preferences, and configures PageStatus with an image,
 * tip text and colour for each empty or error page state. A caught exception is printed and
 * appended to a crash file, and a suspected black screen relaunches the app's launch activity.
 */
package com.teltevex.rrt.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.ixdevo.uibase.AFMultiDexApplication;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.teltevex.rrt.R;
import com.teltevex.rrt.util.crash.CrashFileUtil;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.wdanalytics.WdAnalytics;
import com.zlw.main.recorderlib.RecordManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.litepal.LitePal;

public class MyApplication extends AFMultiDexApplication implements IExceptionHandler {


    @Override
    public void onCreate() {
        super.onCreate();
        // initialize runs before install, and install is given this object, which is both the
        // Application and the IExceptionHandler whose callbacks below receive the caught
        // exceptions.
        DefenseCrash.initialize();
        DefenseCrash.install(this);
        LitePal.initialize(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.isDebugLog();
        RecordManager.getInstance().init(this,false);
        WdAnalytics.init(this, "云教育平台", false, 0);
        Logger.addLogAdapter(new AndroidLogAdapter());
        SharedPreferencesHelper.init(this);
        // Each group of three setters gives one page state its image, tip text and text colour;
        // the retry button's text and colour are set once for all states.
        new PageStatus.Builder()
                // 暂无教学待办
                .setEmptyDataImage(R.drawable.mycircle_emptydata)
                .setEmptyDataTipText("暂无教学待办")
                .setEmptyDataTipTextColor(R.color.page_color)
                // 暂无教研待办
                .setDataErrorImage(R.drawable.mycircle_emptydata)
                .setDataErrorTipText("暂无教研待办")
                .setDataErrorTipTextColor(R.color.page_color)
                // 暂无学业反馈
                .setEmptyMsgImage(R.drawable.mycircle_emptydata)
                .setEmptyMsgTipText("暂无学业反馈")
                .setEmptyMsgTextColor(R.color.page_color)
                //加载失败，请稍后重试
                .setNetworkErrorImage(R.drawable.network_erro)
                .setNetworkErrorTipText("加载失败，请稍后重试")
                .setNetworkErrorTextColor(R.color.page_color)
                // 暂无数据
                .setEmptyCartImage(R.drawable.mycircle_emptydata)
                .setEmptyCartTipText("暂无数据")
                .setEmptyCartTextColor(R.color.page_color)
                .setBtnRetryText("重新加载")
                .setBtnRetryTextColor(R.color.white)
                // 还没有创建或加入圈子
                .setEmptyOrderImage(R.drawable.mycircle_emptydata)
                .setEmptyOrderTextColor(R.color.page_color)
                .setEmptyOrderTipText("还没有创建或加入圈子")
                 // 暂无相关内容，请更换关键词后重试
                .setSearchingImage(R.drawable.mycircle_emptydata)
                .setSearchingTextColor(R.color.page_color)
                .setSearchingTipText("暂无相关内容，请更换关键词后重试");
    }

    /**
     * Calls the static ActivityThread.currentApplication with a null receiver, so it works from
     * static code without a reference to this class; any reflective failure is printed and null is
     * returned.
     */
    public static Context getAppContext() {
        Application application = null;
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    @Override
    public void onCaughtException(Thread thread, Throwable throwable, boolean isAndroidThrow) {
        throwable.printStackTrace();
        try {
            saveCrashInfoFile(throwable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnterSafeMode() {

    }

    @Override
    public void onMayBeBlackScreen(Throwable throwable) {
        restart();
    }

    /**
     * Collects the trace of ex, then the trace of each cause down the getCause chain, into one
     * string and hands it to CrashFileUtil for the SD_PATH file.
     */
    private void saveCrashInfoFile( Throwable ex) throws IOException {
        StringBuilder sb = new StringBuilder();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Flushing and closing before toString makes sure every buffered line is in the result.
        printWriter.flush();
        printWriter.close();
        String result = writer.toString();
        // Each entry is the time from LongDate.longToDate, a run of dashes, a newline, then the
        // traces.
        sb.append(LongDate.longToDate() + " --------------------------\n" + result);
        CrashFileUtil.writeFile(CrashFileUtil.SD_PATH, sb.toString(), true);
    }

    private void restart() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on an Application
        // context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
