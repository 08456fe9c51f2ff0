/*
 * Downloads a file by URL into the user's storage folder and opens it in an external app chosen by
 * MIME type. The static startActivity packs the URL, file name and type into the intent. init
 * builds the target path and finishes at once if that path or its temporary ".downing" name
 * resolves outside the folder. If the file already exists, init opens it. Otherwise it downloads
 * to the temporary name, renames the file on success and then opens it. The tv_open button reopens
 * the file using the path and type saved in init.
 */
package com.teltevex.rrt.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.OnClick;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.util.FileUtils;
import com.teltevex.rrt.util.NetUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public class FileDownloadActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity, which writes them, and init, which reads them.
     */
    private static final String FILE_DOWNPATH = "file_path";
    private static final String FILE_TYPE = "fileType";
    private static final String FILE_NAME = "fileName";
    private ProgressBar progressBar;
    private String fileSdPath = null;
    private String fileType = null;

    /**
     * apkPath is the download URL for any file type, not only an APK.
     */
    public static void startActivity(Activity context, String apkPath, String fileName, String fileType) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(FILE_DOWNPATH, apkPath);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_TYPE, fileType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        String apkPath = getIntent().getStringExtra(FILE_DOWNPATH);
        String fileName = getIntent().getStringExtra(FILE_NAME);
        fileType = getIntent().getStringExtra(FILE_TYPE);

        // For example, the file name "a.pdf" gives the path <user space>/a.pdf.
        fileSdPath = NetUtils.getSDUserSpace() + File.separator + fileName;
        File file = new File(fileSdPath);

        // Both the final name and the temporary name are checked, so a name such as "../x" that
        // resolves outside the folder ends the screen before anything is written.
        if (!isInsideFolder(new File(String.valueOf(NetUtils.getSDUserSpace())), file)
                || !isInsideFolder(new File(String.valueOf(NetUtils.getSDUserSpace())), new File(fileSdPath + ".downing"))) {
            finish();
            return;
        }

        // An existing file is reused without downloading it again.
        if (file.exists()){
            findViewById(R.id.pb_progress).setVisibility(View.GONE);
            findViewById(R.id.tv_open).setVisibility(View.VISIBLE);
            openFile(fileSdPath, fileType);
        }else {
            download(apkPath, fileName);
        }

    }

    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/userX from passing a prefix
            // check against /data/user.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void download(String downloadUrl, String fileName) {

        // The download goes to the temporary name in the same folder, so init treats an unfinished
        // file as absent.
        NetUtils.downloadFile(downloadUrl, new NetUtils.FileCallBack(NetUtils.getSDUserSpace(), fileName + ".downing") {

            @Override
            public void inProgress(float progress, long total) {
                Log.e("test", "下载进度 = " + progress);
                if (progressBar != null) {
                    // Progress arrives as a fraction: for example, 0.425 becomes 42 after
                    // truncation.
                    progressBar.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void failed(Response response, String e) {
                // Failure is only logged, and the progress bar stays on screen.
                Log.e("test", "下载失败 = " + e);
            }

            @Override
            public void successed(Response response, String path) {

                File file = new File(path);
                String oldFilePath = file.getAbsolutePath();

                // Strips the temporary suffix to get the final path, for example /x/a.pdf.downing
                // becomes /x/a.pdf.
                String downloadedPath = oldFilePath.replaceAll(".downing","");

                if (file.exists()) {
                    File downloadedFile = new File(downloadedPath);
                    file.renameTo(downloadedFile);
                    // The file opens by its final path, after which the progress bar is hidden and
                    // the open button shown.
                    openFile(downloadedPath, getIntent().getStringExtra(FILE_TYPE));
                    findViewById(R.id.pb_progress).setVisibility(View.GONE);
                    findViewById(R.id.tv_open).setVisibility(View.VISIBLE);

                }

                Log.e("test", "下载成功 = " + path);
            }
        });
    }



    @Override
    public int getContentViewId() {
        return R.layout.acivity_file_down;
    }

    private void openFile(String path, String fileType) {
        // The type stays empty for any code other than 1 to 5, which leads to the unsupported-type
        // toast below.
        String type="";
        switch (FileUtils.getFileType(fileType)) {
            case 1:
                type="application/msword";
                break;
            case 2:
                type="application/vnd.ms-excel";
                break;
            case 3:
                type="application/vnd.ms-powerpoint";
                break;
            case 4:
                type="application/pdf";
                break;
            case 5:
                type="text/plain";
                break;
        }
        if (!TextUtils.isEmpty(type)) {
            startActivity(FileUtils.getFileIntent(this, path,type));
        }else {
            showToastMessage("暂不支持打开此类型文件");
        }

    }

    @OnClick(R.id.tv_open)
    public void openFile(View view) {
        openFile(fileSdPath, fileType);
    }
}
