/*
 * Process-wide logger. d, e and i each write to logcat under one tag, then append a timestamped
 * line to the file set by setLogFile, if there is one. The file reference and the shared date
 * formatter are only touched under the instance lock, and the file is reopened in append mode for
 * every message.
 */
package cn.ixdevo.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：输出到logcat，LogConfigurator.init之后同时追加到日志文件
 */
public class Logger {

    private static final String TAG = "Logger";
    private static final Logger logger = new Logger();

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private File logFile;

    public static Logger getLogger() {
        return logger;
    }

    synchronized void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public void d(String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.d(TAG, String.valueOf(msg));
        write("D", msg);
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        write("E", msg);
    }

    public void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        write("I", msg);
    }

    private synchronized void write(String level, String msg) {
        if (logFile == null) {
            return;
        }
        // The file is opened per message with append=true, so an I/O failure costs one line and
        // goes to logcat, and the next message tries again.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(timeFormat.format(new Date()) + " " + level + "/" + TAG + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "写日志文件失败：" + e.getMessage());
        }
    }
}
