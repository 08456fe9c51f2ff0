/*
 * Copies an asset path, file or folder tree, from the app package to the filesystem, and tests
 * whether a file path exists.
 */
package cn.ixdevo.homework.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyOs {
    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            // A non-empty listing marks a folder: the target folder is created and each child is
            // copied, with "/" joined onto both paths. An empty listing is treated as a single
            // file, so an empty asset folder reaches open and its exception is printed.
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context,oldPath + "/" + fileName,newPath+"/"+fileName);
                }
            } else {//如果是文件
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    // Copies in 1 KB chunks until read returns -1. Try-with-resources closes both
                    // streams.
                    byte[] buffer = new byte[1024];
                    int byteCount=0;
                    while((byteCount=is.read(buffer))!=-1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                }
            }
        } catch (Exception e) {
            // Each recursive call has its own catch, so a failing child is only printed and its
            // parent's loop moves on to the next sibling.
            e.printStackTrace();

        }
    }
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            // A null path makes the File constructor throw, which is caught and returns false;
            // otherwise the result is whether the path exists.
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }
}
