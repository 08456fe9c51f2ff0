/*
 * Posts a postFZXZY submission through HomeworkListDataManager and tells a ReleaseNotLineHWView
 * whether it went through. onCreate builds the manager and CompositeSubscription that postFZXZY
 * needs, and attachView supplies the view the callbacks use. postFZXZY cancels any earlier post,
 * resets the stored ReturnMsg, runs the call on the io scheduler and observes on the main thread.
 * The observer stores the ReturnMsg in mIsSuccess and, on completion, passes it to onSuccess, or
 * reports the getDataFail text when none arrived.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.ReleaseNotLineHWView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReleaseNotLineHWPresenter implements Presenter {
        private Context mContext;
        private final String TAG = ClassPresenter.class.getSimpleName();
        private HomeworkListDataManager mHomeworkListDataManager;
        /**
         * Holds the ReturnMsg of the current post between onNext and onCompleted; null means none
         * has arrived yet.
         */
        private cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg mIsSuccess;
        private CompositeSubscription mCompositeSubscription;
        private ReleaseNotLineHWView mReleaseNotLineHWView;

        public ReleaseNotLineHWPresenter(Context context) {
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
            // Clears only if something was ever added, so an unused composite stays open.
            // Clearing keeps the composite usable, so a later post can still be added.
            if (mCompositeSubscription.hasSubscriptions()) {
                mCompositeSubscription.clear();
            }
        }

        @Override
        public void attachView(View v) {
            // The cast means attachView accepts only a ReleaseNotLineHWView; any other View throws
            // ClassCastException.
            mReleaseNotLineHWView = (ReleaseNotLineHWView) v;
        }
        public void postFZXZY(
                String  jsID, String  kmID,   String zyfl,
                String  zyxz,  String zyjzrq,  String zymc,
                String  fbdxlx, String  wznr,String  tpnr,
                String  zynr, String  fbdxList, String  fjList){
                // Clearing before the reset stops an earlier post from writing into mIsSuccess
                // after it is set to null. The reset makes a completion without an item report
                // getDataFail rather than an earlier post's result.
                mCompositeSubscription.clear();
                mIsSuccess = null;
            if(NetUtil.checkNet(mContext)) {
                WaitingViewManager.getInstance().show(mContext);
            }
            // The twelve strings go to the manager in the same order they were received.
            Subscription subscription = mHomeworkListDataManager.postFZXZY(
                    jsID,   kmID,   zyfl,
                    zyxz,   zyjzrq,   zymc,
                    fbdxlx,   wznr, tpnr,
                    zynr,   fbdxList,   fjList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ReturnMsg>() {
                        @Override
                        public void onCompleted() {
                            WaitingViewManager.getInstance().dismiss();
                            if (mIsSuccess != null) {
                                // onSuccess gets the ReturnMsg as received; this presenter does
                                // not inspect its contents, so the view decides what the message
                                // means.
                                mReleaseNotLineHWView.onSuccess(mIsSuccess);
                            } else {
                                mReleaseNotLineHWView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the fixed getDataFail text is logged, not the Throwable, and
                            // the view gets the same text.
                            Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                            WaitingViewManager.getInstance().dismiss();
                            mReleaseNotLineHWView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }

                        @Override
                        public void onNext(ReturnMsg dpetailentity) {
                            mIsSuccess = dpetailentity;
                        }
                    });


            mCompositeSubscription.add(subscription);
        }


}
