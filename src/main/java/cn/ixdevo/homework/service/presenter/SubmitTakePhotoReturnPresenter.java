/*
 * Sends updatePzZyFkxx data through HomeworkListDataManager and reports the returned ReturnMsg to
 * a SubmitView. onCreate must run first to build the manager and CompositeSubscription, and
 * attachView sets the view. updatePzZyFkxx cancels any earlier call, runs the manager call on the
 * io scheduler and delivers on the main thread. There onNext stores the item in mSubmitEntity, and
 * onCompleted hands it to onSuccess or reports getDataFail.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.SubmitView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.homework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitTakePhotoReturnPresenter implements Presenter {
    private Context mContext;
    private final String TAG = SubmitTakePhotoReturnPresenter.class.getSimpleName();
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Shared between onNext and onCompleted of the current call; null means no item has been
     * stored.
     */
    private cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg mSubmitEntity;
    private CompositeSubscription mCompositeSubscription;
    private SubmitView mSubmitView;

    public SubmitTakePhotoReturnPresenter(Context context) {
        this.mContext = context;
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
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }

    }

    @Override
    public void attachView(View v) {
        // The cast means attachView accepts only a SubmitView; any other View throws
        // ClassCastException.
        mSubmitView = (SubmitView) v;
    }

    /**
     * All arguments go to the manager unchanged.
     */
    public void updatePzZyFkxx(String jsID, String xsID, String fbdxID, String zyID, String fkList) {
        // Clearing first cancels a call still in flight, so only the newest call reaches the view.
        mCompositeSubscription.clear();
        // The dialog is shown only when there is a connection; both onCompleted and onError
        // dismiss it either way.
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        Subscription subscription = mHomeworkListDataManager.updatePzZyFkxx(jsID, xsID, fbdxID, zyID, fkList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mSubmitEntity != null) {
                            mSubmitView.onSuccess(mSubmitEntity);
                        } else {
                            // R here is cn.ixdevo.homework_pz.R, so getDataFail comes from that
                            // module's resources.
                            mSubmitView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fixed getDataFail text is logged; the Throwable is dropped, and
                        // the view gets the same text.
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mSubmitView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg hwitementity) {
                        // The last item wins, and the view hears nothing until onCompleted.
                        mSubmitEntity = hwitementity;
                    }
                });
        // Tracking the subscription lets the next updatePzZyFkxx call and onStop cancel it.
        mCompositeSubscription.add(subscription);
    }

}
