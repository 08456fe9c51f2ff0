/*
 * Fetches class data for a class screen and hands the results to a ClassView. Each request method
 * shows a waiting view when NetUtil reports a network, runs a HomeworkListDataManager call on an
 * RxJava IO thread and observes it on the Android main thread. onNext only stores the item in a
 * field. onCompleted then closes the waiting view and passes that field to the view, or a
 * getDataFail message if it is null. onCreate must run before any request or onStop because it
 * creates the data manager and the CompositeSubscription, and attachView must run before a request
 * finishes.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.ClassView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClassPresenter implements Presenter{

    /**
     * Used to build the data manager, to show the waiting view and to read the getDataFail string.
     */
    private Context mContext;
    private HomeworkListDataManager mHomeworkListDataManager;
    private ClassView mClassView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Last ClassRoster received by getHMC. It is kept across calls and read in onCompleted.
     */
    private ClassRoster mBJEntity;
    /**
     * Last ReturnMsg received by getBJXZ, read the same way in its onCompleted.
     */
    private ReturnMsg mReturnMsg;

    public ClassPresenter(Context mContext)
    {
        this.mContext = mContext;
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
        // clear() unsubscribes the current requests but keeps the composite usable, so requests
        // made after onStop still run.
        if(mCompositeSubscription.hasSubscriptions())
        {
            mCompositeSubscription.clear();
        }

    }

    @Override
    public void attachView(View view) {
        // Unchecked cast: the View passed in must be a ClassView, or this throws
        // ClassCastException.
        mClassView = (ClassView)view;

    }

    public void getHMC(String bjID)
    {
        // The waiting view is shown only when there is a network, but the request is made either
        // way, and both callbacks call dismiss.
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }
        // Nothing is cleared before adding, so an earlier getHMC or getBJXZ still in flight keeps
        // running and also reports to the view.
        mCompositeSubscription.add(mHomeworkListDataManager.getHMC(bjID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassRoster>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // Null here means no ClassRoster has arrived in any getHMC call so far. A
                        // value kept from an earlier call counts as a result.
                        if(mBJEntity != null)
                        {
                            mClassView.onSuccess(mBJEntity);
                        }else
                        {
                            mClassView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fixed getDataFail text is logged. The Throwable itself is not
                        // passed on.
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mClassView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ClassRoster bjEntity) {
                        mBJEntity = bjEntity;
                    }
                })


        );
    }


    /**
     * Same flow as getHMC, with three IDs passed straight to the data manager.
     */
    public void getBJXZ(String bjID,String jsID,String xxID)
    {
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }

        mCompositeSubscription.add(mHomeworkListDataManager.getBJXZ(bjID,jsID,xxID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if(mReturnMsg != null)
                        {
                            // The team result goes to its own view callback, separate from
                            // onSuccess.
                            mClassView.onGetTeamSuccess(mReturnMsg);
                        }else
                        {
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
                    public void onNext(ReturnMsg returnMsg) {
                        mReturnMsg = returnMsg;
                    }
                })

        );
    }
}
