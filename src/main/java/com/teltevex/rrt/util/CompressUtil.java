/*
 * Compresses image files through the Tiny library with default FileCompressOptions, either one
 * path or a batch given as an array or a List. The work is started here and its result is
 * delivered to the supplied callback; a null or empty input returns early and the callback is
 * never called.
 */
package com.teltevex.rrt.util;

import android.support.annotation.NonNull;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.util.List;

/**
 * 图片压缩（tiny）
 */
public class CompressUtil {



    /**
     *
     * @param path 待压缩图片路径
     * @param fileCallback 回调接口
     */
    public static void compressPic(@NonNull String path, FileCallback fileCallback){
        // @NonNull only annotates the parameter; this check is what stops a null path before it
        // reaches Tiny.
        if (path==null) return;
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();

        Tiny.getInstance().source(path).asFile().withOptions(compressOptions).compress(fileCallback);
    };

    /**
     * 批量压缩图片
     */
    public static void  compressArrPic(@NonNull String[] strings,FileBatchCallback batchCallback){
        if (strings==null||strings.length==0) return;
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(strings).batchAsFile().withOptions(compressOptions).batchCompress(batchCallback);
    }

    /**
     * 批量压缩图片
     */
    public static void  compressArrPic(@NonNull List<String> strings,FileBatchCallback batchCallback){
        if (strings==null||strings.size()==0) return;
        // Sized to the list so toArray fills and returns this same array instead of allocating
        // another.
        String[] strings1=new String[strings.size()];
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(strings.toArray(strings1)).batchAsFile().withOptions(compressOptions).batchCompress(batchCallback);
    }
}
