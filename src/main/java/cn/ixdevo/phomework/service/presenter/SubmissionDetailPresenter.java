/*
 * Fetches one ZYTKZTEntity through HomeworkListDataManager on an io thread and hands it to an
 * attached SubmissionDetailView on the main thread. onCreate must run before getZYTKZT, because it
 * builds the data manager and the CompositeSubscription that each request is added to. attachView
 * must have run before a result arrives. A request shows the shared waiting dialog and keeps the
 * emitted entity in a field. On completion it reports either that entity or the getDataFail
 * string.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.SubmissionDetailView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmissionDetailPresenter implements Presenter{


    public static String TAG = "SubmissionDetailPresenter";
    private final Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Holds the last entity emitted by the current request. onCompleted reads it to choose between
     * onSuccess and onError.
     */
    private ZYTKZTEntity mZytkztEntity;
    private SubmissionDetailView mSubmissionDetailView;

    public SubmissionDetailPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * The manager call passes zyID first, then zyly, fbdxID and fbdxlx, so its argument order
     * differs from this method's own.
     */
    public void getZYTKZT(String zyly, String fbdxID, String zyID , String fbdxlx){
        // Clearing first cancels an earlier request still in flight, so only the latest call
        // reaches the view. Resetting the entity stops an older result from being reported if the
        // new stream completes without emitting.
        mCompositeSubscription.clear();
        mZytkztEntity = null;
        // The dialog is shown only when a network is found, but the request is subscribed either
        // way. dismiss() in both terminal callbacks closes whatever was shown.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager
                        .getZYTKZT(zyID,zyly,fbdxID,fbdxlx)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ZYTKZTEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // A stream that completes with no item leaves the field null, and
                                // the view is told it failed.
                                if(mZytkztEntity!=null){
                                    mSubmissionDetailView.onSuccess(mZytkztEntity);
                                }else{
                                    mSubmissionDetailView.onError(mContext.getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The Throwable is dropped, and the view gets only the fixed
                                // getDataFail text.
                                WaitingViewManager.getInstance().dismiss();
                                mSubmissionDetailView.onError(mContext.getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(ZYTKZTEntity objectBaseListBaseRes) {
                                mZytkztEntity = objectBaseListBaseRes;
                            }
                        })
        );
    }

    @Override
    public void onCreate() {
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() keeps the composite usable, so later requests still run.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Passing a view that is not a SubmissionDetailView throws ClassCastException here.
        this.mSubmissionDetailView = (SubmissionDetailView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    @Override
    public void onPause() {

    }
}
