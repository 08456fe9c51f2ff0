/*
 * Keeps a reference to the attached view and a group of subscriptions. onCreate must run before
 * any subscription is added to the group, and detachView drops the view and unsubscribes
 * everything collected. The other lifecycle hooks do nothing here.
 */
package com.teltevex.rrt.base.presenter;

import android.content.Intent;

import com.teltevex.rrt.base.view.BaseMvpView;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：持有视图，onCreate时建立订阅集合，detachView时取消全部订阅
 */
public abstract class BaseMvpPresenter<V extends BaseMvpView> implements BasePresenter<V> {

    protected CompositeSubscription mCompositeSubscription;
    private V mvpView;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    @Override
    public void detachView() {
        mvpView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreate() {
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Returns null after detachView, so code handling late results must check for it.
     */
    public V getMvpView() {
        return mvpView;
    }
}
