/*
 * Catches crashes process-wide once init has run: each one is written to its own file, then passed
 * to the handler that was installed before, so this handler adds to that one rather than replacing
 * it.
 */
package cn.ixdevo.uibase;

import android.content.Context;

import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to a .log file in the package crash folder, where
 * LogsUploadManager picks crash logs (type "1") up, then hands the exception on to the handler
 * that was installed before.
 */
public class AFCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AFCrashHandler instance = new AFCrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static AFCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so this process-long handler does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skips saving itself when init runs twice; otherwise uncaughtException would call itself
        // without end.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(FileUtil.getPackageCrashPath(context));
            dir.mkdirs();
            // Milliseconds in the name keep two crashes within one second in separate files;
            // Locale.US keeps the digits ASCII.
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".log";
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Logger.getLogger().e("写入崩溃日志失败：" + e.getMessage());
        }
        // Runs even when writing the file failed, so the previous handler still sees every crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
