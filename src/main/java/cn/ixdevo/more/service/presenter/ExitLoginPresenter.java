/*
 * Presenter that logs out: exitLogin prefixes the token with SESSION=, sends it through
 * ExitLoginDataManager on the io scheduler, and only logs the reply or error. onCreate creates the
 * data manager and the CompositeSubscription, so it has to run before exitLogin; onStop
 * unsubscribes that composite. The other lifecycle and attach methods do nothing.
 */
package cn.ixdevo.more.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.more.service.ExitLoginDataManager;
import cn.ixdevo.more.service.Presenter;
import cn.ixdevo.more.service.View;
import cn.ixdevo.utils.Logger;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 退出登录：通知服务器注销会话，结果只记日志（页面不等待）
 */
public class ExitLoginPresenter implements Presenter {
    private final String TAG = ExitLoginPresenter.class.getSimpleName();
    private Logger logger = Logger.getLogger();
    private Context mContext;
    private ExitLoginDataManager mExitLoginDataManager;
    private CompositeSubscription mCompositeSubscription;

    public ExitLoginPresenter(Context context) {
        this.mContext = context;
    }

    public void exitLogin(String token) {
        // For the token abc, the string passed is SESSION=abc.
        mExitLoginDataManager.exitLogin("SESSION=" + token)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        logger.d(TAG + "——退出登录：" + s);
                    }
                });
    }

    @Override
    public void onCreate() {
        mExitLoginDataManager = new ExitLoginDataManager();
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
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }
}
