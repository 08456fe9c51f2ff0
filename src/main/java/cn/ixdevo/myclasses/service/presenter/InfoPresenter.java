/*
 * Loads a teacher profile for a login id and reports it to an InfoView. onCreate must run before
 * getTeacherInfo, since it creates the data manager and the subscription holder, and attachView
 * must supply an InfoView before results arrive. The request runs on an IO thread and results come
 * back on the main thread, with a waiting indicator shown until it ends.
 */
package cn.ixdevo.myclasses.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.myclasses.service.InfoDataManager;
import cn.ixdevo.myclasses.service.Presenter;
import cn.ixdevo.myclasses.service.View;
import cn.ixdevo.myclasses.service.view.InfoView;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InfoPresenter implements Presenter {

    private final String TAG = InfoPresenter.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    /**
     * Error code passed to InfoView.onError for this request.
     */
    public final int GET_TEACHER_INFO = 1;

    private Context mContext;
    private InfoView infoView;
    private InfoBase mInfoBase;
    private InfoDataManager mInfoDataManager;
    private CompositeSubscription mCompositeSubscription;

    public InfoPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mInfoDataManager = new InfoDataManager();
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
        // unsubscribe, unlike clear, leaves the composite unsubscribed, so any subscription added
        // later is cancelled at once; onCreate must run again to get a usable holder.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        // The cast is unchecked; a View that is not an InfoView throws ClassCastException.
        infoView = (InfoView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    public void getTeacherInfo(String loginId) {
        WaitingViewManager.getInstance().show(mContext);
        if (NetUtil.checkNet(mContext)) {
            // Earlier requests are cancelled only when NetUtil.checkNet reports a connection;
            // otherwise they stay active alongside the new one.
            mCompositeSubscription.clear();
        }
        mCompositeSubscription.add(mInfoDataManager.getTeacherInfo(loginId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InfoBase>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // onNext only stores the value and the view is told here once the stream
                        // ends; mInfoBase is not reset between calls, so it may still hold a
                        // result from an earlier call.
                        if (mInfoBase != null) {
                            infoView.onTeacherInfo(mInfoBase);
                        } else {
                            infoView.onError(GET_TEACHER_INFO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        infoView.onError(GET_TEACHER_INFO);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(InfoBase mInfoBase) {
                        // The parameter shadows the field, hence the qualified assignment.
                        InfoPresenter.this.mInfoBase = mInfoBase;
                    }
                }));
    }
}
