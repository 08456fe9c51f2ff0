/*
 * Submits feedback through HomeworkListDataManager.updateFKXX on an io thread and reports the
 * resulting ReturnMsg to an attached SubmitUnLineTeacherFBView on the main thread. onCreate must
 * come before updateFKXX, because it creates the data manager and the CompositeSubscription that
 * the request joins. The subscriber stores each emitted message in mIsSuccess. onCompleted then
 * calls onSuccess or onError depending on whether that field is set.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.SubmitUnLineTeacherFBView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitUnLineTeacherFBPresenter implements Presenter{

    private Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * A field on the presenter itself. The anonymous subscriber's onNext writes it, and its
     * onCompleted reads it.
     */
    private ReturnMsg mIsSuccess;
    private SubmitUnLineTeacherFBView mSubmitUnLineTeacherFBView;

    public SubmitUnLineTeacherFBPresenter(Context context) {
        this.mContext = context;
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
        // clear() cancels the running subscriptions but keeps the composite open for later adds,
        // unlike unsubscribe().
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Passing a view that is not a SubmitUnLineTeacherFBView throws ClassCastException here.
        this.mSubmitUnLineTeacherFBView = (SubmitUnLineTeacherFBView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    @Override
    public void onPause() {

    }

    public void updateFKXX(String jsID,String xsID,String zyID,String zypf,String zypy,String fjList) {
        // Cancels any earlier submission still running, so only this call's callbacks reach the
        // view.
        mCompositeSubscription.clear();
        // The dialog is shown only when a network is detected, but the request runs either way.
        // Both terminal callbacks dismiss the dialog.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager
                        .updateFKXX(jsID,xsID,zyID,zypf,zypy,fjList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ReturnMsg>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // onSuccess receives the ReturnMsg unchanged, and the view is left
                                // to read whether it signals success.
                                if(mIsSuccess!=null){
                                    mSubmitUnLineTeacherFBView.onSuccess(mIsSuccess);
                                }else{
                                    mSubmitUnLineTeacherFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                // The Throwable is discarded, and the view gets only the
                                // getDataFail string.
                                mSubmitUnLineTeacherFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(ReturnMsg returnMsg) {
                                // When more than one message is emitted, the last one is what
                                // onCompleted reports.
                                mIsSuccess = returnMsg;
                            }
                        })
        );
    }
}
