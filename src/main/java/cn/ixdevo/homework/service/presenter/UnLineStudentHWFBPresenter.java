/*
 * Runs the student feedback request from HomeworkListDataManager.getXSFZXZYFK on an IO thread and
 * reports its NotLineReturn to the attached NotLineReturnView on the main thread. onCreate must
 * precede getXSFZXZYFK and onStop, since it creates the data manager and the
 * CompositeSubscription. attachView must supply the view before results arrive. Each call first
 * cancels the previous request and resets the stored result. Then onNext records the emitted
 * value, and onCompleted turns it into onSuccess, or into onError with getDataFail when nothing
 * was stored.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.NotLineReturnView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for one request: asks for student xsID's feedback on homework zyID for target fbdxID,
 * then reports the NotLineReturn to the attached view on the main thread.
 */
public class UnLineStudentHWFBPresenter implements Presenter {
    private Context mContext;
    private NotLineReturnView mNotLineReturnView;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Holds the result of the current request only; it is reset to null at the start of every
     * getXSFZXZYFK call.
     */
    private NotLineReturn mNotLineReturn;
    private CompositeSubscription mCompositeSubscription;

    public UnLineStudentHWFBPresenter(Context mContext) {
        this.mContext = mContext;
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
    public void onPause() {

    }

    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()){
            // clear() cancels pending requests and keeps the composite usable for later ones.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View v) {
        // Throws ClassCastException if the given view does not implement NotLineReturnView.
        mNotLineReturnView = (NotLineReturnView)v;
    }

    @Override
    public void attachIncomingIntent(Intent it) {

    }

    public void getXSFZXZYFK(String xsID, String zyID, String fbdxID){
        mCompositeSubscription.clear();
        // Without this reset, a request that completes without emitting would report the previous
        // call's result as success.
        mNotLineReturn = null;
        // The dialog is shown only when the network check passes, while both terminal callbacks
        // dismiss it unconditionally.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getXSFZXZYFK(xsID,zyID,fbdxID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<NotLineReturn>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // A stream that completes without emitting reports a failure.
                        if (mNotLineReturn!=null){
                            mNotLineReturnView.onSuccess(mNotLineReturn);
                        }else {
                            mNotLineReturnView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever the Throwable, reaches the view as the same
                        // getDataFail string, with no log entry.
                        WaitingViewManager.getInstance().dismiss();
                        mNotLineReturnView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(NotLineReturn notLineReturn) {
                        mNotLineReturn = notLineReturn;
                    }
                }));
    }

}
