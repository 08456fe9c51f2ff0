/*
 * Opens attachments through the AttachmentUtil singleton, given either as URLs or as paths
 * relative to a download folder stored in SharedPreferences. openFile and sketchImage resolve the
 * path the same way: it stays unchanged if it contains "http" and is otherwise prefixed with the
 * stored DOWNLOAD_FILE folder, then it goes to AttachmentUtil. createDownloadTask instead keeps a
 * local copy under external storage and downloads it with DownloadManager when it is absent.
 * Waiting views and toasts follow each asynchronous open or download through AFCallback.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.ixdevo.homework.R;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.AttachmentUtil;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 附件打开工具类
 */
public class OpenAttachmentUtils {

    private static OpenAttachmentUtils instance;
    /**
     * Used both as the SharedPreferences store name for the download folder and as the folder name
     * under the external storage root.
     */
    public static String LOCAL_FILE_NAME = "Environment";

    /**
     * Created on the first call and reused afterwards.
     */
    public static OpenAttachmentUtils getInstance() {
        if (instance == null) {
            instance = new OpenAttachmentUtils();
        }
        return instance;
    }

    private OpenAttachmentUtils() {

    }

    /**
     * 打开文件
     *
     * @param path     文件本地路径或者网络路径
     * @param fileName 打开文件的名称
     */

    public void openFile(final String path, String newPath, final String fileName, Context context) {

        // Example: path "hw/a.pdf" with a stored DOWNLOAD_FILE folder "/data/Environment" resolves
        // to "/data/Environment/hw/a.pdf"; an empty path becomes "".
        String filePath = getUseFulPath(context, path);
        // newPath is resolved only for this log line and plays no other part.
        Log.d("openFile:", "path-->" + filePath + "---newPath--->" + getUseFulPath(context, newPath) + "---fileName--->" + fileName);
        FileUtil.getFileExtension(filePath);

        // The type picks the branch: 3 also passes the file extension to AttachmentUtil, 0 shows a
        // not-supported toast, and any other value opens with path and name only.
        int attachmentOpenType = AttachmentUtil.getInstance().getAttachmentOpenType(filePath);
        switch (attachmentOpenType) {
            // 需要特殊处理的文件
            case 3:
                String fileExtension1 = FileUtil.getFileExtension(filePath);
                AttachmentUtil.getInstance()
                        .openAttachment(context, new AFCallback<String>() {
                            // The waiting view shown on start is dismissed on both success and
                            // failure, so either outcome clears it.
                            @Override
                            public void onStart(String result) {
                                WaitingViewManager.getInstance().show(context);
                            }

                            @Override
                            public void onProcess(int value) {

                            }

                            @Override
                            public void onSuccess(String result) {
                                WaitingViewManager.getInstance().dismiss();
                            }

                            @Override
                            public void onFailed(String result) {
                                WaitingViewManager.getInstance().dismiss();
                            }
                        }, filePath, fileName, fileExtension1);
                break;

            // 不支持查看的文件
            case 0:
                Toast.makeText(context, R.string.not_support_to_view, Toast.LENGTH_SHORT).show();
                break;

            default:
                AttachmentUtil.getInstance()
                        .openAttachment(context, new AFCallback<String>() {
                            @Override
                            public void onStart(String result) {
                                WaitingViewManager.getInstance().show(context);
                            }

                            @Override
                            public void onProcess(int value) {

                            }

                            @Override
                            public void onSuccess(String result) {
                                WaitingViewManager.getInstance().dismiss();
                            }

                            @Override
                            public void onFailed(String result) {
                                WaitingViewManager.getInstance().dismiss();
                            }
                        }, filePath, fileName);
                break;
        }
    }

    /**
     * Returns "" for an empty path; any path containing "http" anywhere, not only as a prefix, is
     * treated as remote and returned unchanged.
     */
    private String getUseFulPath(Context context, String path) {
        if (TextUtil.isEmpty(path)) {
            return "";
        }
        if (path.contains("http")) {
            return path;
        } else {
            String fileImgPath = SPStore.getString(context, "Environment", "DOWNLOAD_FILE") + File.separator + path;
            return fileImgPath;
        }
    }

    private void createDownloadTask(String onLineFilePath, final String onLineFileName, final Context context) {
        // Resolves the path as getUseFulPath does but without its empty check, so a null path
        // throws NullPointerException here.
        if (!onLineFilePath.contains("http")) {
            onLineFilePath = SPStore.getString(context, LOCAL_FILE_NAME, "DOWNLOAD_FILE") + File.separator + onLineFilePath;
        }
        Logger.getLogger().i("onLineFilePath----->>>" + onLineFilePath);
        URL url = null;
        try {
            // A string that new URL cannot parse leaves url null, and only the error text is
            // logged.
            url = new URL(onLineFilePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (null == url) {
            Logger.getLogger().i(context.getResources().getString(R.string.hw_index_download_error));
        } else {
            String dirs = Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME;
            String name = onLineFilePath.substring(onLineFilePath.lastIndexOf("/") + 1);
            final String localPath = dirs + File.separator + name;
            final File localFile = new File(localPath);
            // An existing file is opened at once without downloading, and AttachmentUtil receives
            // only its path.
            if (localFile.exists()) {
                AttachmentUtil.getInstance().openAttachment(context, localPath);
            } else {
                Logger.getLogger().i(localPath);
                DownloadManager.getInstance().download(context, url,
                        localPath, new AFCallback<String>() {
                            @Override
                            public void onStart(String data) {
                                //正在下载
                                WaitingViewManager.getInstance().show(context);

                                AFNotify.Toast(context, context.getResources().getString(R.string.downloaderProgress), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onProcess(int value) {
                                //下载中
                                Logger.getLogger().i("进度--->>" + value);
                            }

                            @Override
                            public void onSuccess(String filePath) {

                                //下载成功
                                WaitingViewManager.getInstance().dismiss();
                                Logger.getLogger().i("filePath------------->>>" + filePath);

                                AFNotify.Toast(context, context.getResources().getString(R.string.downloaderSuccess), Toast.LENGTH_SHORT);
                                // Opens the path reported by the download, passing onLineFileName
                                // along with it.
                                AttachmentUtil.getInstance().openAttachment(context, filePath, onLineFileName);

                            }

                            @Override
                            public void onFailed(String data) {
                                //下载失败
                                if (localFile.exists()) {
                                    localFile.delete();
                                }
                                WaitingViewManager.getInstance().dismiss();
                                AFNotify.Toast(context, context.getResources().getString(R.string.downloaderFail), Toast.LENGTH_SHORT);
                            }
                        });
            }
        }
    }

    /**
     * 打开图片
     *
     * @param context        上下文
     * @param filePath       文件本地路径或者网络路径
     * @param imgSketchMode: true--> 缩略图模式   false--> 默认模式
     */
    public void sketchImage(Context context, String filePath, boolean imgSketchMode) {

        // Resolves the path as getUseFulPath does minus its empty check, so a null filePath throws
        // NullPointerException at contains.
        String fileImgPath = ((filePath.contains("http")) ? (filePath) :
                (SPStore.getString(context, "Environment",
                        "DOWNLOAD_FILE") + File.separator + filePath));
        AttachmentUtil.Builder builder = new AttachmentUtil.Builder(context)
                .setFilePath(fileImgPath)
                .setImgSketchMode(imgSketchMode);
        // No callback is passed for images, so no waiting view is shown on this path.
        AttachmentUtil.getInstance().openAttachment(builder);
    }
}
