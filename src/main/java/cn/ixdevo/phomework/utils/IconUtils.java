/*
 * Picks an icon for a file extension and decodes it from app resources into a new Bitmap on every
 * call, with no caching. Both methods follow the same decision tree. A blank type goes straight to
 * a fallback icon. Otherwise the type is upper-cased and matched against grouped lists of audio,
 * document, image, archive, video and PDF extensions, and any unlisted type also gets the
 * fallback. getImgByFileType uses the file_ drawables and getNoBgImgByFileType the no_bg_ set,
 * except that FIV yields file_ani in both.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import cn.ixdevo.phomework.R;

public class IconUtils {

    private static final String TAG = "IconUtils";

    /**
     * Expects an extension without its leading dot: .png upper-cases to .PNG, matches no branch
     * and gets file_other. context must be non-null because every path reads its resources.
     */
    public static Bitmap getImgByFileType(String fileType,Context context) {
        Bitmap  img=null;
        // Null and empty both return file_other before upper-casing, so a null type never reaches
        // toUpperCase.
        if(TextUtils.isEmpty(fileType)){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
            return img;
        }

        fileType = fileType.toUpperCase(Locale.ROOT);
        Log.i(TAG, "fileType--->>"+fileType);

        if(fileType.equals("FIV")){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_ani);
        }else if(fileType.equals("MP3") || fileType.equals("AMR") || fileType.equals("WAV") || fileType.equals("WMA") || fileType.equals("OGG") || fileType.equals("AAC") || fileType.equals("M4A") ){
            // Within the audio group only MP3, WAV and WMA have their own icons; AMR, OGG, AAC and
            // M4A reach the final else and get file_other.
            if(fileType.equals("MP3")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_mp3);
            }else if (fileType.equals("WAV")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_wav);
            } else if (fileType.equals("WMA")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_wma);

            } else {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
            }
        }else if(fileType.equals("DOC") || fileType.equals("DOCX") || fileType.equals("PPT") || fileType.equals("PPTX")|| fileType.equals("XLS") || fileType.equals("XLSX") || fileType.equals("TXT") || fileType.equals("LOG")){
            // Every member of the document group has its own branch, so img is always set here;
            // TXT and LOG share file_txt.
            if(fileType.equals("DOC")){               img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_doc);
        }else if (fileType.equals("DOCX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_docx);
        }else if (fileType.equals("PPT")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_ppt);
        }else if (fileType.equals("PPTX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_pptx);
        } else if (fileType.equals("XLS")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_xls);
        } else if (fileType.equals("XLSX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_xlsx);
        } else if(fileType.equals("TXT") || fileType.equals("LOG")){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_txt);
        }
        }else if(fileType.equals("PNG") || fileType.equals("JPG") || fileType.equals("GIF") || fileType.equals("JPEG") || fileType.equals("BMP")){
            // By the time the final else runs, BMP is the only image type left, so it alone gets
            // file_bmp.
            if(fileType.equals("PNG")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_png);
            }else if (fileType.equals("JPG")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_jpg);
            } else if (fileType.equals("GIF")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_gif);

            } else if (fileType.equals("JPEG")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_jpeg);
            }else {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_bmp);
            }
        }else if(fileType.equals("ZIP")){
            // ZIP has a branch of its own but maps to the same file_other icon as unknown types.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
        }else if(fileType.equals("MP4") || fileType.equals("AVI") || fileType.equals("FLV") || fileType.equals("RMVB") || fileType.equals("SWF") || fileType.equals("3GP") || fileType.equals("F4V") || fileType.equals("M4V")){
            // 3GP, F4V and M4V pass the group test but have no icon of their own, so the final
            // else gives them file_other.
            if(fileType.equals("MP4")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_mp4);

            }else if (fileType.equals("AVI")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_avi);
            } else if (fileType.equals("FLV")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_flv);

            } else if (fileType.equals("RMVB")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_rmvb);
            } else if (fileType.equals("SWF")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_swf);
            } else{
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);

            }
        }else if(fileType.equals("PDF")){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_pdf);
        }else{
            // Any type outside the lists, such as RAR or MKV, lands here.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_other);
        }

        // decodeResource returns null when the drawable cannot be decoded as a bitmap, so callers
        // can still receive null.
        return img;

    }


    /**
     * Uses the same matching as getImgByFileType but draws from the no_bg_ icons. The type lists
     * are written out separately in each method, so a type added to one is not seen by the other.
     */
    public static Bitmap getNoBgImgByFileType(String fileType,Context context) {
        Bitmap  img=null;
        if(TextUtils.isEmpty(fileType)){
            // Blank input gets no_bg_other, not the file_other icon that getImgByFileType returns.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_other);
            return img;
        }

        fileType = fileType.toUpperCase(Locale.ROOT);
        Log.i(TAG, "fileType--->>"+fileType);

        if(fileType.equals("FIV")){
            // FIV is the one case that uses the file_ani drawable from the file_ set instead of a
            // no_bg_ icon.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.file_ani);
        }else if(fileType.equals("MP3") || fileType.equals("AMR") || fileType.equals("WAV") || fileType.equals("WMA") || fileType.equals("OGG") || fileType.equals("AAC") || fileType.equals("M4A") ){
            if(fileType.equals("MP3")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_mp3);
            }else if (fileType.equals("WAV")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_wav);
            } else if (fileType.equals("WMA")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_wma);

            } else {
                // AMR, OGG, AAC and M4A fall through to no_bg_other, as they do in
                // getImgByFileType.
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_other);
            }
        }else if(fileType.equals("DOC") || fileType.equals("DOCX") || fileType.equals("PPT") || fileType.equals("PPTX")|| fileType.equals("XLS") || fileType.equals("XLSX") || fileType.equals("TXT") || fileType.equals("LOG")){
            if(fileType.equals("DOC")){               img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_doc);
        }else if (fileType.equals("DOCX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_docx);
        }else if (fileType.equals("PPT")) {
            // The PPT icon is named no_bg_file_ppt, unlike its siblings in this group.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_file_ppt);
        }else if (fileType.equals("PPTX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_pptx);
        } else if (fileType.equals("XLS")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_xls);
        } else if (fileType.equals("XLSX")) {
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_xlsx);
        } else if(fileType.equals("TXT") || fileType.equals("LOG")){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_txt);
        }
        }else if(fileType.equals("PNG") || fileType.equals("JPG") || fileType.equals("GIF") || fileType.equals("JPEG") || fileType.equals("BMP")){
            if(fileType.equals("PNG")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_png);
            }else if (fileType.equals("JPG")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_jpg);
            } else if (fileType.equals("GIF")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_gif);

            } else if (fileType.equals("JPEG")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_jpeg);
            }else {
                // BMP is the only image type that can reach this else.
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_bmp);
            }
        }else if(fileType.equals("ZIP")){
            // ZIP shares the fallback icon with unknown types.
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_other);
        }else if(fileType.equals("MP4") || fileType.equals("AVI") || fileType.equals("FLV") || fileType.equals("RMVB") || fileType.equals("SWF") || fileType.equals("3GP") || fileType.equals("F4V") || fileType.equals("M4V")){
            if(fileType.equals("MP4")){
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_mp4);

            }else if (fileType.equals("AVI")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_avi);
            } else if (fileType.equals("FLV")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_flv);

            } else if (fileType.equals("RMVB")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_rmvb);
            } else if (fileType.equals("SWF")) {
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_swf);
            } else{
                // 3GP, F4V and M4V end up here with the fallback icon.
                img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_other);

            }
        }else if(fileType.equals("PDF")){
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_pdf);
        }else{
            img= BitmapFactory.decodeResource(context.getResources(), R.drawable.no_bg_other);
        }

        // Can be null for the same decoding reason as in getImgByFileType.
        return img;

    }




}
