/*
 * Resolves attachment paths and hands them to the shared AttachmentUtil for viewing. openFile
 * resolves both paths, asks AttachmentUtil for an open type and branches on it, while sketchImage
 * opens through a builder. A waiting view is shown from the start of each open and dismissed on
 * success or failure. createDownloadTask saves a remote file into a folder on external storage and
 * reuses that copy once it exists.
 */
package com.teltevex.rrt.util.wpsutil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import com.teltevex.rrt.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens attachments through AttachmentUtil. A relative path is first joined to the stored
 * DOWNLOAD_FILE base.
 */
public class OpenAtaachmentwpsUtils {
    /**
     * Created lazily by getInstance; the class has no instance fields, so one object serves every
     * caller.
     */
    private static OpenAtaachmentwpsUtils instance;
    /**
     * Serves both as the preference name in createDownloadTask's lookup and as the
     * external-storage folder name. openFile and sketchImage pass the literal "Environment"
     * instead, so changing this field affects only createDownloadTask.
     */
    public static String LOCAL_FILE_NAME = "Environment";

    private OpenAtaachmentwpsUtils() {
    }

    public static OpenAtaachmentwpsUtils getInstance() {
        if (instance == null) {
            instance = new OpenAtaachmentwpsUtils();
        }
        return instance;
    }

