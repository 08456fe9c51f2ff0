/*
 * Lifecycle callbacks a screen forwards, plus hooks to attach a view and an intent.
 */
package cn.ixdevo.more.service;

import android.content.Intent;

public interface Presenter {

    void onCreate();
    void onStart();
    void onPause();
    void onStop();
    void attachView( View view);
    void attachIncomingIntent( Intent intent);
}
