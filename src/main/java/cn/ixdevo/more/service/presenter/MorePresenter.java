/*
 * Runs the profile-edit and password-change requests for a screen and reports the results to its
 * MoreView. onCreate must run first to create the data manager and the subscription group.
 * attachView must come before any response, because the callbacks call the view directly. Each
 * request shows a waiting indicator, runs on the IO scheduler, delivers on the main thread and
 * keeps the last response in mReturnMsg, reporting only on completion or error. onStop cancels
 * whatever is still running.
 */
package cn.ixdevo.more.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.more.UpdatePwdParam;
import cn.ixdevo.more.service.MoreDataManager;
import cn.ixdevo.more.service.Presenter;
import cn.ixdevo.more.service.View;
import cn.ixdevo.more.service.manager.UserManager;
import cn.ixdevo.more.service.view.MoreView;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MorePresenter implements Presenter {
    private MoreDataManager mMoreDataManager;
    private CompositeSubscription mCompositeSubscription;
    private MoreView mMoreView;
    private Context mContext;
    private final String TAG = MorePresenter.class.getSimpleName();
    private Logger logger = Logger.getLogger();
    /**
     * Request codes passed to MoreView.onError so the view can tell which call failed: 1 for the
     * profile update, 2 for the password change.
     */
    public int UPDATE_PERSONAL_INFO = 1;
    public int UPDATE_PASSWORD = 2;

    public MorePresenter(Context context){
        this.mContext = context;
    }

    /**
     * Sends the user type and the login id from UserManager along with the field and value, so
     * login info must be set first.
     */
    public void updatePersonalInfo(String field , String value){
        WaitingViewManager.getInstance().show(mContext);
        if (NetUtil.checkNet(mContext)) {
            // Cancels and removes earlier requests so their callbacks no longer reach the view;
            // this runs only when NetUtil.checkNet reports true.
            mCompositeSubscription.clear();
        }
        mCompositeSubscription.add(mMoreDataManager.
                updatePersonInfo(field,value, UserManager.getInstance().getUserType(), UserManager.getInstance().getLoginInfo().getLoginid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // Success comes from isSuccess() on the last response; if no response was
                        // stored, the view is told the request failed.
                        if (mReturnMsg!=null) {
                            mMoreView.onUpdatePersonInfo(mReturnMsg.isSuccess());
                        }else {
                            mMoreView.onError(UPDATE_PERSONAL_INFO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mMoreView.onError(UPDATE_PERSONAL_INFO);
                        logger.e(TAG + "-" +e.toString());
                    }

                    @Override
                    public void onNext(ReturnMsg statusBean) {
                            // Only the latest emission is kept; reporting waits for onCompleted.
                            mReturnMsg = statusBean;
                    }
                }));
    }

    public void updatePassword(UpdatePwdParam updatePwdParam){
        WaitingViewManager.getInstance().show(mContext);
        if (NetUtil.checkNet(mContext)) {
            mCompositeSubscription.clear();
        }
        mCompositeSubscription.add(mMoreDataManager.
                updatePassword(updatePwdParam).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mReturnMsg!=null) {
                            // Password success is judged from the result string instead: "1"
                            // reports true, and any other value, e.g. "0", reports false.
                            boolean success = mReturnMsg.getResult().equals("1");
                            mMoreView.onUpdatePassword(success);
                        }else {
                            mMoreView.onError(UPDATE_PASSWORD);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mMoreView.onError(UPDATE_PASSWORD);
                        logger.e(TAG + "-" +e.toString());
                    }

                    @Override
                    public void onNext(ReturnMsg s) {
                            mReturnMsg = s;
                    }
                }));
    }
    /**
     * Shared by both request subscribers and written by onNext on the main thread.
     */
    private ReturnMsg mReturnMsg;
    @Override
    public void onCreate() {
        mMoreDataManager = new MoreDataManager();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * unsubscribe ends every pending request. In RxJava 1 a group unsubscribed this way also
     * cancels anything added to it later, so onCreate must run again before new requests. An empty
     * group is left untouched.
     */
    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        mMoreView = (MoreView)view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

}
