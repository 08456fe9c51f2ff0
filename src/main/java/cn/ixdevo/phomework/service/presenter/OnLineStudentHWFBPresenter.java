/*
 * Loads a student's online homework feedback and answers, the homework detail and the test paper,
 * and submits answers, reporting each result to an OnLineStudentHWFBView. Each request method runs
 * a HomeworkListDataManager observable on the io scheduler and delivers it on the main thread.
 * onNext caches the emitted entity in a field, and onCompleted passes that entity to the view; on
 * error the view gets the getDataFail string. All four methods share one CompositeSubscription and
 * clear it first, so starting any request cancels whichever one is still pending. onCreate must
 * run before any request or onStop, and attachView must run before results arrive, because the
 * callbacks dereference the view.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : 在线作业
 * </pre>
 */
public class OnLineStudentHWFBPresenter implements Presenter {

    /**
     * Used to build the data manager, check the network, host the waiting view and look up the
     * error strings.
     */
    private Context mContext;
    /**
     * Holds the request in flight. It is null until onCreate, so requests and onStop depend on
     * onCreate having run.
     */
    private CompositeSubscription mCompositeSubscription;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Set by attachView. Every callback calls into it without a null check.
     */
    private OnLineStudentHWFBView mOnLineStudentHWFBView;

    //业务类
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;
    private BJEntity mBJEntity;
    /**
     * Last ReturnMsg emitted by postZXZYDAAN, read in that request's onCompleted.
     */
    private ReturnMsg mIsSuccess;
    private HomeworkDetailEntity mHomeworkDetailEntity;
    private OnLinePaperDetail mOnLinePaperDetail;


    public OnLineStudentHWFBPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // These are built here rather than in the constructor, so any request made before onCreate
        // fails on a null field.
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * clear cancels the running requests but keeps the composite usable for later requests.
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
        // The cast throws ClassCastException if the attached view does not implement
        // OnLineStudentHWFBView.
        mOnLineStudentHWFBView = (OnLineStudentHWFBView) view;
    }

    /**
     * 请求在线作业反馈和答案
     */
    public void getXSZXZYFK(String xsID, String zyID, String fbdxID, String sjID) {
        // This cancels any earlier request from this presenter, including the other three kinds.
        // For example, calling getZXZY while this feedback request is pending drops the feedback
        // result.
        mCompositeSubscription.clear();
        // The waiting view is shown only when the network check passes. The request is sent either
        // way, and both terminal callbacks dismiss the waiting view.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // subscribeOn moves the network work to the io scheduler. observeOn delivers every
        // callback on the main thread, where the view and the waiting view are touched.
        mCompositeSubscription.add(mHomeworkListDataManager.getXSZXZYFK(xsID, zyID, fbdxID, sjID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnLineStudentHWFBEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // When no entity has been cached, the view gets neither a success nor an
                        // error callback.
                        if (mOnLineStudentHWFBEntity != null) {
                            mOnLineStudentHWFBView.onGetReturnSuccess(mOnLineStudentHWFBEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        // Every failure is reported with the same getDataFail string, whatever its
                        // cause; the Throwable is dropped.
                        mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
                        // The entity is only cached here, and the view is notified once in
                        // onCompleted. If the stream emits several items, the last one is the one
                        // reported.
                        mOnLineStudentHWFBEntity = onLineStudentHWFBEntity;
                    }
                }));
    }

    /**
     * 获取作业详情
     */
    public void getZXZY(String zyID) {
        // Same cancel-then-show sequence as getXSZXZYFK, so a pending feedback, paper or submit
        // request is dropped.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getZXZY(zyID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // Unlike the feedback and paper requests, a completion with no cached
                        // detail is turned into an error for the view.
                        if (mHomeworkDetailEntity == null) {
                            mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                            return;
                        }
                        mOnLineStudentHWFBView.onGetDetaliSuccess(mHomeworkDetailEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(HomeworkDetailEntity detailEntity) {
                        mHomeworkDetailEntity = detailEntity;
                    }
                }));
    }

    /**
     * 获取试卷
     */
    public void getZXZYSJ(String sjID) {
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getZXZYSJ(sjID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnLinePaperDetail>() {
                    @Override
                    public void onCompleted() {
                        Logger.getLogger().i("执行数据请求成功");
                        WaitingViewManager.getInstance().dismiss();
                        // With no cached paper the view receives nothing, although the waiting
                        // view has already been dismissed.
                        if (mOnLinePaperDetail != null) {
                            WaitingViewManager.getInstance().dismiss();
                            mOnLineStudentHWFBView.onGetPaperSuccess(mOnLinePaperDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().i("执行数据请求失败");
                        WaitingViewManager.getInstance().dismiss();
                        mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(OnLinePaperDetail paperDetail) {
                        Logger.getLogger().i("执行数据请求");
                        mOnLinePaperDetail = paperDetail;
                    }
                }));
    }


    /**
     * 提交答案
     */
    public void postZXZYDAAN(String zyID, String xsID, String fbdxID, String daannr) {
        // Starting a submission cancels any load still pending, and a later load cancels this
        // submission before it reports.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.postZXZYDAAN(zyID, xsID, fbdxID, daannr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // A completion with no cached ReturnMsg is shown to the view as
                        // getDataFail rather than as a submit result.
                        if (mIsSuccess != null) {
                            mOnLineStudentHWFBView.onSubmitSuccess(mIsSuccess);
                        } else {
                            mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg isSuccess) {
                        mIsSuccess = isSuccess;
                    }
                }));
    }
}
