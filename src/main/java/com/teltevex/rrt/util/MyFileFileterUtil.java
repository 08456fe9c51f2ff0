/*
 * Classifies file names and attachment addresses by their lower-cased extension. The
 * single-extension checks feed the grouped results: isFile labels documents or images, isFileType
 * returns a short type code, isPic covers five image extensions, and picIndex counts the images
 * before a position. Each check calls toLowerCase on its argument, so a null name throws
 * NullPointerException.
 */
package com.teltevex.rrt.util;

import com.teltevex.rrt.bean.TalkinfoListBean;

import java.util.List;

/**
 * 判断附件是图片
 */
public class MyFileFileterUtil {
    //Bmp、Gif、Jpg、Jpeg、Png

    public static boolean isGif(String s) {
        // This is a suffix match after lower-casing: 'A.GIF' matches, but 'a.gif.txt' does not.
        if (s.toLowerCase().endsWith(".gif")){
            return true;
        }else {
            return false;
        }
    };
    public static boolean isBmp(String s) {
        if (s.toLowerCase().endsWith(".bmp")){
            return true;
        }else {
            return false;
        }
    };
     public static boolean isJpg(String s){
         if (s.toLowerCase().endsWith(".jpg")){
             return true;
         }else {
             return false;
         }
    }
    public static boolean isjpeg(String s){
        if (s.toLowerCase().endsWith(".jpeg")){
            return true;
        }else {
            return false;
        }
    };
    public static boolean isPng(String s) {
        if (s.toLowerCase().endsWith(".png")){
            return true;
        }else {
            return false;
        }
    };

    /**
     * 判断是否为word文档
     */
    public static boolean isWorld(String name){
        // Only .docx counts; a .doc name returns false.
        if (name.toLowerCase().endsWith(".docx")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否为excle文档
     */
    public static boolean isExcle(String name){
        // Both suffixes are checked because '.xlsx' does not end with '.xls'.
        if (name.toLowerCase().endsWith(".xlsx")||name.toLowerCase().endsWith(".xls")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否为pdf
     */
    public static boolean isPdf(String name){
        if (name.toLowerCase().endsWith(".pdf")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否为ppt
     */
    public static boolean isPpt(String name){
        if (name.toLowerCase().endsWith(".pptx")){
            return true;
        }else{
            return false;
        }
    }



    /**
     * 判断是否为文件或图片
     */
    public static String isFile(String s) {
         // Documents are tested first and take precedence. The image group here covers only jpg,
         // png and gif, so .bmp and .jpeg names return 其他 even though isPic accepts them.
         boolean flag = isWorld(s) || isExcle(s) || isPdf(s) || isPpt(s);
        if (flag == true)
            return "文档";
        flag = isJpg(s) || isPng(s) || isGif(s);
        if (flag ==true)
            return "图片";
        return "其他";
    }

    /**
     * 返回文件分类
     */
    public static String isFileType(String s) {
        // Images and unknown types both yield the empty string.
        String type = "";
        if (isWorld(s))
            return type = "doc";
        if (isExcle(s))
            return type = "xls";
        if (isPdf(s))
            return type = "pdf";
        if (isPpt(s))
            return type = "ppt";
        return type;
    }

    public static Boolean isPic(String s){
        return isBmp(s)||isGif(s)||isjpeg(s)||isJpg(s)||isPng(s);
    }

    /**
     * 第 position 个附件在只含图片的列表中的位置，即它前面的图片个数
     */
    public static int picIndex(List<TalkinfoListBean.picFileBean> files, int position) {
        int index = 0;
        // Counts images among entries 0 to position-1; for example, [a.jpg, b.pdf, c.png] with
        // position 2 gives 1. A position above files.size() throws IndexOutOfBoundsException.
        for (int i = 0; i < position; i++) {
            if (isPic(files.get(i).getAddress())) {
                index++;
            }
        }
        return index;
    }

    public static Boolean isMovie(String s){
        return false;
    }
}
