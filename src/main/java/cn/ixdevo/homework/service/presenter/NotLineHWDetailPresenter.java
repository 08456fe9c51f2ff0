/*
 * Fetches the details of one homework item, plus a second result delivered through
 * onGetSFilesSuccess, for a detail screen backed by a NotLineHWDetailView. Both requests clear the
 * shared CompositeSubscription first, so only the latest request stays subscribed. Each then runs
 * its data manager call on an RxJava IO thread and observes it on the main thread. onNext stores
 * the item, and onCompleted dismisses the waiting view and passes on the stored item, or a
 * getDataFail message if none is stored. onCreate must run before either request, and attachView
 * before results arrive.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.NotLineHWDetailView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotLineHWDetailPresenter implements Presenter{

    private final String TAG = NotLineHWDetailPresenter.class.getSimpleName();
    private HomeworkListDataManager mHomeworkListDataManager;
    private NotLineHWDetailView mNotLineHWDetailView;
    private Context mContext;
    /**
     * Last detail received. It is kept across calls, so it is non-null after any earlier success.
     */
    private NotLineHWDetail mNotLineHWDetail;
    /**
     * Last NotLineReturn received by getFZXZYFK, kept the same way.
     */
    private NotLineReturn mNotLineReturn;
    private CompositeSubscription mCompositeSubscription;


    public NotLineHWDetailPresenter(Context mContext)
    {
        this.mContext = mContext;
    }
    @Override
    public void onCreate() {
        mCompositeSubscription = new CompositeSubscription();
        mHomeworkListDataManager = new HomeworkListDataManager(mContext);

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
        // Clearing cancels work in flight but keeps the composite usable for later requests.
        if(mCompositeSubscription.hasSubscriptions())
        {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast: the View passed in must be a NotLineHWDetailView.
        mNotLineHWDetailView = (NotLineHWDetailView)view;
    }


    public void getFZXZYXQ(String zyid)
    {
        // Cancels a getFZXZYFK or an earlier getFZXZYXQ that is still running, including that
        // request's pending dismiss.
        mCompositeSubscription.clear();
        // The waiting view is shown only when there is a network; the request runs regardless, and
        // both callbacks dismiss it.
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }

        mCompositeSubscription.add(mHomeworkListDataManager.getFZXZYXQ(zyid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<NotLineHWDetail>() {
            @Override
            public void onCompleted() {
                WaitingViewManager.getInstance().dismiss();
                if(mNotLineHWDetail != null)
                {
                    mNotLineHWDetailView.onSuccess(mNotLineHWDetail);
                }else
                {
                    mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                }
            }

            @Override
            public void onError(Throwable e) {
                WaitingViewManager.getInstance().dismiss();
                mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));

            }

            @Override
            public void onNext(NotLineHWDetail notLineHWDetail) {
                mNotLineHWDetail = notLineHWDetail;
            }
        })

        );
    }

    public void getFZXZYFK(String zyID,String fbdxlx,String fbdxID)
    {
        // No waiting view is shown here, but the callbacks still call dismiss. That also closes
        // one left open by a getFZXZYXQ whose subscription this clear() cancelled.
        mCompositeSubscription.clear();

        // Arguments are passed in the order zyID, fbdxlx, fbdxID, matching this method's
        // parameters.
        mCompositeSubscription.add(mHomeworkListDataManager.getFZXZYFK(zyID,fbdxlx,fbdxID)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<NotLineReturn>() {
            @Override
            public void onCompleted() {
                WaitingViewManager.getInstance().dismiss();
                if(mNotLineReturn != null)
                {
                    // Reported through a different view callback than the detail.
                    mNotLineHWDetailView.onGetSFilesSuccess(mNotLineReturn);
                }else
                {
                    mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));
                }
            }

            @Override
            public void onError(Throwable e) {
                WaitingViewManager.getInstance().dismiss();
                mNotLineHWDetailView.onError(mContext.getResources().getString(R.string.getDataFail));

            }

            @Override
            public void onNext(NotLineReturn notLineReturn) {
                mNotLineReturn = notLineReturn;
            }
        })

        );
    }
}
