/*
 * Loads a TakePhotoAnswerEntity for an attachment address through
 * HomeworkTakePhotoManager.getThDaan and passes it to an attached TakePhotoAnswerView. It
 * implements Present, whose attachView takes a RetrofitView and narrows it here with a cast.
 * onCreate builds the manager and the CompositeSubscription, so it must run before getThDaan.
 * onStop cancels pending loads. The load runs on an io thread and its callbacks on the main
 * thread, where the waiting dialog is dismissed. The view then gets the entity or the getDataFail
 * string from the phomework_pz R class.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.TakePhotoAnswerEntity;
import cn.ixdevo.phomework.service.manager.HomeworkTakePhotoManager;
import cn.ixdevo.phomework.service.view.RetrofitView;
import cn.ixdevo.phomework.service.view.TakePhotoAnswerView;
import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakePhotoAnswerPresent implements Present{

    private final String TAG = TakePhotoAnswerPresent.class.getSimpleName();
    private HomeworkTakePhotoManager mHomeworkTakePhotoManager;
    private CompositeSubscription mCompositeSubscription;
    private TakePhotoAnswerView mTakePhotoAnswerView;
    /**
     * onNext writes this field and onCompleted reads it to pick between the success and error
     * callbacks.
     */
    private TakePhotoAnswerEntity mTakePhotoAnswerEntity;
    private Context mContext;

    public TakePhotoAnswerPresent(Context context){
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
        // clear() cancels current subscriptions but keeps the composite open for later fetches.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(RetrofitView view) {
        // A RetrofitView that is not a TakePhotoAnswerView throws ClassCastException at this cast.
        this.mTakePhotoAnswerView = (TakePhotoAnswerView) view ;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    /*
    * 获取拍照作业的批阅批评信息
    * @param fjdz 附件地址
    * */
    public void getThDaan(String fjdz){
        // Clearing first cancels an earlier load, so its response cannot reach the view once a new
        // load has started.
        mCompositeSubscription.clear();
        // With no network the dialog is skipped, but the load is still subscribed and its
        // callbacks still call dismiss().
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkTakePhotoManager
                        .getThDaan(fjdz)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TakePhotoAnswerEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // A stream that finishes without emitting leaves nothing to show
                                // for this call, and the view receives the error text.
                                if(mTakePhotoAnswerEntity!=null){
                                    mTakePhotoAnswerView.onSuccess(mTakePhotoAnswerEntity);
                                }else{
                                    mTakePhotoAnswerView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the fixed message is logged, at info level. The exception
                                // itself is not passed on.
                                Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                                WaitingViewManager.getInstance().dismiss();
                                mTakePhotoAnswerView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(TakePhotoAnswerEntity takePhotoAnswerEntity) {
                                // Each emission replaces the previous one, so the last item is the
                                // one shown.
                                mTakePhotoAnswerEntity = takePhotoAnswerEntity;
                            }
                        })
        );
    }

}
