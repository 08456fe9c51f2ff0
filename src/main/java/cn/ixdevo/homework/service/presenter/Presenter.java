package cn.ixdevo.homework.service.presenter;

import android.content.Intent;

import cn.ixdevo.homework.service.view.View;

/**
 * Presenter的抽象接口
 */
public interface Presenter
{
    /**
     * 创建presenter时调用
     */
    void onCreate();

    /**
     * 接受传递过来的Intent
     */
    void attachIncomingIntent(Intent intent);

    /**
     * 当View的onStart()调用时调用
     */
    void onStart();

    /**
     * 当View的onPause()调用时调用
     */
    void onPause();

    /**
     * 当View的onStop()调用时调用
     */
    void onStop();

    /**
     * 连接View与其对应的Presenter
     */
    void attachView(View v);

}
