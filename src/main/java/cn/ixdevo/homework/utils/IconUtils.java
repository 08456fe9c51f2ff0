/*
 * Maps a file extension to a bundled file-type icon and decodes it as a Bitmap. Upper-casing makes
 * matching case-insensitive, so "mp3", "Mp3" and "MP3" all get the audio icon. Empty, null and
 * unrecognised types all get the generic icon. Each call decodes a fresh Bitmap from resources,
 * with no caching.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import cn.ixdevo.homework.R;

public class IconUtils {
    private final static String TAG = "IconUtils";

    public static Bitmap getImgByFileType(String type, Context context) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(type)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
            return bitmap;
        }
        String fileType = type.toUpperCase(Locale.ROOT);
        Log.i(TAG, "fileType--->>" + fileType);
        // Only "FIV" selects the animation icon.
        if (fileType.equals("FIV")) {                                               //动画
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_ani);
        } else if (fileType.equals("MP3") || fileType.equals("AMR") || fileType.equals("WAV") || fileType.equals("WMA") || fileType.equals("OGG") || fileType.equals("AAC") || fileType.equals("M4A")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_audio);
        } else if (fileType.equals("DOC") || fileType.equals("DOCX")) {                   //文档
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_doc);
        } else if (fileType.equals("PPT") || fileType.equals("PPTX")) {                 //幻灯片
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_ppt);
        } else if (fileType.equals("XLS") || fileType.equals("XLSX")) {        //表格
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_xls);
        } else if (fileType.equals("TXT") || fileType.equals("LOG")) {         //文本
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_txt);
        } else if (fileType.equals("PNG") || fileType.equals("JPG") || fileType.equals("GIF") || fileType.equals("JPEG") || fileType.equals("BMP")) {//图片
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_image);
        } else if (fileType.equals("ZIP")) {                        //压缩包
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_zip);
        } else if (fileType.equals("MP4") || fileType.equals("AVI") || fileType.equals("FLV") || fileType.equals("RMVB") || fileType.equals("SWF") || fileType.equals("3GP") || fileType.equals("F4V") || fileType.equals("M4V")) {//视频
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_video);
        } else if (fileType.equals("PDF")) {                        //pdf文档
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_pdf);
        } else {
            // The fallback for every type not listed above.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
        }

        return bitmap;
    }
}
