/*
 * Runs the same startup sequence and foreground tracking as AFApplication, for apps built on
 * MultiDexApplication, and also installs MultiDex when the base context is attached. The static
 * applicationContext, register map and lifecycle state here are separate from AFApplication's, so
 * objects must be registered through the class the app actually uses. The native-library directory
 * is put first in the search path in the same way, reusing
 * AFApplication.rebuildNativeLibraryPathElements from Android M on.
 */
package cn.ixdevo.uibase;

import android.app.Activity;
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

public class AFMultiDexApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate and null until then.
     */
    public static Context applicationContext;
    //注册列表
    private static Map<String, ForeOrBackRegister> registers = new HashMap<>();

    public static String Activity_In = "activity_in";
    public static String Activity_Out = "activity_out";

    @Override
    public void onCreate() {
        super.onCreate();

        applicationContext = getApplicationContext();
        initStetho();

        registerActivityLifecycleCallbacks(callbacks);

        //初始化数据框架
        initAFDB();

        //获取配置的服务地址
        reqGetServiceAddressList();

        //初始Crash处理
        initCrash();

        //配置日志
        configLog();

        //配置网络日志
        configNetworkRequetLog();

        //配置日志上传
        configLogUpload();

        //初始化AppUtil
        AppUtil.init(applicationContext);

        //添加本地so路径
        try {
            // A failure is logged and ignored, so the app still starts when the class loader
            // internals differ.
            createNewNativeDir();
        } catch (Exception e) {
            Logger.getLogger().e("添加本地so路径变量失败：" + e.getMessage());
        }

        // Registered last; because the lifecycle callback fires only after an activity starts,
        // this register still receives the first foreground switch.
        addRegister(UpgradeManager.getInstance(applicationContext));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initCrash() {
        AFCrashHandler crashHandler = AFCrashHandler.getInstance();
        crashHandler.init(applicationContext);
    }

    private void initStetho() {
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build());
    }

    private void initAFDB() {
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

    //注册全局切换到前台后台类
    public static void addRegister(ForeOrBackRegister register) {
        // One entry per class name; a later instance of the same class overwrites the earlier one.
        String key = register.getClass().getName();
        registers.put(key, register);
    }

    private ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {

        // Counts activities between onStart and onStop; foreground and background notices fire
        // only when the count changes between 0 and 1.
        private int activityCount = 0;
        // Previous page for behavior logs, set to Home each time the app returns to the
        // foreground.
        String lastPageName;

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityCount == 0) {
                changeFrontOrBackground(true);
                lastPageName = "Home";
            }

            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            BehaviorLogger.getInstance().addBehaviorLog(applicationContext, activity.getClass().getName(), "",
                    lastPageName, Activity_In, System.currentTimeMillis());

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The out event carries the page before this one, then this activity becomes the
            // previous page for whatever resumes next.
            BehaviorLogger.getInstance().addBehaviorLog(applicationContext, activity.getClass().getName(), "",
                    lastPageName, Activity_Out, System.currentTimeMillis());
            lastPageName = activity.getClass().getName();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When A opens B, B starts before A stops, so the count goes 1, 2, 1 and no background
            // notice is sent.
            activityCount--;
            if (activityCount == 0) {
                changeFrontOrBackground(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    // Called when the first Activity starts or the last one stops; notifies all registers
    private void changeFrontOrBackground(Boolean isForeground) {
        // Notification order follows HashMap iteration and is not fixed.
        if (isForeground) {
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

    //把 files/so 目录加到类加载器本地库搜索路径的最前面
    private void createNewNativeDir() throws Exception {
        Logger.getLogger().d("添加外部so环境变量："+getApplicationContext().getFilesDir().getAbsoluteFile() + "/so");
        PathClassLoader pathClassLoader = (PathClassLoader)getApplicationContext().getClassLoader();
        Class<?> baseDexClassLoader = Class.forName("dalvik.system.BaseDexClassLoader");
        Field pathListField = baseDexClassLoader.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object pathList = null;
        pathList = pathListField.get(pathClassLoader);
        Field nativeLibraryDirectoriesField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
        nativeLibraryDirectoriesField.setAccessible(true);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The pre-M field is an array, copied into a new array one longer with files/so first,
            // e.g. length 3 becomes 4.
            File[] arrayTmp = (File[]) nativeLibraryDirectoriesField.get(pathList);
            Class<File> elementCls = File.class;
            Object arrayObj = Array.newInstance(elementCls, arrayTmp.length + 1);
            Array.set(arrayObj, 0, new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so"));
            for (int i = 1; i < arrayTmp.length + 1; i++)
                Array.set(arrayObj, i, arrayTmp[i - 1]);
            nativeLibraryDirectoriesField.set(pathList, arrayObj);
        } else {
            ArrayList<File> pathlist;
            ArrayList<File> rpathlist = (ArrayList<File>) nativeLibraryDirectoriesField.get(pathList);
            // The loader's list is cloned, the so directory is put at index 0 of the clone, and
            // the clone is stored back.
            pathlist = (ArrayList<File>) rpathlist.clone();
            pathlist.add(0, new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so"));
            //更新pathlist
            nativeLibraryDirectoriesField.set(pathList, pathlist);
            // The element array must also be rebuilt from the new list, or lookups on M and later
            // keep using the old directories.
            AFApplication.rebuildNativeLibraryPathElements(pathList, pathlist);
        }
    }
}