    /**
     * fileName is passed through unchanged to AttachmentUtil in both opening branches.
     */
    public void openFile(String path, String newPath, String fileName, final Context context) {
        // Both paths are resolved before the type check. An empty newPath opens path itself.
        path = getUseFulPath(context, path);
        newPath = TextUtil.isEmpty(newPath) ? path : getUseFulPath(context, newPath);
        Log.d("openFile:", "path-->" + path + "---newPath--->" + newPath + "---fileName--->" + fileName);

        String suffix = FileUtil.getFileExtension(path);
        // The type is judged from the resolved path only, so newPath never influences which branch
        // runs.
        int type = AttachmentUtil.getInstance().getAttachmentOpenType(path);

        // Type 3 opens newPath with the extension taken from newPath itself: for path a.doc and
        // newPath b.pdf, the resolved b.pdf is opened with the extension read from b.pdf.
        if (type == 3) {
            //老师端文件 按新路径的后缀打开
            suffix = FileUtil.getFileExtension(newPath);
            AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                @Override
                public void onStart(String url) {
                    // The waiting view is dismissed in both onSuccess and onFailed, so it is
                    // cleared whichever of the two callbacks ends the open.
                    WaitingViewManager.getInstance().show(context);
                }

                @Override
                public void onProcess(int progress) {

                }

                @Override
                public void onSuccess(String result) {
                    WaitingViewManager.getInstance().dismiss();
                }

                @Override
                public void onFailed(String error) {
                    WaitingViewManager.getInstance().dismiss();
                }
            }, newPath, fileName, suffix);
        } else if (type == 0) {

            //不能识别的格式
            Toast.makeText(context,R.string.not_support_to_view, Toast.LENGTH_LONG).show();

        } else {

            // Any other non-zero type opens the resolved path itself, without passing a suffix
            // argument.
            AttachmentUtil.getInstance().openAttachment(context, new AFCallback<String>() {
                @Override
                public void onStart(String url) {
                    WaitingViewManager.getInstance().show(context);
                }

                @Override
                public void onProcess(int progress) {

                }

                @Override
                public void onSuccess(String result) {

                    WaitingViewManager.getInstance().dismiss();
                }

                @Override
                public void onFailed(String error) {
                    WaitingViewManager.getInstance().dismiss();
                }
            }, path, fileName);
        }

    }

    /**
     * 获取全路径
     */
    private String getUseFulPath(Context context, String filePath) {
        // Empty input returns "" instead of the stored base plus a separator.
        if (TextUtil.isEmpty(filePath)) {
            return "";
        }
        // Any string containing "http" anywhere is treated as absolute and returned unchanged.
        // Anything else, such as hw/a.doc, becomes the stored DOWNLOAD_FILE value, then
        // File.separator, then hw/a.doc.
        if (!filePath.contains("http")) {
            filePath = SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + File.separator + filePath;

        }
        return filePath;
    }

    /**
     * 线上的课件 下载到 SD卡/LOCAL_FILE_NAME 目录下再打开
     *
     * @param onLineFilePath
     * @param onLineFileName
     * @param context
     */
    private void createDownloadTask(String onLineFilePath, final String onLineFileName, final Context context) {
        // Uses the same prefixing rule as getUseFulPath, but the preference name comes from
        // LOCAL_FILE_NAME and an empty path is not special-cased.
        if (!onLineFilePath.contains("http")) {
            onLineFilePath = SPStore.getString(context, LOCAL_FILE_NAME, "DOWNLOAD_FILE") + File.separator + onLineFilePath;

        }

        Logger.getLogger().i("onLineFilePath----->>>" + onLineFilePath);
        // url1 stays null when the string is not a valid URL, for example a prefixed relative path
        // whose base has no protocol. The null check below then logs the download-error text and
        // returns without downloading.
        URL url1 = null;
        try {
            url1 = new URL(onLineFilePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url1 == null) {
            Logger.getLogger().i(context.getResources().getString(R.string.hw_index_download_error));
            return;
        }
        final String localFolderPath = Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME;
        // The local name is everything after the last "/", so a URL ending in /files/a.pdf is
        // saved as a.pdf directly inside the LOCAL_FILE_NAME folder. Two URLs with the same last
        // segment therefore share one local file.
        String fileName = onLineFilePath.substring(onLineFilePath.lastIndexOf("/") + 1);
        final String localFilePath = localFolderPath + File.separator + fileName;

        final File file = new File(localFilePath);
        // An existing file is opened at once, with no download, waiting view or toast.
        if (file.exists()) {
            //如果文件存在 不需要下载直接使用
            AttachmentUtil.getInstance().openAttachment(context, localFilePath);

        } else {
            //创建下载任务
            Logger.getLogger().i(localFilePath);
            DownloadManager.getInstance().download(context, url1, localFilePath, new AFCallback<String>() {
                @Override
                public void onStart(String url) {
                    WaitingViewManager.getInstance().show(context);

                    AFNotify.Toast(context, context.getResources().getString(R.string.downloaderProgress), Toast.LENGTH_SHORT);

                }

                @Override
                public void onProcess(int progress) {
                    Logger.getLogger().i("进度--->>" + progress);

                }

                @Override
                public void onSuccess(String filePath) {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().i("filePath------------->>>" + filePath);
                    AFNotify.Toast(context, context.getResources().getString(R.string.downloaderSuccess), Toast.LENGTH_SHORT);
                    // Opens the path reported by the download callback together with
                    // onLineFileName, whereas the cached branch above opens localFilePath without
                    // a name.
                    AttachmentUtil.getInstance().openAttachment(context, filePath, onLineFileName);
                }

                @Override

                public void onFailed(String error) {

                    // Removing a partial file matters because the exists check above would
                    // otherwise open it as a finished download on the next call.
                    if (file.exists()) {
                        file.delete();
                    }
                    WaitingViewManager.getInstance().dismiss();
                    AFNotify.Toast(context, context.getResources().getString(R.string.downloaderFail), Toast.LENGTH_SHORT);


                }
            });

        }
    }


    // 以草图模式设置图片路径
    public void sketchImage(final Context context, String path, boolean needDraw) {
        // path must be non-null, because contains is called on it directly. Unlike getUseFulPath,
        // an empty path is not special-cased and becomes the base plus a separator.
        if (!path.contains("http")) {
            path = SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + File.separator + path;
        }
        AttachmentUtil.Builder builder = new AttachmentUtil.Builder(context)
                .setFilePath(path);
        // needDraw is forwarded as the builder's sketch-mode flag before the builder is handed to
        // AttachmentUtil.
        builder.setImgSketchMode(needDraw);
        AttachmentUtil.getInstance().openAttachment(builder);
    }
}
