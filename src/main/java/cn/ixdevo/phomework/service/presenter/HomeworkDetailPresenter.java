/*
 * Drives a homework detail screen: four request methods each fetch or post through
 * HomeworkListDataManager and report to an attached HomeworkDetailView. Every request follows the
 * same path: an optional waiting view, subscription on the io scheduler and observation on the
 * main thread. The value emitted in onNext is stored in a field, and onCompleted hands that field
 * to a view method or reports getDataFail when it is null. onCreate must run before any request,
 * because it creates the data manager and the shared CompositeSubscription. Every onError reports
 * the same getDataFail string and drops the Throwable.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.HomeworkDetailView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * HomeworkDetailPresenter
 *
 * @Description 作业详情数据处理
 */
public class HomeworkDetailPresenter implements Presenter {
    /**
     * Set by attachView. Every callback dereferences it, so a view must be attached before any
     * result arrives.
     */
    private HomeworkDetailView mHomeworkDetailView;
    private HomeworkListDataManager mHomeworkDetailDataManager;
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;
    /**
     * This field and the three below each hold the last value of one request. Each is written only
     * by its own onNext, read by its own onCompleted, and never reset between calls.
     */
    private HomeworkDetailEntity mHomeworkDetailEntity;
    private OnLinePaperDetail mOnLinePaperDetail;
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;
    private ReturnMsg mIsSuccess;

    /**
     * Stores only the context; everything else waits for onCreate.
     */
    public HomeworkDetailPresenter(Context context) {
        this.mContext = context;
    }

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

    @Override
    public void onStop() {
        // unsubscribe() cancels running requests and also closes the composite. In RxJava 1 a
        // Subscription added to a closed composite is unsubscribed at once, so requests issued
        // after onStop deliver nothing.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast; a view of any other type throws ClassCastException.
        mHomeworkDetailView = (HomeworkDetailView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 获取在线作业
     */
    public void getZXZY(String zyID) {
        // The waiting view is shown only when a network is available, yet both callbacks dismiss
        // it regardless, so dismiss may run with nothing shown.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // Unlike the other three methods, this one does not clear earlier subscriptions first, so
        // a request already in flight keeps running alongside this one.
        mCompositeSubscription.add(
                mHomeworkDetailDataManager.getZXZY(zyID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HomeworkDetailEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // Example: if the stream completes with no emission on the first
                                // call, the field is still null and the view receives the
                                // getDataFail string.
                                if (null != mHomeworkDetailEntity) {
                                    mHomeworkDetailView.onSuccess(mHomeworkDetailEntity);
                                } else {
                                    mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(HomeworkDetailEntity homeworkDetailEntity) {
                                mHomeworkDetailEntity = homeworkDetailEntity;
                            }
                        }));
    }

    /**
     * 获取在线作业试卷
     */
    public void getZXZYSJ(String sjID) {
        // clear() cancels any request still running, including one started by another method here,
        // and leaves the composite usable for the add below.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkDetailDataManager.getZXZYSJ(sjID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OnLinePaperDetail>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                if (null != mOnLinePaperDetail) {
                                    // Paper results go to their own view callback,
                                    // onGetparepSuccess, while failures share the common onError.
                                    mHomeworkDetailView.onGetparepSuccess(mOnLinePaperDetail);
                                } else {
                                    mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(OnLinePaperDetail onLinePaperDetailEntity) {
                                mOnLinePaperDetail = onLinePaperDetailEntity;
                            }
                        }));
    }

    /**
     * 学生在线作业反馈
     */
    public void getXSZXZYFK(String xsID, String zyID, String fbdxID, String sjID) {
        // Clearing here also cancels a pending answer post from postZXZYDAAN, since all requests
        // share one composite.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkDetailDataManager.getXSZXZYFK(xsID, zyID, fbdxID, sjID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OnLineStudentHWFBEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                if (null != mOnLineStudentHWFBEntity) {
                                    mHomeworkDetailView.onGetReturnSuccess(mOnLineStudentHWFBEntity);
                                } else {
                                    mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(OnLineStudentHWFBEntity isRight) {
                                mOnLineStudentHWFBEntity = isRight;
                            }
                        }));
    }

    /**
     * 在线作业答案提交
     */
    public void postZXZYDAAN(String zyID, String xsID, String fbdxID, String daannr) {
        // Clearing first cancels any fetch still in flight before the answer is posted. The four
        // strings reach the data manager unchanged and in the same order.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkDetailDataManager.postZXZYDAAN(zyID, xsID, fbdxID, daannr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ReturnMsg>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // A post that completes without emitting a ReturnMsg is reported
                                // with getDataFail, the same text as a failed fetch. The content
                                // of the ReturnMsg is not inspected here.
                                if (null != mIsSuccess) {
                                    mHomeworkDetailView.onSubmitSuccess(mIsSuccess);
                                } else {
                                    mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mHomeworkDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(ReturnMsg isSuccess) {
                                mIsSuccess = isSuccess;
                            }
                        }));
    }
}
