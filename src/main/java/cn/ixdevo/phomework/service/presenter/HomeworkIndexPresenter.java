/*
 * Loads a student's homework list and subject list through HomeworkListDataManager and reports
 * them to an attached HomeworkIndexView. Both request methods clear the shared
 * CompositeSubscription first, so starting one cancels the other if it is still running. Each
 * request runs on the io scheduler and stores its emitted entity in a field from onNext on the
 * main thread. onCompleted then hands that entity over, or reports getDataFail when nothing was
 * stored. onCreate must be called before either method, since it creates the composite and the
 * data manager.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ixdevo.appsupport.interfaces.entity.homework.HWStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.HomeworkIndexView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.NetUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeworkIndexPresenter implements Presenter {
    private final String TAG = HomeworkIndexPresenter.class.getSimpleName();
    private Context mContext;
    private HomeworkIndexView mHomeworkIndexView;
    private CompositeSubscription mCompositeSubscription;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Last HWStudentEntity from getXSZYLIST. It is kept between calls and read only in
     * onCompleted.
     */
    private HWStudentEntity mHomeworkForTeacher;
    /**
     * Last SubjectEntity from getXSKM, kept and read the same way.
     */
    private SubjectEntity mSubjectEntity;

    public HomeworkIndexPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 学生作业信息列表
     */
    public void getXSZYLIST(String xsID, String qsts, String myts, String kmID, String cxqx, String tjzt, String yxqst, String wtjzyqst, String ytjzyqst, String yfkzyqst) {
        // clear() here also cancels a getXSKM request still in flight, since both methods share
        // this composite.
        mCompositeSubscription.clear();
        // The waiting view is shown only when a network is available; both callbacks dismiss it
        // either way.
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // All ten arguments go to the data manager unchanged as strings.
        // No paging state is kept here.
        mCompositeSubscription.add(
                mHomeworkListDataManager.getXSZYLIST(xsID, qsts, myts, kmID, cxqx, tjzt, yxqst, wtjzyqst, ytjzyqst, yfkzyqst)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HWStudentEntity>() {
                            @Override
                            public void onCompleted() {
                                WaitingViewManager.getInstance().dismiss();
                                // Example: on the first call, a stream that completes without an
                                // item leaves the field null and the view gets getDataFail instead
                                // of onSuccess.
                                if (null != mHomeworkForTeacher) {
                                    Log.i(TAG, mHomeworkForTeacher.toString());
                                    Log.i(TAG, "" + mHomeworkForTeacher.getZyList().size());
                                    mHomeworkIndexView.onSuccess(mHomeworkForTeacher);
                                } else {
                                    mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The Throwable is dropped and the view sees only the shared
                                // failure text.
                                WaitingViewManager.getInstance().dismiss();
                                mHomeworkIndexView.onError(mContext.getResources().getString(R.string.getDataFail));
                            }

                            @Override
                            public void onNext(HWStudentEntity homeworkForTeacherEntity) {
                                mHomeworkForTeacher = homeworkForTeacherEntity;
                            }
                        }));
    }

    /**
     * 学生科目
     */
    public void getXSKM(String xsID) {
        // Cancels a list request still running before the subject request starts, so only this
        // request can reach the view.
        mCompositeSubscription.clear();
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        mCompositeSubscription.add(
                mHomeworkListDataManager.getXSKM(xsID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SubjectEntity>() {
                            @Override
                            public void onCompleted() {
                                // Subject results go to onGetSubSuccess. Failures use the same
                                // onError text as the list request, so the text alone does not
                                // tell the view which request failed.
                                WaitingViewManager.getInstance().dismiss();
                                if (null != mSubjectEntity) {
                                    mHomeworkIndexView.onGetSubSuccess(mSubjectEntity);
                                } else {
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
                        }));
    }

    @Override
    public void onCreate() {
        // Must run before getXSZYLIST or getXSKM, since both dereference the composite and the
        // data manager created here.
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
        // Unchecked cast; passing any other View throws ClassCastException.
        mHomeworkIndexView = (HomeworkIndexView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }
}
