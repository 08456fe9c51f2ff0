/*
 * Requests a student's photo-homework feedback through HomeworkTakePhotoManager.getXSPZZYFK with
 * student, homework and target ids, and shows the returned TakePhotoReturnEntity in an attached
 * TakePhotoFeedbackView. onCreate creates the manager and the CompositeSubscription and must come
 * before any request. attachView casts the RetrofitView it receives to the feedback view. A
 * request shows the shared waiting dialog, runs on an io thread and reports on the main thread. It
 * sends either the stored entity or the getDataFail string.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoReturnEntity;
import cn.ixdevo.phomework.service.manager.HomeworkTakePhotoManager;
import cn.ixdevo.phomework.service.view.RetrofitView;
import cn.ixdevo.phomework.service.view.TakePhotoFeedbackView;
import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakePhotoFeedbackPresent implements Present{

    private final String TAG = TakePhotoFeedbackPresent.class.getSimpleName();
    private HomeworkTakePhotoManager mHomeworkTakePhotoManager;
    private CompositeSubscription mCompositeSubscription;
    private TakePhotoFeedbackView mPhotoFeedbackView;
    /**
     * Holds the result of the current request. It is reset to null at the start of each request
     * and filled by onNext.
     */
    private TakePhotoReturnEntity mTakePhotoReturnEntity;
    private Context mContext;

    public TakePhotoFeedbackPresent(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mHomeworkTakePhotoManager = new HomeworkTakePhotoManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() cancels pending requests and keeps the composite open, so later requests
        // added to it still run.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(RetrofitView view) {
        // Passing a RetrofitView of any other type throws ClassCastException at this cast.
        this.mPhotoFeedbackView = (TakePhotoFeedbackView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    /*
    * 提交拍照作业的信息
    * */
    public void getXSPZZYFK(String xsID ,String zyID ,String fbdxID){
        // Cancelling first keeps an earlier, still-running request from calling the view after
        // this one begins.
        mCompositeSubscription.clear();
        // Clearing the stored entity makes onCompleted report an error when this stream emits
        // nothing, rather than repeating the previous request's entity.
        mTakePhotoReturnEntity = null;
        // The dialog depends on the network check, but the request is added whether or not the
        // check passes. Both the completion and the error callback dismiss the dialog.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkTakePhotoManager
                        .getXSPZZYFK(xsID,zyID,fbdxID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TakePhotoReturnEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // The entity set by onNext decides the outcome. A null value here
                                // means the stream completed empty.
                                if(mTakePhotoReturnEntity!=null){
                                    mPhotoFeedbackView.onSuccess(mTakePhotoReturnEntity);
                                }else{
                                    mPhotoFeedbackView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the fixed failure string is logged, at info level. The
                                // exception is not forwarded, so the view cannot tell what went
                                // wrong.
                                Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                                WaitingViewManager.getInstance().dismiss();
                                mPhotoFeedbackView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(TakePhotoReturnEntity takePhotoReturnEntity) {
                                // Each new item replaces the stored one, so with several emissions
                                // the last one is shown.
                                mTakePhotoReturnEntity = takePhotoReturnEntity;
                            }
                        })
        );
    }

}
