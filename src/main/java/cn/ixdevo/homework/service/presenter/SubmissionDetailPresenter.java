/*
 * Fetches a ZYTKZTEntity through HomeworkListDataManager and hands it, or a getDataFail message,
 * to a SubmissionDetailView. onCreate must run first to build the manager and
 * CompositeSubscription, and attachView sets the view the callbacks use. getZYTKZT cancels any
 * earlier fetch, clears the stored entity, runs the call on the io scheduler and delivers on the
 * main thread, where onNext keeps the item and onCompleted reports it.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.SubmissionDetailView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmissionDetailPresenter implements Presenter {
    public static String TAG="SubmissionDetailPresenter";
    private final Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private SubmissionDetailView mSubmissionDetailView;
    private ZYTKZTEntity mZytkztEntity;
    private CompositeSubscription mCompositeSubscription;


    public SubmissionDetailPresenter(Context context) {
        this.mContext = context;
    }

    public void getZYTKZT(String zyly, String fbdxID, String  zyID, String fbdxlx) {
        mCompositeSubscription.clear();
        // Without this reset, a fetch that completes with no item could report the entity of an
        // earlier fetch.
        mZytkztEntity = null;
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // The manager takes zyID first, ahead of zyly and fbdxID. fbdxlx is passed through
        // unchanged as a string.
        Subscription subscription = mHomeworkListDataManager.getZYTKZT(zyID, zyly, fbdxID, fbdxlx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ZYTKZTEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // A fetch that completes without an item reaches the view as an error, the
                        // same as a failed one.
                        if (mZytkztEntity != null) {
                            mSubmissionDetailView.onSuccess(mZytkztEntity);
                        } else {
                            mSubmissionDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is not followed by onCompleted, so the dialog is dismissed here
                        // as well.
                        WaitingViewManager.getInstance().dismiss();
                        mSubmissionDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ZYTKZTEntity zytkztentity) {
                        mZytkztEntity= zytkztentity;
                    }
                });
        // Tracking the subscription lets onStop and the next getZYTKZT cancel it.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onCreate() {
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);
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
        // Skipped when nothing was added. Clearing keeps the composite usable, so later
        // requests still run.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }

    }

    @Override
    public void attachView(View v) {
        // The cast means attachView accepts only a SubmissionDetailView; any other View throws
        // ClassCastException.
        mSubmissionDetailView =(SubmissionDetailView) v;
    }
}
