package com.teltevex.rrt.util.crash;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 崩溃日志文件：SD_PATH is the crash file on external storage; records are written as text.
 */
public class CrashFileUtil {

    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rrt/crash/crash.txt";

    /**
     * Writes the content to the file at path, after what it holds when append is true.
     */
    public static void writeFile(String path, String content, boolean append) throws IOException {
        createFile(path);
        FileWriter writer = new FileWriter(path, append);
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    /**
     * Creates the file with its missing folders; a file that exists is left as it is.
     */
    public static void createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
