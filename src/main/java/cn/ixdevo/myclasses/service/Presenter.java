/*
 * Presenter lifecycle contract; attachView takes this package's View marker interface, not
 * android.view.View.
 */
package cn.ixdevo.myclasses.service;

import android.content.Intent;

public interface Presenter {

    void onCreate();

    void onStart();

    void onPause();

    void onStop();

    void attachView(View view);

    void attachIncomingIntent(Intent intent);
}
