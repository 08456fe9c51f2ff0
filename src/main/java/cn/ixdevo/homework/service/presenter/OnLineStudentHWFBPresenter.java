/*
 * Loads three kinds of data for an online homework screen and sends them to an
 * OnLineStudentHWFBView: an entity from getJSZXZYFK, homework details from getZXZY and paper
 * details from getZXZYSJ. Each method clears the shared CompositeSubscription and shows a waiting
 * view when NetUtil reports a network. It then runs its data manager call on an RxJava IO thread
 * and observes on the main thread. onNext caches the item, and onCompleted dismisses the waiting
 * view before reporting the cached field. onCreate must run first, and attachView before any
 * result arrives.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnLineStudentHWFBPresenter implements Presenter{

    private Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    private BJEntity mBJEntity;
    /**
     * Cached by getJSZXZYFK's onNext and kept across calls.
     */
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;
    /**
     * Cached by getZXZY's onNext and kept across calls.
     */
    private HomeworkDetailEntity mHomeworkDetailEntity;
    /**
     * Cached by getZXZYSJ's onNext and kept across calls.
     */
    private OnLinePaperDetail mOnLinePaperDetail;
    private OnLineStudentHWFBView mOnLineStudentHWFBView;


    public OnLineStudentHWFBPresenter(Context mContext)
    {
        this.mContext = mContext;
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
        // clear cancels the running requests but keeps the composite usable for requests
        // started after onStop.
        if(mCompositeSubscription.hasSubscriptions())
        {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast: the View passed in must be an OnLineStudentHWFBView.
        mOnLineStudentHWFBView = (OnLineStudentHWFBView)view;
    }


    public void getJSZXZYFK(String fbdxlx,String zyID,String fbdxID,String sjID)
    {
        // All three methods share the composite, so starting any of them cancels whichever is
        // still running. The cancelled request never dismisses its waiting view, which is left to
        // this request's callbacks.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }

        // The four string IDs go to the data manager in the order fbdxlx, zyID, fbdxID, sjID.
        mCompositeSubscription.add(mHomeworkListDataManager.getJSZXZYFK(fbdxlx,zyID,fbdxID,sjID)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnLineStudentHWFBEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // With no cached entity, only the waiting view is closed, and the view
                        // gets neither a success nor an error callback.
                        if(mOnLineStudentHWFBEntity != null)
                        {
                            mOnLineStudentHWFBView.onGetReturnSuccess(mOnLineStudentHWFBEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
                        // If the stream emits more than once, only the latest item is kept.
                        mOnLineStudentHWFBEntity = onLineStudentHWFBEntity;
                    }
                })

        );

    }

    public void getZXZY(String zyID)
    {
        // Same clear-then-request flow as getJSZXZYFK, for one homework ID.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getZXZY(zyID)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HomeworkDetailEntity>() {
            @Override
            public void onCompleted() {
                WaitingViewManager.getInstance().dismiss();
                // Unlike the other two methods here, a missing result is reported to the view as
                // getDataFail.
                if(mHomeworkDetailEntity == null)
                {
                    mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                }else
                    mOnLineStudentHWFBView.onGetDetaliSuccess(mHomeworkDetailEntity);
            }

            @Override
            public void onError(Throwable e) {
                WaitingViewManager.getInstance().dismiss();
                mOnLineStudentHWFBView.onError(mContext.getResources().getString(R.string.getDataFail));
            }

            @Override
            public void onNext(HomeworkDetailEntity homeworkDetailEntity) {
                mHomeworkDetailEntity = homeworkDetailEntity;
            }
        })

        );
    }

    public void getZXZYSJ(String sjID)
    {
        // Same clear-then-request flow, keyed by the paper ID.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getZXZYSJ(sjID)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnLinePaperDetail>() {
                    @Override
                    public void onCompleted() {
                        // The log messages are fixed strings; the Throwable in onError is not
                        // logged.
                        Logger.getLogger().i("执行数据请求成功");
                        WaitingViewManager.getInstance().dismiss();
                        // If nothing was cached, no view callback follows the dismiss.
                        if(mOnLinePaperDetail != null)
                        {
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
                    public void onNext(OnLinePaperDetail onLinePaperDetail) {
                        // Logs once for each received item, before caching it.
                        Logger.getLogger().i("执行数据请求");
                        mOnLinePaperDetail = onLinePaperDetail;
                    }
                })


        );
    }
}
