/*
 * Application base class that, at process start, initializes Stetho, the database helper, service
 * addresses, crash handling, logging, log upload and AppUtil, then puts a private native-library
 * directory first in the class loader's search path. A lifecycle callback counts started
 * activities to detect moves between foreground and background, and on each move it notifies every
 * object added through addRegister. The same callback writes a behavior log entry on each resume
 * and pause. applicationContext and the register map are static and shared by all callers in the
 * process.
 */
package cn.ixdevo.uibase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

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
import java.lang.reflect.Method;
import java.io.IOException;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AFApplication extends Application {

    /**
     * Set at the start of onCreate; null before that, so static users must not read it earlier.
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

        // Registered here so the counter below sees every activity start and stop from the first
        // one onward.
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
            // Any failure, such as a private field missing on this Android version, is only
            // logged, so startup continues without the extra directory.
            createNewNativeDir();
        } catch (Exception e) {
            Logger.getLogger().e("添加本地so路径变量失败：" + e.getMessage());
        }

        // Registered after the rest of the setup; the callback only fires once an activity starts,
        // so it still gets the first foreground switch.
        addRegister(UpgradeManager.getInstance(applicationContext));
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
        // Keyed by class name, so registering a second instance of the same class replaces the
        // first; the map is a plain HashMap with no synchronization.
        String key = register.getClass().getName();
        registers.put(key, register);
    }

    private ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {

        // Number of activities started and not yet stopped; 0 means the app is in the background.
        private int activityCount = 0;
        // Name of the activity paused last, passed to behavior logs as the previous page and reset
        // to Home on each return to the foreground.
        String lastPageName;

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the change from 0 to 1 counts as entering the foreground; starting B while A is
            // still started moves the count from 1 to 2 with no notification.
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
            // The entry is logged with the old lastPageName before it is replaced: A, reached from
            // Home, logs Home here, and B resuming next then logs A as its previous page.
            BehaviorLogger.getInstance().addBehaviorLog(applicationContext, activity.getClass().getName(), "",
                    lastPageName, Activity_Out, System.currentTimeMillis());
            lastPageName = activity.getClass().getName();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // When one activity opens another, the new one starts before the old one stops, so the
            // count goes 1, 2, 1 and only the final stop reaches 0.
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
        // Registers are notified in HashMap iteration order, which is not predictable.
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
        // The cast throws if the app's loader is not a PathClassLoader; onCreate catches it and
        // logs it.
        PathClassLoader pathClassLoader = (PathClassLoader)getApplicationContext().getClassLoader();
        Class<?> baseDexClassLoader = Class.forName("dalvik.system.BaseDexClassLoader");
        // pathList is a private field of BaseDexClassLoader, so it is read through reflection with
        // access checks turned off.
        Field pathListField = baseDexClassLoader.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object pathList = null;
        pathList = pathListField.get(pathClassLoader);
        Field nativeLibraryDirectoriesField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
        nativeLibraryDirectoriesField.setAccessible(true);
        // Below M the field is a File array: a new array one longer is filled with the so
        // directory at index 0 and the old entries shifted up by one, e.g. [d1, d2] becomes [so,
        // d1, d2].
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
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
            // From M on the field is a list; the clone gets the new directory and is written back,
            // leaving the loader's original list object unchanged.
            pathlist = (ArrayList<File>) rpathlist.clone();
            pathlist.add(0, new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so"));
            //更新pathlist
            nativeLibraryDirectoriesField.set(pathList, pathlist);
            // Passes the new list so the so directory also comes first in the rebuilt elements.
            rebuildNativeLibraryPathElements(pathList, pathlist);
        }
    }

    /**
     * From M on, lookups use nativeLibraryPathElements, so it is rebuilt from the given directories
     * followed by the system ones.
     */
    static void rebuildNativeLibraryPathElements(Object pathList, List<File> dirs) throws Exception {
        Field systemDirsField = pathList.getClass().getDeclaredField("systemNativeLibraryDirectories");
        systemDirsField.setAccessible(true);
        // The caller's directories come before the system ones, so a library in files/so is found
        // ahead of a library with the same name elsewhere.
        ArrayList<File> allDirs = new ArrayList<>(dirs);
        allDirs.addAll((List<File>) systemDirsField.get(pathList));
        Object elements;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Method makePathElements = pathList.getClass().getDeclaredMethod("makePathElements", List.class, File.class, List.class);
            makePathElements.setAccessible(true);
            // Before O the method also takes an optimized-dex directory, passed as null, and a
            // list that collects IOExceptions raised while building the elements.
            elements = makePathElements.invoke(pathList, allDirs, null, new ArrayList<IOException>());
        } else {
            // From O on, the single-argument overload is used.
            Method makePathElements = pathList.getClass().getDeclaredMethod("makePathElements", List.class);
            makePathElements.setAccessible(true);
            elements = makePathElements.invoke(pathList, allDirs);
        }
        Field elementsField = pathList.getClass().getDeclaredField("nativeLibraryPathElements");
        elementsField.setAccessible(true);
        elementsField.set(pathList, elements);
    }
}
