/*
 * Lifecycle contract for presenters tied to a BaseMvpView subtype: attach the view and the
 * incoming Intent, follow create/start/pause/stop, then detach.
 */
package com.teltevex.rrt.base.presenter;

import android.content.Intent;

import com.teltevex.rrt.base.view.BaseMvpView;

public interface BasePresenter<T extends BaseMvpView> {

    void attachView(T view);

    void attachIncomingIntent(Intent intent);

    void detachView();

    void onCreate();

    void onStart();

    void onStop();

    void onPause();
}
