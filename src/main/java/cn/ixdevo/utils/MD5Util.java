/*
 * Computes a file's MD5 digest as a lowercase hex string by reading it in 1024-byte chunks. It
 * returns null if the MD5 algorithm is unavailable or the file cannot be read.
 */
package cn.ixdevo.utils;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 计算文件的MD5
     *
     * @param file
     * @return null：失败；其它：成功
     */
    @NonNull
    public static String getFileMD5(@NonNull File file) {

        String result = null;
        MessageDigest MD5 = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            MD5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                MD5.update(buffer, 0, len);
            }
            byte[] digest = MD5.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 and dropping the first character pads each byte to two hex digits:
                // byte 0x0a gives 266, then "10a", then "0a".
                sb.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not reading failed.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.getLogger().d("--->文件MD5：" + result);
        return result;
    }


}
