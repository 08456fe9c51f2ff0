/*
 * Sends updateFKXX data through HomeworkListDataManager and reports the resulting ReturnMsg to a
 * SubmitUnLineTeacherFBView. onCreate must run first to create the manager and
 * CompositeSubscription, and attachView supplies the view. updateFKXX cancels any earlier call,
 * runs the manager call on the io scheduler and delivers on the main thread. onNext stores the
 * item in mIsSuccess, and onCompleted passes it to onSuccess, or sends the getDataFail text when
 * it is null; onError sends the same text.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.SubmitUnLineTeacherFBView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitUnLineTeacherFBPresenter implements Presenter {

    private Context mContext;
    private cn.ixdevo.homework.service.manager.HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Carries the item from onNext to onCompleted; null means none has been stored.
     */
    private cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg mIsSuccess;
    private CompositeSubscription mCompositeSubscription;
    private cn.ixdevo.homework.service.view.SubmitUnLineTeacherFBView mSubmitUnLineTeacherFBView;

    public SubmitUnLineTeacherFBPresenter(Context context) {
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
        // Skipped when nothing was ever added. clear() keeps the composite open, so a later
        // request still runs.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }

    }

    @Override
    public void attachView(View v) {
        // The cast means attachView accepts only a SubmitUnLineTeacherFBView; any other View
        // throws ClassCastException.
        mSubmitUnLineTeacherFBView = (cn.ixdevo.homework.service.view.SubmitUnLineTeacherFBView) v;
    }
    public void updateFKXX(String jsID, String xsID, String zyID,
                           String zypf,String zypy,String fjList){
        // Clearing first cancels a call still in flight, so only the newest result reaches the
        // view.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // The six strings are passed to the manager in the order they were received.
        Subscription subscription = mHomeworkListDataManager.updateFKXX(
                jsID,xsID,zyID,zypf,zypy,fjList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // A completion with no stored item is shown to the view as an error, the
                        // same as a failure.
                        if (mIsSuccess != null) {
                            mSubmitUnLineTeacherFBView.onSuccess(mIsSuccess);
                        } else {
                            mSubmitUnLineTeacherFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx calls onError in place of onCompleted, so the dialog must be
                        // dismissed here too; the Throwable is dropped.
                        WaitingViewManager.getInstance().dismiss();
                        mSubmitUnLineTeacherFBView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg dpetailentity) {
                        mIsSuccess = dpetailentity;
                    }
                });


        // Tracking the subscription lets onStop and the next updateFKXX call cancel it.
        mCompositeSubscription.add(subscription);
    }

}
