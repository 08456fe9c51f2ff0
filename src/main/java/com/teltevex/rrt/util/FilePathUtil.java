package com.teltevex.rrt.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * 由文件路径或content uri得到文件名
 */
public class FilePathUtil {

    private final Context context;

    public FilePathUtil(Context context) {
        this.context = context;
    }

    public String getFileName(String fileUri) {
        if (fileUri.startsWith("content://")) {
            Cursor cursor = context.getContentResolver().query(Uri.parse(fileUri), null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // For example "/sdcard/docs/a.pdf" gives "a.pdf"; a string with no slash is returned
        // whole, since lastIndexOf gives -1 and the substring starts at 0.
        return fileUri.substring(fileUri.lastIndexOf('/') + 1);
    }
}
