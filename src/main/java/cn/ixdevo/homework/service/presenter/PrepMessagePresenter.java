/*
 * Loads two kinds of data for a PrepDetailView through HomeworkListDataManager and hands each
 * result, or a failure message, to the view. onCreate must run before either request, because it
 * builds the manager and the CompositeSubscription that both request methods use, and attachView
 * must have set the view before a result arrives. Each request clears pending work in the shared
 * composite, shows the waiting dialog when NetUtil reports a connection, runs the manager call on
 * the io scheduler and delivers on the main thread. onNext only stores the item in a field;
 * onCompleted dismisses the dialog and reports that field, or the getDataFail string when it is
 * null.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.PrepMessageEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.PrepDetailView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PrepMessagePresenter implements Presenter {
    private final String TAG = PrepMessagePresenter.class.getSimpleName();
    private Context mContext;
    private HomeworkListDataManager mHomeworkDetailDataManager;
    private PrepDetailView mPrepDetailView;
    private PrepMessageEntity mPrepMessageEntity;
    private PreviewTestEntity mPreviewTestEntity;
    private CompositeSubscription mCompositeSubscription;

    public PrepMessagePresenter(Context context) {
        this.mContext = context;
    }

    public void getKSYXXX(String ksysID) {
        // Clearing first cancels any getKSYXXX or getSTXX request still in flight, since both
        // share this composite, so a late result from one cannot reach the view after this one
        // starts.
        mCompositeSubscription.clear();
        // The waiting dialog is shown only when there is a connection; without one the request is
        // still made, and both onCompleted and onError call dismiss.
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        Subscription subscription = mHomeworkDetailDataManager.getKSYXXX(ksysID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrepMessageEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // Null here means no item has been stored, and the view gets the
                        // getDataFail text instead of a result.
                        if (mPrepMessageEntity != null) {
                            mPrepDetailView.onGetMessageSuccess(mPrepMessageEntity);
                        } else {
                            mPrepDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        // Rx calls onError in place of onCompleted, so this path must dismiss the
                        // dialog on its own; the Throwable is dropped and the view sees only the
                        // generic message.
                        mPrepDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(PrepMessageEntity prepMessageEntity) {
                        // Only the last emitted item is kept, and the view hears nothing until
                        // onCompleted runs.
                        mPrepMessageEntity = prepMessageEntity;

                    }
                });
        // Tracking the subscription lets the next request or onStop cancel it.
        mCompositeSubscription.add(subscription);
    }
    public void getSTXX(String userID,String yxxxID) {
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        Subscription subscription = mHomeworkDetailDataManager.getSTXX(userID,yxxxID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PreviewTestEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // The result goes to onGetPrepDetailSuccess, a different view callback
                        // from the one getKSYXXX uses.
                        if (mPreviewTestEntity != null) {
                            mPrepDetailView.onGetPrepDetailSuccess(mPreviewTestEntity);
                        } else {
                            mPrepDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mPrepDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(PreviewTestEntity prepDetailEntity) {
                        mPreviewTestEntity = prepDetailEntity;
                    }
                });
        mCompositeSubscription.add(subscription);
    }
    @Override
    public void onCreate() {
        // Both objects are built here rather than in the constructor, so calling either request
        // method before onCreate fails on a null field.
        mHomeworkDetailDataManager = new HomeworkListDataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // clear cancels pending requests but keeps the CompositeSubscription usable, so a new
        // request can deliver without onCreate running again.
        if (!mCompositeSubscription.isUnsubscribed() ) mCompositeSubscription.clear();
    }

    @Override
    public void attachView(View v) {
        // The cast means attachView accepts only a PrepDetailView; any other View throws
        // ClassCastException.
        mPrepDetailView = (PrepDetailView) v;
    }

}
