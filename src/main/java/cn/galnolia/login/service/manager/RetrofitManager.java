/*
 * A static shortcut that drops the business-host Retrofit so the next getInfoService call rebuilds
 * it from the stored URL.
 */
package cn.galnolia.login.service.manager;

import android.content.Context;

import cn.galnolia.login.service.RetrofitHelper;

public class RetrofitManager {

    public static void clearRetrofit(Context context){
        RetrofitHelper.getInstance(context).clearBaseRetrofit();
    }
}
