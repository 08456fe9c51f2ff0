// Stands in for the Doodle fork's DeleteUtil (cn.hzw.doodle.util, not served by Maven Central):
// the folder DoodleActivity saves its pictures in, and their removal.
package cn.hzw.doodle.util;

import android.content.Context;

import java.io.File;

public class DeleteUtil {

    public static File getDoodleDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "Doodle");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the pictures DoodleActivity saved. */
    public static void deletePicFile(Context context) {
        File[] files = getDoodleDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static void deleteDoodlePic(Context context) {
        deletePicFile(context);
    }
}
