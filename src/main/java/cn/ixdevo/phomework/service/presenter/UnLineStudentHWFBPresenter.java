/*
 * Fetches a student's feedback record (NotLineReturn) through HomeworkListDataManager.getXSFZXZYFK
 * and reports it to an attached NotLineReturnView. onCreate creates the data manager and the
 * CompositeSubscription, so it must be called before getXSFZXZYFK. onStop cancels pending fetches.
 * Each fetch clears earlier ones, resets the stored result and shows the shared waiting dialog. It
 * then delivers the result on the main thread as onSuccess, or as onError with the getDataFail
 * string.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.NotLineReturnView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UnLineStudentHWFBPresenter implements Presenter{

    private Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Written by onNext and read by onCompleted. It is reset to null at the start of each fetch.
     */
    private NotLineReturn mNotLineReturn;
    private NotLineReturnView mNotLineReturnView;

    public UnLineStudentHWFBPresenter(Context context) {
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
        // clear() cancels pending fetches and keeps the composite usable for later ones.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // A view that is not a NotLineReturnView throws ClassCastException here.
        this.mNotLineReturnView = (NotLineReturnView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    @Override
    public void onPause() {

    }

    public  void getXSFZXZYFK(String xsID,String zyID,String fbdxID){
        // Only the most recent fetch stays subscribed, so an older response cannot reach the view
        // after a new call.
        mCompositeSubscription.clear();
        // Without this reset, a fetch that completes with no item would resend the previous call's
        // record as a success.
        mNotLineReturn = null;
        // The dialog is shown only when a network is present, but the fetch is subscribed
        // regardless, and both terminal callbacks call dismiss().
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager
                        .getXSFZXZYFK(xsID,zyID,fbdxID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<NotLineReturn>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // A null here means the stream completed without emitting, which
                                // is reported as a failure.
                                if(mNotLineReturn!=null){
                                    mNotLineReturnView.onSuccess(mNotLineReturn);
                                }else{
                                    mNotLineReturnView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitingViewManager.getInstance().dismiss();
                                // The Throwable is dropped, and the view receives only the
                                // getDataFail text.
                                mNotLineReturnView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(NotLineReturn nlr) {
                                // When more than one record arrives, the last one is kept and
                                // reported.
                                mNotLineReturn = nlr;
                            }
                        })
        );
    }

}
