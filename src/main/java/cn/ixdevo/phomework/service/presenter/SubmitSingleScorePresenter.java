/*
 * Sends one score update (updateSTPF) through HomeworkListDataManager on an io thread and reports
 * the returned ReturnMsg to an attached SubmitSingleScoreView on the main thread. onCreate builds
 * the data manager and the CompositeSubscription, so it must run before updateSTPF. onStop cancels
 * whatever updates are pending. Each update shows the shared waiting dialog. When the update ends,
 * the view gets either onSuccess with the message or onError with the getDataFail string.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.SubmitSingleScoreView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitSingleScorePresenter implements Presenter{

    private Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private CompositeSubscription mCompositeSubscription;
    private SubmitSingleScoreView mSubmitSingleScoreView;

    public SubmitSingleScorePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        this.mHomeworkListDataManager = new HomeworkListDataManager(mContext);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() keeps the composite usable, so later updates still run.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Passing a view that is not a SubmitSingleScoreView throws ClassCastException at this
        // cast.
        this.mSubmitSingleScoreView = (SubmitSingleScoreView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    @Override
    public void onPause() {

    }

    /**
     * No clear() runs first. An earlier update still in flight keeps running and notifies the view
     * of its own result as well.
     */
    public void updateSTPF(String jsID,String xsID,String fbdxID,String zyID,String sjID,String stID,String xtID,String stpf){
        // The dialog appears only when the network check passes, but the update is subscribed in
        // both cases. Each terminal callback dismisses the dialog.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager
                        .updateSTPF(jsID,xsID,fbdxID,zyID,sjID,stID,xtID,stpf)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ReturnMsg>() {
                            // This field belongs to each subscriber, not to the presenter, so
                            // overlapping updates each report their own ReturnMsg instead of
                            // sharing one slot. It starts null for every call.
                            private ReturnMsg mResult;

                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // If the stream completes without emitting, mResult stays null and
                                // the view is told the update failed.
                                if(mResult!=null){
                                    mSubmitSingleScoreView.onSuccess(mResult);
                                }else{
                                    mSubmitSingleScoreView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the fixed getDataFail text is logged, at info level. The
                                // Throwable itself is neither logged nor passed to the view.
                                Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                                WaitingViewManager.getInstance().dismiss();
                                mSubmitSingleScoreView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(ReturnMsg returnMsg) {
                                // If several messages arrive, each overwrites the one before, and
                                // only the last is reported.
                                mResult = returnMsg;
                            }
                        })
        );
    }

}
