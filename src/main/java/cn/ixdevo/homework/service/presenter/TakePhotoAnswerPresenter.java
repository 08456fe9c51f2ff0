/*
 * Fetches a take-photo answer entity from HomeworkListDataManager on an IO thread and hands it to
 * the attached TakePhotoAnswerView on the main thread. onCreate must run first, because it builds
 * the data manager and the CompositeSubscription that getThDaan and onStop use. attachView must
 * run before a request completes, or the callbacks dereference a null view. During a request a
 * waiting dialog is shown when the network check passes. onNext stores the emitted entity in a
 * field, and onCompleted reports it as success, or reports the getDataFail message when nothing is
 * stored.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.TakePhotoAnswerView;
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
 * Presenter for one request: loads the take-photo answer for a file address (fjdz) and reports it
 * to the attached view on the main thread.
 */
public class TakePhotoAnswerPresenter implements Presenter{

    private final String TAG = TakePhotoAnswerPresenter.class.getSimpleName();
    private Context mContext;
    private TakePhotoAnswerView mTakePhotoAnswerView;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Last entity emitted by the request stream; it is written in onNext and read in onCompleted,
     * both on the main thread because of observeOn.
     */
    private TakePhotoAnswerEntity mTakePhotoAnswerEntity;
    private CompositeSubscription mCompositeSubscription;

    public TakePhotoAnswerPresenter(Context mContext) {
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
        // The cast throws ClassCastException if the view passed in does not implement
        // TakePhotoAnswerView.
        mTakePhotoAnswerView = (TakePhotoAnswerView)v;
    }

    @Override
    public void attachIncomingIntent(Intent it) {

    }

    public void getThDaan(String fjdz){
        // Unsubscribes any earlier request still in flight, so only the newest one can reach the
        // view.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getThDaan(fjdz).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TakePhotoAnswerEntity>() {
                    @Override
                    public void onCompleted() {
                        // Dismiss runs on both completion and error, so the dialog closes
                        // whichever way the stream ends.
                        WaitingViewManager.getInstance().dismiss();
                        if (mTakePhotoAnswerEntity!=null){
                            mTakePhotoAnswerView.onSuccess(mTakePhotoAnswerEntity);
                        }else {
                            mTakePhotoAnswerView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mTakePhotoAnswerView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(TakePhotoAnswerEntity takePhotoAnswerEntity) {
                        mTakePhotoAnswerEntity = takePhotoAnswerEntity;
                    }
                }));
    }
}
