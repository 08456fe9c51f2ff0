/*
 * Sends a single updateSTPF update through HomeworkListDataManager and reports its ReturnMsg to a
 * SubmitSingleScoreView. onCreate creates the manager and CompositeSubscription that updateSTPF
 * needs, and attachView sets the view. Each update runs on the io scheduler and delivers on the
 * main thread. Its observer keeps the received item in its own field and passes it to onSuccess on
 * completion, or sends getDataFail when no item or an error arrived. onStop clears every update
 * still tracked.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.SubmitSingleScoreView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitSingleScorePresenter implements Presenter {
    private Context mContext;
    private cn.ixdevo.homework.service.manager.HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    private cn.ixdevo.homework.service.view.SubmitSingleScoreView mSubmitSingleScoreView;

    public SubmitSingleScorePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mHomeworkListDataManager = new cn.ixdevo.homework.service.manager.HomeworkListDataManager(mContext);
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
        // Skipped when nothing was ever added. clear() keeps the composite usable for later
        // additions.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }

    }

    @Override
    public void attachView(View v) {
        // The cast means attachView accepts only a SubmitSingleScoreView; any other View throws
        // ClassCastException.
        mSubmitSingleScoreView = (cn.ixdevo.homework.service.view.SubmitSingleScoreView) v;
    }
    /**
     * This method has no clear(), so an update still in flight keeps running and each one calls
     * back to the view. Each completion reports only the item its own update received.
     */
    public void updateSTPF(String jsID, String xsID, String fbdxID, String zyID,String sjID,String stID, String xtID,String stpf){
        // The dialog is shown once per update when there is a connection, and each update that
        // finishes or fails calls dismiss.
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // The eight strings go to the manager in the order they were received.
        Subscription subscription = mHomeworkListDataManager.updateSTPF(jsID,xsID,fbdxID,zyID,sjID,stID,xtID,stpf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    // Starts null for each update and stays null when that update completes
                    // without an item, which leads to the error branch.
                    private ReturnMsg mResult;

                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mResult != null) {
                            mSubmitSingleScoreView.onSuccess(mResult);
                        } else {
                            mSubmitSingleScoreView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fixed getDataFail text is logged; the Throwable is dropped, and
                        // the view gets the same text.
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mSubmitSingleScoreView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg dpetailentity) {
                        mResult = dpetailentity;
                    }
                });


        // Tracking each update lets onStop cancel every one still running.
        mCompositeSubscription.add(subscription);
    }


}
