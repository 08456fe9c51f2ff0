/*
 * Runs an ffmpeg program shipped in the app's assets. loadBinary() copies it once into the app's
 * files folder, marks it executable and reports to an InitListener. execCommand() then starts it
 * with the given arguments on a new thread, passing each stderr line and the exit result to the
 * CompressListener on the UI thread, and destory() kills the most recently started process.
 */
package com.teltevex.rrt.util.ffmpegutil;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 视频压缩：把assets中的ffmpeg程序放到应用目录，在子线程中执行压缩命令，结果回到主线程
 */
public class Compressor {

    private static final String BINARY_NAME = "ffmpeg";
    private final Activity activity;
    /**
     * Set by the worker thread in execCommand(), so destory() can stop the running process.
     */
    private Process process;

    public Compressor(Activity activity) {
        this.activity = activity;
    }

    private File binary() {
        return new File(activity.getFilesDir(), BINARY_NAME);
    }

    public void loadBinary(InitListener listener) {
        File file = binary();
        try {
            if (!file.exists()) {
                // Copying to a .tmp name and renaming means an interrupted copy never leaves a
                // partial file under the final name, which the exists() check would otherwise
                // accept.
                File tmp = new File(file.getPath() + ".tmp");
                try (InputStream in = activity.getAssets().open(BINARY_NAME);
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("ffmpeg copy failed");
                }
            }
            // setExecutable runs only when the file is not yet executable; if both fail,
            // onLoadFail is reported.
            if (file.canExecute() || file.setExecutable(true)) {
                listener.onLoadSuccess();
            } else {
                listener.onLoadFail("ffmpeg not executable");
            }
        } catch (Exception e) {
            listener.onLoadFail(e.getMessage());
        }
    }

    public void execCommand(final String command, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runtime.exec splits this string on whitespace, so no argument, such as a
                    // file path, may contain spaces.
                    process = Runtime.getRuntime().exec(binary().getPath() + " " + command.trim());
                    // ffmpeg writes its progress to stderr, so that stream is read line by line;
                    // the loop ends when the process closes it.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        final String progress = line;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onExecProgress(progress);
                            }
                        });
                    }
                    // waitFor runs after stderr is drained; exit code 0 means success, and any
                    // other code is reported as "exit N".
                    final int code = process.waitFor();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                listener.onExecSuccess(command);
                            } else {
                                listener.onExecFail("exit " + code);
                            }
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExecFail(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public void destory() {
        if (process != null) {
            process.destroy();
        }
    }
}
