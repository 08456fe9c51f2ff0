// Stands in for Tiny (com.zxy.tiny, not served by Maven Central): compresses image files off the main thread
// with BitmapFactory (scaled down to at most 1280 px a side, JPEG quality 76) into new files in the temp
// folder, and reports the new paths on the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(new String[]{path});
    }

    public FileCompressEngine source(String[] paths) {
        return new FileCompressEngine(paths);
    }

    public static class FileCompressOptions {
    }

    public static final class FileCompressEngine {
        private final String[] paths;

        FileCompressEngine(String[] paths) {
            this.paths = paths;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine batchAsFile() {
            return this;
        }

        /**
         * The options are ignored, so MAX_SIDE and QUALITY always apply; Tiny itself honours the
         * options' quality, size and output file.
         */
        public FileCompressEngine withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(final FileCallback callback) {
            run(new Done() {
                @Override
                public void done(boolean ok, String[] out, Throwable t) {
                    callback.callback(ok, ok ? out[0] : null, t);
                }
            });
        }

        public void batchCompress(final FileBatchCallback callback) {
            run(new Done() {
                @Override
                public void done(boolean ok, String[] out, Throwable t) {
                    callback.callback(ok, out, t);
                }
            });
        }

        private void run(final Done done) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String[] out = new String[paths.length];
                    Throwable error = null;
                    try {
                        for (int i = 0; i < paths.length; i++) {
                            out[i] = compressFile(paths[i]);
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            done.done(t == null, out, t);
                        }
                    });
                }
            }).start();
        }
    }

    private interface Done {
        void done(boolean ok, String[] out, Throwable t);
    }

    static String compressFile(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File out = File.createTempFile("tiny", ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getPath();
    }
}
