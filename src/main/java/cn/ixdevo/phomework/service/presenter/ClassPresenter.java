/*
 * Loads one BJEntity through HomeworkListDataManager and reports it to an attached ClassView.
 * onCreate must run first, because it builds the data manager and the CompositeSubscription that
 * every request is added to. attachView must supply the view before a result arrives. The request
 * runs on the RxJava io scheduler and its callbacks run on the Android main thread. There, onNext
 * stores the entity in a field and onCompleted chooses between onSuccess and onError, while onStop
 * cancels whatever is still in flight.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.ClassView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClassPresenter implements Presenter {
    private final String TAG = ClassPresenter.class.getSimpleName();
    private Context mContext;
    private ClassView mClassView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Last entity delivered by onNext. It is kept across calls and read only in onCompleted.
     */
    private BJEntity mBJEntity;
    private HomeworkListDataManager mHomeworkListDataManager;

    /**
     * Only stores the context; the data manager and the composite are not built until onCreate.
     */
    public ClassPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);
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
        // clear() cancels the current requests but keeps the composite usable for later ones.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast, so passing a View that is not a ClassView throws ClassCastException
        // here.
        mClassView = (ClassView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    /**
     * 获取班级列表
     */
    public void getHMC(String bjID) {
        // The waiting view is shown only when a network is available, but both onCompleted and
        // onError dismiss it either way.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // Earlier subscriptions are not cleared first, so repeated calls run side by side and each
        // writes the shared mBJEntity field.
        mCompositeSubscription.add(
                mHomeworkListDataManager.getHMC(bjID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BJEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // Example: on the first call, a stream that completes without
                                // emitting leaves the field null, so the view gets the getDataFail
                                // string instead of onSuccess.
                                if (null != mBJEntity) {
                                    mClassView.onSuccess(mBJEntity);
                                } else {
                                    mClassView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                                WaitingViewManager.getInstance().dismiss();
                                mClassView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(BJEntity bjEntity) {
                                mBJEntity = bjEntity;
                            }
                        }));
    }
}
