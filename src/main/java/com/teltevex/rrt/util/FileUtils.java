/*
 * Maps file extensions to numeric type codes and builds a view intent that opens a local file in
 * another app.
 */
package com.teltevex.rrt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文档类型与打开文档的Intent
 */
public class FileUtils {

    /**
     * 1 word, 2 excel, 3 ppt, 4 pdf, 5 txt, 0 其他
     */
    public static int getFileType(String fileType) {
        // A null extension gives 0, the same as an unknown one.
        if (fileType == null) {
            return 0;
        }
        // Case and dots are ignored, so ".DOCX" and "docx" both give 1.
        switch (fileType.toLowerCase().replace(".", "")) {
            case "doc":
            case "docx":
                return 1;
            case "xls":
            case "xlsx":
                return 2;
            case "ppt":
            case "pptx":
                return 3;
            case "pdf":
                return 4;
            case "txt":
                return 5;
            default:
                return 0;
        }
    }

    public static Intent getFileIntent(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows the intent to be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".myProvider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
