/*
 * Submits a student's photographed homework answers to the teacher through
 * HomeworkTakePhotoManager. It reports the resulting ReturnMsg, or a getDataFail message, to a
 * SubmitView. postPZZYDAAN clears the pending request and the cached reply, runs the post on the
 * io scheduler and delivers on the main thread. There onNext caches the reply and onCompleted
 * passes it on. onCreate must run before postPZZYDAAN or onStop, and attachView must run before
 * the reply arrives.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.phomework.service.manager.HomeworkTakePhotoManager;
import cn.ixdevo.phomework.service.view.RetrofitView;
import cn.ixdevo.phomework.service.view.SubmitView;
import cn.ixdevo.phomework_pz.R;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PostTakePhotoHWPresent implements Present {

    private final String TAG = PostTakePhotoHWPresent.class.getSimpleName();
    private Context mContext;
    private HomeworkTakePhotoManager mHomeworkTakePhotoManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set by attachView through a cast from RetrofitView. The callbacks use it without a null
     * check.
     */
    private SubmitView mSubmitView;
    //业务类
    private ReturnMsg mReturnMsg;

    public PostTakePhotoHWPresent(Context context) {
        mContext = context;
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
    public void onPause() {

    }

    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            // Unlike clear, unsubscribe leaves the composite permanently unsubscribed, and RxJava
            // then cancels any subscription added to it at once. A post made after onStop
            // therefore needs onCreate to run again.
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void attachView(RetrofitView view) {
        mSubmitView = (SubmitView) view;
    }

    /**
     * 提交题目照片至老师
     */
    public void postPZZYDAAN(String zyID, String xsID, String fbdxID, String daanList, String deletefj) {
        mCompositeSubscription.clear();
        // Reset so that a stream completing without a reply reports getDataFail instead of an
        // earlier submission's result.
        mReturnMsg = null;
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkTakePhotoManager.postPZZYDAAN(zyID, xsID, fbdxID, daanList, deletefj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mReturnMsg != null) {
                            mSubmitView.onSuccess(mReturnMsg);
                        } else {
                            mSubmitView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs only the fixed failure text. The Throwable is neither logged nor
                        // passed to the view.
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mSubmitView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg returnMsg) {
                        mReturnMsg = returnMsg;
                    }
                }));
    }
}
