/*
 * Offers a lookup in a static name-to-code map and a reader that returns a text file from the
 * app's assets as one string.
 */
package com.teltevex.rrt.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class HealthNetUtil {
    private static String codeName;
    private static Map<String, String> codemap = new HashMap<>();

    public static String getCodeName(String fname) {
        // The result is also kept in the static codeName, so an unknown key sets it to null and
        // returns null.
        if (null != codemap)
            codeName = codemap.get(fname);
        return codeName;
    }

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine drops line terminators and none are re-added, so lines are joined directly;
            // JSON content still parses.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On failure, such as a missing asset, whatever was read so far is returned, which may
            // be an empty string; try-with-resources still closes the reader.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
