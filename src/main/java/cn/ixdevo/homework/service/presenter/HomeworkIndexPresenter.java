/*
 * Loads a teacher's homework list and subject list for a homework index screen and delivers them
 * to a HomeworkIndexView. Both request methods first clear the shared CompositeSubscription, so
 * starting one cancels whichever request is still running. Each then shows a waiting view if
 * NetUtil reports a network, subscribes on an RxJava IO thread and observes results on the main
 * thread. onNext keeps the item in a field, and onCompleted dismisses the waiting view and reports
 * that field, or a getDataFail message when it is null. onCreate has to run first to create the
 * data manager and composite, and attachView must run before results arrive.
 */
package cn.ixdevo.homework.service.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.manager.HomeworkListDataManager;
import cn.ixdevo.homework.service.view.HomeworkIndexView;
import cn.ixdevo.homework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 作业首页
 */
public class HomeworkIndexPresenter implements Presenter{

    /**
     * Tag for the Log calls in getBJKBList.
     */
    private final String TAG = HomeworkIndexPresenter.class.getSimpleName();
    /**
     * Latest list from getBJKBList. It survives later calls, so a request that completes without
     * an item reports the previous list again.
     */
    private HomeworkForTeacher mHomeworkForTeacher;
    private HomeworkListDataManager mHomeworkListDataManager;
    private HomeworkIndexView mHomeworkIndexView;
    private CompositeSubscription mCompositeSubscription;
    private Context mContext;
    /**
     * Latest subjects from getJSKM, kept and read the same way.
     */
    private SubjectEntity mSubjectEntity;

    public HomeworkIndexPresenter(Context mContext)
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

    /**
     * clear() only drops the current subscriptions and leaves the composite usable, like the
     * clear() calls in the request methods.
     */
    @Override
    public void onStop() {
        if(mCompositeSubscription.hasSubscriptions())
        {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(View view) {
        // Unchecked cast: the View passed in must be a HomeworkIndexView.
        mHomeworkIndexView = (HomeworkIndexView)view;
    }

    public void getBJKBList(String jsID,String qsts,String myts,String kmID,String zyqs,String yxqs)
    {
        // Cancelling the earlier subscription also stops its onCompleted, so a waiting view it
        // opened stays up until this request's callbacks dismiss it.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }

        // The six string arguments are passed unchanged, in the same order, to the data manager.
        mCompositeSubscription.add(mHomeworkListDataManager.getBJKBList(jsID,qsts,myts,kmID,zyqs,yxqs)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HomeworkForTeacher>() {
            @Override
            public void onCompleted() {
                WaitingViewManager.getInstance().dismiss();
                if(mHomeworkForTeacher != null)
                {
                    Log.i(TAG,mHomeworkForTeacher.toString());
                    // Logging calls getZyList().size(), so the received object needs a non-null
                    // list for onSuccess to be reached.
                    Log.i(TAG, String.valueOf(mHomeworkForTeacher.getZyList().size()));
                    mHomeworkIndexView.onSuccess(mHomeworkForTeacher);
                }else
                {
                    mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped; the view only gets the fixed getDataFail text.
                WaitingViewManager.getInstance().dismiss();
                mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
            }

            @Override
            public void onNext(HomeworkForTeacher homeworkForTeacher) {
                mHomeworkForTeacher  = homeworkForTeacher;
            }
        })

        );
    }


    public void getJSKM(String userId)
    {
        // Same clear-then-request flow as getBJKBList, so calling one right after the other
        // cancels the first.
        mCompositeSubscription.clear();
        if(NetUtil.checkNet(mContext))
        {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(mHomeworkListDataManager.getJSKM(userId)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubjectEntity>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if(mSubjectEntity != null)
                        {
                            // Subjects go to a separate view callback from the homework list.
                            mHomeworkIndexView.onGetSubSuccess(mSubjectEntity);
                        }else
                        {
                            mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(SubjectEntity subjectEntity) {
                        mSubjectEntity = subjectEntity;
                    }
                })

        );
    }
}
