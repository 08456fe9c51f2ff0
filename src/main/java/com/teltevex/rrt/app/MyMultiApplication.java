/*
 * Runs app-wide setup on a multidex Application and turns activity lifecycle events into
 * foreground/background switches and page-behaviour logs. MultiDex is installed in
 * attachBaseContext, and onCreate stores the context in a static field before the database,
 * service-address, crash, log and upload setup that uses it. A lifecycle callback counts started
 * activities and notifies every registered ForeOrBackRegister when the count leaves or reaches
 * zero. It also logs an in/out record with the previous page on each resume and pause.
 * createNewNativeDir uses reflection to put the app's files/so directory first in the class
 * loader's native library path.
 */
package com.teltevex.rrt.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.ixdevo.appbase.LogsUpload.LogsUploadManager;
import cn.ixdevo.appbase.services.ServiceManager;
import cn.ixdevo.appbase.upgrade.UpgradeManager;
import cn.ixdevo.base.ForeOrBackRegister;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.uibase.AFCrashHandler;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.BehaviorLogger;
import cn.ixdevo.utils.LogConfigurator;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetworkRequestLogger;

import com.facebook.stetho.Stetho;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyMultiApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs; set before any other initialisation so every helper below receives
     * the same context.
     */
    public static Context applicationContext;
    /**
     * Keyed by class name, so a second register of the same class replaces the first.
     */
    private static Map<String, ForeOrBackRegister> registers = new HashMap<>();

    /**
     * Action labels passed to BehaviorLogger, the first when an activity resumes and the second
     * when it pauses.
     */
    public static String Activity_In = "activity_in";
    public static String Activity_Out = "activity_out";

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        initStetho();//添加remote调试
        // callbacks is a field initialised during construction, so it is already non-null when
        // registered here.
        registerActivityLifecycleCallbacks(callbacks);

        initAFDB();
        reqGetServiceAddressList();
        initCrash();
        configLog();
        configNetworkRequetLog();
        configLogUpload();
        AppUtil.init(applicationContext);


        //add upgrade executor
        addRegister(UpgradeManager.getInstance(applicationContext));
    }

    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        // Number of started, not yet stopped activities. For example: A starts (1), B starts (2),
        // A stops (1) with no change, B stops (0) and the app is reported as background.
        private int activityCount = 0;
        // Name of the last paused activity; it is reset to "Home" on every return to the
        // foreground, so the first page shown then logs "Home" as its previous page.
        String lastPageName;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Checked before the increment, so only the 0-to-1 change signals foreground.
            if (activityCount == 0) {
                changeFrontOrBackground(true);
                lastPageName = "Home";
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

            BehaviorLogger.getInstance().addBehaviorLog(applicationContext,
                    activity.getClass().getName(),
                    "",
                    lastPageName,
                    Activity_In, System.currentTimeMillis());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            BehaviorLogger.getInstance().addBehaviorLog(applicationContext,
                    activity.getClass().getName(),
                    "",
                    lastPageName,
                    Activity_Out, System.currentTimeMillis());

            // Updated after the out record, so the next resumed page logs this one as where it
            // came from, e.g. pausing A then resuming B gives B the previous page A.
            lastPageName = activity.getClass().getName();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrement first, so the 1-to-0 change signals background.
            activityCount--;
            if (activityCount == 0) {
                changeFrontOrBackground(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here makes classes from secondary dex files loadable before onCreate runs.
        MultiDex.install(this);
    }

    private void initCrash() {
        AFCrashHandler.getInstance().init(applicationContext);
    }

    private void initStetho() {
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build());
    }

    private void initAFDB() {
        //初始化数据库
        AFDBInterface.getInstance().initDBHelper(applicationContext);
    }

    private void reqGetServiceAddressList() {
        ServiceManager.getInstance().resetServiceAddress(applicationContext);
    }

    private void configLog() {
        LogConfigurator.init(getApplicationContext());
    }

    private void configLogUpload() {
        LogsUploadManager.getInstance().init(applicationContext);
    }

    private void configNetworkRequetLog() {
        NetworkRequestLogger.getInstance().init(applicationContext);
    }

    /**
     * Static, so any component can subscribe; listeners are called in HashMap order, which is
     * unspecified.
     */
    public static void addRegister(ForeOrBackRegister register) {
        String cls = register.getClass().getName();
        registers.put(cls, register);
    }

    private void changeFrontOrBackground(Boolean isFront) {
        if (isFront) {
            Logger.getLogger().d("切换程序到前台");
            for (ForeOrBackRegister register : registers.values()) {
                register.changeToForeground();
            }
        } else {
            Logger.getLogger().d("切换程序到后台");
            for (ForeOrBackRegister register : registers.values()) {
                register.changeToBackground();
            }
        }
    }


    /**
     * Reaches BaseDexClassLoader.pathList.nativeLibraryDirectories by reflection, and any
     * reflective failure, or a loader that is not a PathClassLoader, is thrown to the caller.
     */
    private void createNewNativeDir() throws Exception {
        Logger.getLogger().d("添加外部so环境变量：" + getApplicationContext().getFilesDir().getAbsoluteFile() + "/so");

        PathClassLoader pathClassLoader = (PathClassLoader) getApplicationContext().getClassLoader();
        Class BaseDexClassLoaderclass = Class.forName("dalvik.system.BaseDexClassLoader");
        Field pathList = BaseDexClassLoaderclass.getDeclaredField("pathList");
        pathList.setAccessible(true);
        Object pathListObj = pathList.get(pathClassLoader);
        Field nativeLibraryDirectories = pathListObj.getClass().getDeclaredField("nativeLibraryDirectories");
        nativeLibraryDirectories.setAccessible(true);

        // Below API 23 the field is a File[]: a copy one longer is built with the new directory at
        // index 0, so [a, b] becomes [so, a, b].
        if (Build.VERSION.SDK_INT < 23) {
            Class<File> clazz = File.class;
            File[] fileListArr = (File[]) nativeLibraryDirectories.get(pathListObj);
            Object newInstance = Array.newInstance(clazz, fileListArr.length + 1);
            File file = new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so");
            Array.set(newInstance, 0, file);
            for (int i = 1; i < fileListArr.length + 1; i++) {
                Array.set(newInstance, i, fileListArr[i - 1]);
            }
            nativeLibraryDirectories.set(pathListObj, newInstance);

        } else {
            // From API 23 the field is an ArrayList; a clone gets the new directory prepended and
            // is set back, leaving the loader's original list untouched.
            ArrayList<File> fileListArr = (ArrayList<File>) ((ArrayList<File>) nativeLibraryDirectories.get(pathListObj)).clone();
            File f = new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so");
            fileListArr.add(0, f);
            nativeLibraryDirectories.set(pathListObj, fileListArr);
        }
    }
}
