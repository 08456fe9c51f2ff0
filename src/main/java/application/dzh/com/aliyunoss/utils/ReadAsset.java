/*
 * Reads the bundled asset ServiceAddress.txt as JSON and extracts either an integer switch or the
 * "oss" settings object. Each method rereads the whole asset, and any failure falls back to 0 or
 * an empty object.
 */
package application.dzh.com.aliyunoss.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class ReadAsset {
    public static int getFileServer(Context context) {
        String res = "";
        try {
            InputStream in = context.getAssets().open("ServiceAddress.txt");
            int length = 1024 * 1024;
            byte[] buffer = new byte[length];
            while (true) {
                // 此处in.read(buffer)：代表读取in中的数据存放的位置，读取in的长度，这个长度是不能大于buffer的总长度的
                int read = in.read(buffer);
                // read returns -1 only at end of stream. Otherwise it returns the count of bytes
                // filled, at most the 1 MiB buffer, and only that many are decoded and appended.
                if (read == -1) { //表示读取完毕
                    break;
                }
                res += new String(buffer, 0, read);
            }
            in.close();
            JSONObject jsonObject = new JSONObject(res);
            // getInt throws if the key is missing or not numeric. That exception lands in the
            // catch, so the caller gets 0.
            return jsonObject.getInt("ossAliyunOrWD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the object under "oss" in the JSON asset ServiceAddress.txt, or an empty object if
     * the asset or the key is missing.
     */
    public static JSONObject getOssConfig(Context context) {
        try {
            InputStream in = context.getAssets().open("ServiceAddress.txt");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The whole asset is buffered before it is decoded as UTF-8. If the "oss" key is
            // missing, optJSONObject returns null and the method falls through to the empty
            // object.
            JSONObject oss = new JSONObject(out.toString("UTF-8")).optJSONObject("oss");
            if (oss != null) {
                return oss;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }
}
