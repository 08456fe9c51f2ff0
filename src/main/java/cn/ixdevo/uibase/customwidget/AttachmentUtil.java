/*
 * Every public openAttachment form funnels into open, which checks the address, opens a local path
 * at once, or downloads a web address and then opens the downloaded file. openLocal picks the
 * target screen by extension and starts it, and only then reports success. Failures never throw to
 * the caller: each goes through fail, which reports it to the callback and does nothing when there
 * is none. The optional callback sees onStart, onProcess for downloads, then exactly one of
 * onSuccess or onFailed.
 */
package cn.ixdevo.uibase.customwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.utils.FileUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Opens attachments by file type. A web address is first downloaded through DownloadManager into
 * the package download folder. A local picture opens in SketchImageActivity; any other type opens
 * in the app the system offers for its MIME type.
 * File types: 10001 picture, 10002 audio, 10003 video, 10004 doc, 10005 ppt, 10006 xls, 10007 zip,
 * 10008 pdf, 10009 txt, 0 unknown.
 */
public class AttachmentUtil {
    /**
     * Created eagerly; the class keeps no per-call state, so one shared instance serves every
     * caller.
     */
    private static AttachmentUtil instance = new AttachmentUtil();

    public static AttachmentUtil getInstance() {
        return instance;
    }

    /**
     * Expects the extension without a dot: "JPG" lower-cases to "jpg" and gives 10001, but ".jpg"
     * gives 0, as do null and any extension not listed.
     */
    public static int getFileType(String extension) {
        if (extension == null) {
            return 0;
        }
        // Locale.US keeps the lower-casing independent of the device language.
        switch (extension.toLowerCase(Locale.US)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return 10001;
            case "mp3": case "wav": case "amr": case "aac": case "m4a": case "ogg":
                return 10002;
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "wmv": case "flv": case "rmvb":
                return 10003;
            case "doc": case "docx":
                return 10004;
            case "ppt": case "pptx":
                return 10005;
            case "xls": case "xlsx":
                return 10006;
            case "zip": case "rar": case "7z":
                return 10007;
            case "pdf":
                return 10008;
            case "txt":
                return 10009;
            default:
                return 0;
        }
    }

    /**
     * The three helpers compare against the codes above, so an extension missing from getFileType
     * is never a picture, audio or video.
     */
    public static boolean isImageFileType(String extension) {
        return getFileType(extension) == 10001;
    }

    public static boolean isAudioFileType(String extension) {
        return getFileType(extension) == 10002;
    }

    public static boolean isVideoFileType(String extension) {
        return getFileType(extension) == 10003;
    }

    /**
     * @return 0 cannot be shown, 1 picture, 2 audio or video, 3 document (it may have an annotated
     * copy under another address)
     */
    public int getAttachmentOpenType(String path) {
        // Works on the extension FileUtil.getFileExtension returns for the path: "a.mp4" gives
        // 10003 and then 2, while a zip gives 10007, which is not listed, so 0.
        switch (getFileType(FileUtil.getFileExtension(path))) {
            case 10001:
                return 1;
            case 10002:
            case 10003:
                return 2;
            case 10004:
            case 10005:
            case 10006:
            case 10008:
            case 10009:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The forms without a callback report nothing, so a failure is silent.
     */
    public void openAttachment(Context context, String path) {
        open(context, null, path, null, null, false);
    }

    public void openAttachment(Context context, String path, String name) {
        open(context, null, path, name, null, false);
    }

    public void openAttachment(Context context, AFCallback<String> callback, String url) {
        open(context, callback, url, null, null, false);
    }

    public void openAttachment(Context context, AFCallback<String> callback, String url, String name) {
        open(context, callback, url, name, null, false);
    }

    /**
     * @param format the file's extension, for addresses that show none
     */
    public void openAttachment(Context context, AFCallback<String> callback, String url, String name, String format) {
        open(context, callback, url, name, format, false);
    }

    /**
     * Passes only the path and sketch mode; name and format stay null and there is no callback.
     */
    public void openAttachment(Builder builder) {
        open(builder.context, null, builder.filePath, null, null, builder.imgSketchMode);
    }

    private void open(final Context context, final AFCallback<String> callback, String url, final String name,
                      final String format, final boolean sketchMode) {
        // Null and empty are rejected before any other check.
        if (url == null || url.isEmpty()) {
            fail(callback, "文件地址为空");
            return;
        }
        if (!url.startsWith("http")) {
            if (callback != null) {
                callback.onStart(url);
            }
            openLocal(context, callback, url, name, format, sketchMode);
            return;
        }
        try {
            // new URL can still fail for text that starts with "http" but is not a valid address,
            // such as "httpfoo"; the catch below reports it through fail.
            DownloadManager.getInstance().download(context, new URL(url), new AFCallback<String>() {
                @Override
                public void onStart(String msg) {
                    if (callback != null) {
                        callback.onStart(msg);
                    }
                }

                @Override
                public void onProcess(int process) {
                    if (callback != null) {
                        callback.onProcess(process);
                    }
                }

                @Override
                public void onSuccess(String localPath) {
                    // The downloaded file opens with the same name, format and sketch mode as the
                    // request, so onSuccess receives the local path, not the url.
                    openLocal(context, callback, localPath, name, format, sketchMode);
                }

                @Override
                public void onFailed(String msg) {
                    fail(callback, msg);
                }
            });
        } catch (MalformedURLException e) {
            fail(callback, e.getMessage());
        }
    }

    private void openLocal(Context context, AFCallback<String> callback, String path, String name, String format,
                           boolean sketchMode) {
        // Checked before choosing a screen, so a missing file is reported instead of passed on.
        File file = new File(path);
        if (!file.exists()) {
            fail(callback, "文件不存在：" + path);
            return;
        }
        // A non-empty format wins over the path, so a url without extension opens as a PDF when
        // format is "pdf".
        String extension = (format == null || format.isEmpty()) ? FileUtil.getFileExtension(path) : format;
        Intent intent;
        if (isImageFileType(extension)) {
            intent = new Intent(context, SketchImageActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("fileName", name);
            // The flag is inverted: sketchMode false opens the picture with previewMode true, only
            // to look at.
            intent.putExtra("previewMode", !sketchMode);
        } else {
            // A null extension or one MimeTypeMap does not know leaves mimeType null, which is
            // reported as an unsupported type.
            String mimeType = extension == null ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            if (mimeType == null) {
                fail(callback, "不支持的文件类型：" + extension);
                return;
            }
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".myProvider", file)
                    : Uri.fromFile(file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // Lets the receiving app read the content address it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Returns before onSuccess, so a callback never gets both success and failure.
            fail(callback, "没有可以打开该文件的应用");
            return;
        }
        if (callback != null) {
            callback.onSuccess(path);
        }
    }

    /**
     * The one place failures are reported; with no callback it does nothing.
     */
    private void fail(AFCallback<String> callback, String msg) {
        if (callback != null) {
            callback.onFailed(msg);
        }
    }

    /**
     * Opens a picture: setImgSketchMode(true) opens it for drawing, false only to look at.
     */
    public static class Builder {
        /**
         * Required, since the picture screen is started from it; the path may stay null, which
         * open then reports as an empty address.
         */
        private final Context context;
        private String filePath;
        private boolean imgSketchMode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setImgSketchMode(boolean imgSketchMode) {
            this.imgSketchMode = imgSketchMode;
            return this;
        }
    }
}
