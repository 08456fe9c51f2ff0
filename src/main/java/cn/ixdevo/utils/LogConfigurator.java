/*
 * Creates the app's external upload_log directory when it is absent, then hands the shared Logger
 * a new file in it named from the current time.
 */
package cn.ixdevo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件配置：每次初始化在 upload_log 目录下开始一个新的 .log 文件（LogsUploadManager 上传该目录）
 */
public class LogConfigurator {

    public static void init(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/"
                + context.getPackageName() + "/upload_log/");
        // If the directory can't be made, the Logger keeps whatever file it had before, or none.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.getLogger().e("创建日志目录失败：" + dir);
            return;
        }
        // The millisecond stamp means two inits share a file only within the same millisecond.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".log";
        Logger.getLogger().setLogFile(new File(dir, name));
    }
}
