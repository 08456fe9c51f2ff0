/*
 * Loads a TakePhotoDetailEntity for a homework id through HomeworkListDataManager.getPZZYXQ and
 * delivers it to the attached TakePhotoDetailView. The request runs on an RxJava IO thread and its
 * callbacks on the Android main thread, so the view is only touched from the UI thread. The
 * lifecycle order matters: onCreate creates the data manager and subscription container that
 * getPZZYXQ and onStop depend on, and attachView supplies the view the callbacks call into. A null
 * entity at completion, or any stream error, is reported through onError with the getDataFail
 * string.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.TakePhotoDetailView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakePhotoDetailPresenter implements Presenter{

    private final String TAG = TakePhotoAnswerPresenter.class.getSimpleName();
    private Context mContext;
    private TakePhotoDetailView mTakePhotoDetailView;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Holds the value from onNext until onCompleted decides between onSuccess and onError.
     */
    private TakePhotoDetailEntity mTakePhotoDetailEntity;
    private CompositeSubscription mCompositeSubscription;

    public TakePhotoDetailPresenter(Context mContext) {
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
        // Only cancels when a request has been added and not yet cleared.
        if (mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View v) {
        mTakePhotoDetailView = (TakePhotoDetailView)v;
    }

    @Override
    public void attachIncomingIntent(Intent it) {

    }

    public void getPZZYXQ(String zyId){
        // Drops any request still pending from an earlier call before starting this one; clear,
        // unlike unsubscribe, leaves the container able to accept the new subscription.
        mCompositeSubscription.clear();
        // When the network check fails no dialog is shown, but the request is still subscribed and
        // its error path still calls dismiss.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getPZZYXQ(zyId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TakePhotoDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mTakePhotoDetailEntity!=null){
                            mTakePhotoDetailView.onSuccess(mTakePhotoDetailEntity);
                        }else {
                            mTakePhotoDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mTakePhotoDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(TakePhotoDetailEntity takePhotoDetailEntity) {
                        mTakePhotoDetailEntity = takePhotoDetailEntity;
                    }
                }));
    }
}
