/*
 * Wraps one RxJava request in the presenter lifecycle: onCreate builds the HomeworkListDataManager
 * and CompositeSubscription, attachView supplies the TakePhotoReturnTeaView, getJSPZZYFK starts
 * the request, and onStop cancels whatever is still pending. The request runs on the IO scheduler
 * and the observer runs on the main thread, so onNext and onCompleted share the entity field
 * without crossing threads. A waiting dialog covers the request when the network check passes, and
 * every terminal callback dismisses it before telling the view.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnTeaEntity;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.TakePhotoReturnTeaView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for one request: asks for the feedback on homework zyID for target fbdxID of type
 * fbdxlx, then reports the reply to the attached view on the main thread.
 */
public class TakePhotoReturnTeaPresenter implements Presenter{

    private final String TAG = TakePhotoAnswerPresenter.class.getSimpleName();
    private Context mContext;
    private TakePhotoReturnTeaView mTakePhotoReturnTeaView;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Filled by onNext; onCompleted reports success only when it is non-null, so a stream that
     * completes without emitting ends in onError.
     */
    private TakePhotoReturnTeaEntity mTakePhotoReturnTeaEntity;
    private CompositeSubscription mCompositeSubscription;

    public TakePhotoReturnTeaPresenter(Context mContext) {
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
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View v) {
        // The cast fails with ClassCastException unless the argument implements
        // TakePhotoReturnTeaView.
        mTakePhotoReturnTeaView = (TakePhotoReturnTeaView)v;
    }

    @Override
    public void attachIncomingIntent(Intent it) {

    }

    public void getJSPZZYFK(String zyID,String fbdxlx,String fbdxID){
        // Cancels a previous call's request so two responses cannot both reach the view.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // The three arguments are passed through unchanged, in the same order, to the data
        // manager.
        mCompositeSubscription.add(mHomeworkListDataManager.getJSPZZYFK(zyID,fbdxlx,fbdxID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TakePhotoReturnTeaEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mTakePhotoReturnTeaEntity!=null){
                            mTakePhotoReturnTeaView.onSuccess(mTakePhotoReturnTeaEntity);
                        }else {
                            mTakePhotoReturnTeaView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    // Errors are logged with the same getDataFail text that is shown to the view;
                    // the Throwable itself is not used.
                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mTakePhotoReturnTeaView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(TakePhotoReturnTeaEntity takePhotoReturnTeaEntity) {
                        mTakePhotoReturnTeaEntity = takePhotoReturnTeaEntity;
                    }
                }));
    }
}
