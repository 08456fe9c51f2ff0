/*
 * Lifecycle contract for presenters whose attachView takes a RetrofitView, as
 * PostTakePhotoHWPresent implements it.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Intent;

import cn.ixdevo.phomework.service.view.RetrofitView;

public interface Present {

    void onCreate();

    void onStart();

    void onPause();

    void onStop();

    void attachIncomingIntent(Intent intent);

    void attachView(RetrofitView view);
}
