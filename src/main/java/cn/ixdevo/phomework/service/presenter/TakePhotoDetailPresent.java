/*
 * Loads the detail entity for one homework id through HomeworkTakePhotoManager.getPZZYXQ and
 * delivers it to an attached TakePhotoDetailView. Like the other Present classes, it receives a
 * RetrofitView in attachView and casts it to its own view type. onCreate must run before
 * getPZZYXQ, because it creates the manager and the CompositeSubscription. onStop cancels anything
 * still loading. Network work is subscribed on an io thread and observed on the main thread. There
 * the shared waiting dialog is closed and the view gets the entity or the getDataFail string.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoDetailEntity;
import cn.ixdevo.phomework.service.manager.HomeworkTakePhotoManager;
import cn.ixdevo.phomework.service.view.RetrofitView;
import cn.ixdevo.phomework.service.view.TakePhotoDetailView;
import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakePhotoDetailPresent implements Present{

    private final String TAG = TakePhotoDetailPresent.class.getSimpleName();
    private HomeworkTakePhotoManager mHomeworkTakePhotoManager;
    private CompositeSubscription mCompositeSubscription;
    private TakePhotoDetailView mTakePhotoDetailView;
    /**
     * Shared between onNext, which stores each emitted entity, and onCompleted, which checks it
     * before calling the view.
     */
    private TakePhotoDetailEntity mTakePhotoDetailEntity;
    private Context mContext;

    public TakePhotoDetailPresent(Context context){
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
        // clear() cancels what is in flight and leaves the composite usable for later requests.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(RetrofitView view) {
        // Passing any RetrofitView that is not a TakePhotoDetailView throws ClassCastException
        // here.
        this.mTakePhotoDetailView = (TakePhotoDetailView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    /*
    * 拍照作业详情页的信息
    * @param zyID 作业的id
    * */
    public void getPZZYXQ(String zyID){
        // Cancels a previous detail request, so a slower earlier response cannot overwrite the
        // screen after a newer id was requested.
        mCompositeSubscription.clear();
        // The network check only controls the dialog. The request is subscribed even when the
        // check fails, and both terminal paths dismiss the dialog.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkTakePhotoManager
                        .getPZZYXQ(zyID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TakePhotoDetailEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // If completion arrives without any onNext, this branch sends the
                                // getDataFail string instead of calling onSuccess.
                                if(mTakePhotoDetailEntity!=null){
                                    mTakePhotoDetailView.onSuccess(mTakePhotoDetailEntity);
                                }else{
                                    mTakePhotoDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The logger gets the fixed failure text at info level, not the
                                // Throwable, so its message and stack are not recorded here.
                                Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                                WaitingViewManager.getInstance().dismiss();
                                mTakePhotoDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(TakePhotoDetailEntity takePhotoDetailEntity) {
                                // Later emissions overwrite earlier ones, and only the last one
                                // reaches the view.
                                mTakePhotoDetailEntity = takePhotoDetailEntity;
                            }
                        })
        );
    }

}
