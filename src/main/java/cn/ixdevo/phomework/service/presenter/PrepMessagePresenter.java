/*
 * Loads the preview messages under a preview and the test questions of one preview message, and
 * submits answers, reporting each result to a PrepDetailView. Each method clears the shared
 * CompositeSubscription and shows the waiting view when the network check passes. It then runs a
 * HomeworkListDataManager observable on the io scheduler and delivers on the main thread. onNext
 * caches the entity, and onCompleted forwards it, or an error string when nothing is cached.
 * Because the composite is shared, starting one request cancels any other still pending. onCreate
 * builds the manager and the composite, so it must run before any request.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.interfaces.model.PrepMessageEntity;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.PrepDetailView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : 预习中心
 * </pre>
 */
public class PrepMessagePresenter implements Presenter {

    private final String TAG = PrepMessagePresenter.class.getSimpleName();
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;
    private HomeworkListDataManager mHomeworkDetailDataManager;
    /**
     * Set through attachView. All callbacks call it without a null check.
     */
    private PrepDetailView mPrepDetailView;
    //业务类
    private ReturnMsg mIsSuccess;
    private PreviewTestEntity mPreviewTestEntity;
    private PrepMessageEntity mPrepMessageEntity;

    /**
     * Only stores the context. The data manager and composite are not usable until onCreate.
     */
    public PrepMessagePresenter(Context activity) {
        mContext = activity;
    }

    /**
     * 获取预习消息，每个预习下的列表
     */
    public void getKSYXXX(String ksysID) {
        // Cancels whichever request is pending. For example, a getSTXX started just before is
        // dropped, and only this message list reaches the view.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkDetailDataManager.getKSYXXX(ksysID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrepMessageEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // A completion with nothing cached is reported as getDataFail instead of
                        // leaving the view waiting.
                        if (mPrepMessageEntity != null) {
                            mPrepDetailView.onGetMessageSuccess(mPrepMessageEntity);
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
                    public void onNext(PrepMessageEntity prepMessageEntity) {
                        mPrepMessageEntity = prepMessageEntity;
                    }
                }));
    }

    /**
     * 获取试题
     */
    public void getSTXX(String userID, String yxxxID, final int type) {
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // type is not sent with the request. It is captured as final and handed back unchanged
        // with the result in onGetPrepDetailSuccess.
        mCompositeSubscription.add(mHomeworkDetailDataManager.getSTXX(userID, yxxxID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PreviewTestEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mPreviewTestEntity != null) {
                            mPrepDetailView.onGetPrepDetailSuccess(mPreviewTestEntity, type);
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
                    public void onNext(PreviewTestEntity previewTestEntity) {
                        mPreviewTestEntity = previewTestEntity;
                    }
                }));
    }

    /**
     * 提交答案
     */
    public void postDAAN(String yxxxID, String xsID, String daannr) {
        mCompositeSubscription.clear();
        // Cleared so that a submission whose stream completes without a reply reports failure
        // rather than a previous ReturnMsg.
        mIsSuccess = null;
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkDetailDataManager.postDAAN(yxxxID, xsID, daannr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mIsSuccess != null) {
                            mPrepDetailView.onSubmitSuccess(mIsSuccess);
                        } else {
                            // Submission failures, with or without an exception, use
                            // hw_index_unsubmit_fail; the two load methods use getDataFail.
                            mPrepDetailView.onError(mContext.getResources().getString(R.string.hw_index_unsubmit_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mPrepDetailView.onError(mContext.getResources().getString(R.string.hw_index_unsubmit_fail));
                    }

                    @Override
                    public void onNext(ReturnMsg isSuccess) {
                        mIsSuccess = isSuccess;
                    }
                }));
    }

    /**
     * Declared after the request methods, but it must still be called before any of them and
     * before onStop.
     */
    @Override
    public void onCreate() {
        mHomeworkDetailDataManager = new HomeworkListDataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * clear cancels pending requests but keeps the composite usable for new requests.
     */
    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements PrepDetailView.
        mPrepDetailView = (PrepDetailView) view;
    }
}
