/*
 * Starts a named activity in another installed app, passing each map entry as a string extra, and
 * shows a long toast instead if the package is missing. Nothing is returned.
 */
package com.teltevex.rrt.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OpenAppUtil {


    /**
     * Only NameNotFoundException from getPackageInfo becomes the toast; an unknown className still
     * makes startActivity throw ActivityNotFoundException.
     */
    public static void isAppInstalled(Context context, HashMap<String, String> map, String pkName, String className){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkName, 1);
            Intent intent = new Intent();//创建Intent对象
            // NEW_TASK also lets this start from a non-Activity context, such as an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //当你通过intent打开别的页面的时候,有时候会在新的activity栈中打开.
            // 于是也就有了两个“任务”,而且是在同一个“应用”.所以得加这句代码.
            intent.setClassName(pkName, className);//参数pkName:应用的包名  参数className:页面名称
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key,value);
            }
            context.startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "教研平台没有安装，请前往电脑端应用中心下载安装", Toast.LENGTH_LONG).show();
        }
    }
}
