/*
 * Groups static helpers around files. dir makes a directory on demand and each path getter goes
 * through it, so returned directories exist unless mkdirs failed, which is only logged. Readers
 * and writers catch IOException, log it and return what they have: partial text, a file that may
 * be empty, or null. getFilePath resolves a Uri by document provider on KitKat and later,
 * otherwise by scheme. Content lookups end in getDataColumn.
 */
package cn.ixdevo.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具类：应用的目录、文件读写、Uri 转路径
 */
public class FileUtil {

    /**
     * isVideoFileType compares these ignoring case, so "mp4" matches.
     */
    private static final String[] VIDEO_TYPES = {"MP4", "AVI", "FLV", "RMVB", "SWF", "3GP", "F4V", "M4V"};

    /** 建好目录并返回其路径 */
    private static String dir(String path) {
        File file = new File(path);
        // mkdirs is tried only for a missing path; an existing plain file at that path is returned
        // as is.
        if (!file.exists() && !file.mkdirs()) {
            Logger.getLogger().e("创建目录失败：" + path);
        }
        return path;
    }

    /** 应用在外部存储中的目录 Android/data/包名/name */
    private static String packagePath(Context context, String name) {
        // Composed by hand under the shared external storage root; name "crash" gives
        // .../Android/data/<package>/crash.
        return dir(Environment.getExternalStorageDirectory().toString() + "/Android/data/"
                + context.getPackageName() + "/" + name);
    }

    /** 崩溃日志目录 */
    public static String getPackageCrashPath(Context context) {
        return packagePath(context, "crash");
    }

    public static String getPackageDownloadPath(Context context) {
        return packagePath(context, "download");
    }

    public static String getPackageDCIMPath(Context context) {
        return packagePath(context, "DCIM");
    }

    public static String getStorageDownloadPath() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
    }

    public static String getStorageAudioPath() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString());
    }

    /**
     * 在目录下生成一个新的媒体文件路径（调用方都传 "picture"：jpg 图片）
     */
    public static String createMediaFilePath(String dirPath, String type) {
        // type is not read, so every path ends in .jpg. Millisecond time separates names within a
        // second, but two calls in the same millisecond get the same path.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return dir(dirPath) + "/IMG_" + time + ".jpg";
    }

    /** 扩展名过滤器，如 ".log" */
    public static FilenameFilter getFileExtensionFilter(final String extension) {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Plain case-sensitive suffix match: ".log" accepts a.log but not a.LOG.
                return name.endsWith(extension);
            }
        };
    }

    /** 读取文件内容，最多 maxLength 个字符 */
    public static String readFile(File file, int maxLength) {
        StringBuilder sb = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            char[] buf = new char[8192];
            int len;
            // Each read asks only for the characters still allowed, so the text never exceeds
            // maxLength. With maxLength 10000 it reads 8192, then 1808. A maxLength of 0 or less
            // reads nothing.
            while (sb.length() < maxLength && (len = reader.read(buf, 0, Math.min(buf.length, maxLength - sb.length()))) != -1) {
                sb.append(buf, 0, len);
            }
        } catch (IOException e) {
            // On failure the characters read so far are returned.
            Logger.getLogger().e("读取文件失败：" + e.getMessage());
        }
        return sb.toString();
    }

    /** 把数据写到 dirPath/fileName 并返回该文件 */
    public static File getFile(byte[] buffer, String dirPath, String fileName) {
        // The directory is created first; an existing file of that name is overwritten.
        File file = new File(dir(dirPath), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer);
        } catch (IOException e) {
            Logger.getLogger().e("写文件失败：" + e.getMessage());
        }
        // Returned even when writing failed, so it may be empty or incomplete.
        return file;
    }

    /** 把图片保存到应用的 DCIM 目录，返回路径，失败返回 null */
    public static String saveImageToPackagePath(Context context, Bitmap bitmap) {
        String path = createMediaFilePath(getPackageDCIMPath(context), "picture");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The return value is fixed before the stream closes; an IOException on close is still
            // caught and turns the result into null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            Logger.getLogger().e("保存图片失败：" + e.getMessage());
            return null;
        }
    }

    /** 清除应用的内部和外部缓存 */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A plain file lists as null, which ends the recursion. A null directory, for example when
        // there is no external cache, is skipped. The two cache directories themselves are kept.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because a directory must be empty before delete can remove it.
            deleteChildren(file);
            file.delete();
        }
    }

    /** 文件是否存在 */
    public static boolean isAvailable(String filePath) {
        // Only a regular file counts; a directory or empty path gives false.
        return !TextUtils.isEmpty(filePath) && new File(filePath).isFile();
    }

    /** 扩展名（不带点），没有则为 "" */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so "/a.b/c" gives "", "a.tar.gz" gives "gz", and
        // a name without a dot gives "".
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    public static boolean isVideoFileType(String extension) {
        for (String type : VIDEO_TYPES) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Uri 对应的本地文件路径，取不到返回 null */
    public static String getFilePath(Context context, Uri uri) {
        // The document id is split at ':'. The first part chooses the branch or media type, and
        // the second is the relative path or row id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String[] split = documentId.split(":");
            if (isExternalStorageDocument(uri)) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Only the primary volume is resolved; other volumes end in null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                Uri contentUri;
                try {
                    // Download ids are parsed as numbers; a non-numeric id returns null.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                Uri contentUri = null;
                // Any other media type leaves contentUri null when it reaches getDataColumn.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The id part is passed as a selection argument matched against _ID.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content Uri not from a document provider is queried for _data directly.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /** 查询 Uri 的 _data 列，取不到返回 null */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor, and any RuntimeException from the query or column
        // lookup, such as a missing _data column, gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (RuntimeException e) {
            Logger.getLogger().e("查询文件路径失败：" + e.getMessage());
        }
        return null;
    }
}
