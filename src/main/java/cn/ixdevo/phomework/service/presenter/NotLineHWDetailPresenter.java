/*
 * Fetches a homework detail and its feedback, and posts answers, through HomeworkListDataManager,
 * reporting to an attached NotLineHWDetailView. Every request method clears the shared
 * CompositeSubscription before adding its own. So at most one request of this presenter is live at
 * a time, and a new call cancels the previous one. Each request runs on the io scheduler and keeps
 * its emitted value in a field via onNext on the main thread. onCompleted passes that field to a
 * view callback, or reports getDataFail when it is null. onCreate must run before any request, and
 * onStop cancels what remains.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.NotLineHWDetailView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotLineHWDetailPresenter implements Presenter {
    private final String TAG = NotLineHWDetailPresenter.class.getSimpleName();
    private Context mContext;
    private NotLineHWDetailView mNotLineHWDetailView;
    private CompositeSubscription mCompositeSubscription;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * This field and the two below each hold the last value of one request. Each is written only
     * by its own onNext and survives between calls.
     */
    private NotLineHWDetail mNotLineHWDetail;
    private NotLineReturn mNotLineReturn;
    private ReturnMsg mReturnMsg;

    /**
     * Only stores the context; the composite and the data manager are created in onCreate.
     */
    public NotLineHWDetailPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取非在线作业详情
     */
    public void getFZXZYXQ(String zyID) {
        // Cancels any feedback fetch or answer post still running before the detail request
        // starts.
        mCompositeSubscription.clear();
        // The waiting view is shown only when a network is available; both callbacks dismiss it
        // either way.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager.getFZXZYXQ(zyID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<NotLineHWDetail>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // Example: on the first call, a stream that completes with no item
                                // leaves the field null and the view receives the getDataFail
                                // string.
                                if (null != mNotLineHWDetail) {
                                    mNotLineHWDetailView.onSuccess(mNotLineHWDetail);
                                } else {
                                    mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(NotLineHWDetail notLineHWDetail) {
                                mNotLineHWDetail = notLineHWDetail;
                            }
                        }));
    }

    /**
     * 学生非在线作业反馈
     */
    public void getXSFZXZYFK(String xsID, String zyID, String fbdxID) {
        // Unlike the other two methods, no network check is made and no waiting view is shown
        // here, but onCompleted and onError still call dismiss.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(
                mHomeworkListDataManager.getXSFZXZYFK(xsID, zyID, fbdxID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<NotLineReturn>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                if (null != mNotLineReturn) {
                                    // Feedback results go to onGetSFilesSuccess, while failures
                                    // share the common onError text.
                                    mNotLineHWDetailView.onGetSFilesSuccess(mNotLineReturn);
                                } else {
                                    mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(NotLineReturn notLineReturn) {
                                mNotLineReturn = notLineReturn;
                            }
                        }));
    }

    /**
     * 非在线作业答案提交
     */
    public void postFZXZYDAAN(String zyID, String xsID, String fbdxID, String daannr, String olddaannr) {
        // Clearing first cancels a detail or feedback fetch still running, so it cannot deliver
        // after the answer post starts.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager.postFZXZYDAAN(zyID, xsID, fbdxID, daannr, olddaannr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ReturnMsg>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // A post that completes without emitting a ReturnMsg is reported
                                // with getDataFail. The ReturnMsg content is not inspected here.
                                if (null != mReturnMsg) {
                                    mNotLineHWDetailView.onSubmitSuccess(mReturnMsg);
                                } else {
                                    mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(ReturnMsg returnMsg) {
                                mReturnMsg = returnMsg;
                            }
                        }));
    }

    @Override
    public void onCreate() {
        // Every request method dereferences both objects created here, so this must run before any
        // of them.
        mCompositeSubscription = new CompositeSubscription();
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // clear() cancels the current requests but keeps the composite usable for later ones.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast; a view of any other type throws ClassCastException.
        mNotLineHWDetailView = (NotLineHWDetailView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }
}
