/*
 * Deletes a folder tree by path: files are removed, subfolders are emptied recursively, then the
 * folder itself; a path to a plain file deletes that file, and failed deletions are ignored.
 */
package com.teltevex.rrt.util;

import java.io.File;

/**
 * 删除文件夹及其中的文件
 */
public class DeleteUtil {

    public static void deleteDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
