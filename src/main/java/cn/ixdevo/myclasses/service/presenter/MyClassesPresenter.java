/*
 * Serves class-membership screens: fetches class rosters and grade info, and joins or quits
 * classes, reporting each outcome to a MyClassesView. Every request shows a waiting indicator,
 * cancels whatever this presenter had in flight, subscribes on an IO thread and delivers on the
 * main thread. onNext stores the response in a field, and onCompleted hands it to the view or
 * reports the request's error code if nothing was stored; onError dismisses the indicator and
 * reports the same code. onCreate must run before any request, and attachView before results
 * arrive.
 */
package cn.ixdevo.myclasses.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;
import cn.ixdevo.myclasses.service.MyClassesDataManager;
import cn.ixdevo.myclasses.service.Presenter;
import cn.ixdevo.myclasses.service.View;
import cn.ixdevo.myclasses.service.view.MyClassesView;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyClassesPresenter implements Presenter {

    private final String TAG = MyClassesPresenter.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    /**
     * Error codes for MyClassesView.onError, one per request kind; quitClass and quitClassBoth
     * share QUIT_CLASS.
     */
    public final int GET_CLASS_ROSTER = 1;
    public final int GET_GRADE_INFO = 2;
    public final int JOIN_CLASS = 3;
    public final int QUIT_CLASS = 4;

    private Context mContext;

    private MyClassesView myClassesView;

    private MyClassesDataManager mMyClassesDataManager;

    /**
     * Set by onNext and read by onCompleted, and never reset; mReturnMsg is shared by joinClass,
     * quitClass and quitClassBoth, so it can hold a response from an earlier request of another
     * kind.
     */
    private ClassRoster mClassRoster;
    private GradeInfo mGradeInfo;
    private ReturnMsg mReturnMsg;

    private CompositeSubscription mCompositeSubscription;

    public MyClassesPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mMyClassesDataManager = new MyClassesDataManager();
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
        // unsubscribe, unlike clear, leaves the composite permanently unsubscribed, so requests
        // started after onStop are cancelled immediately until onCreate builds a new one.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        // The cast is unchecked; a View that is not a MyClassesView throws ClassCastException.
        myClassesView = (MyClassesView) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {
    }

    public void getClassRoster(String classId) {
        WaitingViewManager.getInstance().show(mContext);
        // clear cancels and removes earlier requests but keeps the composite usable; e.g. calling
        // getGradeInfo while a roster load is running drops the roster result.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mMyClassesDataManager.getClassRoster(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassRoster>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mClassRoster != null) {
                            // Only the roster's class list is passed on, not the whole
                            // ClassRoster.
                            myClassesView.onClassRoster(mClassRoster.getClassList());
                        } else {
                            myClassesView.onError(GET_CLASS_ROSTER);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        myClassesView.onError(GET_CLASS_ROSTER);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(ClassRoster mClassRoster) {
                        // The parameter shadows the field, hence the qualified assignment.
                        MyClassesPresenter.this.mClassRoster = mClassRoster;
                    }
                }));
    }

    public void getGradeInfo(String gradeId, String schoolId) {
        WaitingViewManager.getInstance().show(mContext);
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mMyClassesDataManager.getGradeInfo(gradeId, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GradeInfo>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mGradeInfo != null) {
                            myClassesView.onGradeInfo(mGradeInfo);
                        } else {
                            myClassesView.onError(GET_GRADE_INFO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        myClassesView.onError(GET_GRADE_INFO);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(GradeInfo mGradeInfo) {
                        MyClassesPresenter.this.mGradeInfo = mGradeInfo;
                    }
                }));
    }

    public void joinClass(String userID, String classId, String userRole, String subject) {
        WaitingViewManager.getInstance().show(mContext);
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mMyClassesDataManager.joinClass(userID, classId, userRole, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mReturnMsg != null) {
                            String isSuccess = mReturnMsg.getIsSuccess();
                            // The server's isSuccess string maps to onJoinClass's two flags:
                            // "true" gives (true, false), "false" gives (false, false), "yybzr"
                            // gives (false, true); any other string calls no view method, though
                            // the indicator is already dismissed.
                            if (isSuccess.equals("true")) {
                                myClassesView.onJoinClass(true, false);
                            } else if (isSuccess.equals("false")) {
                                myClassesView.onJoinClass(false, false);
                            } else if (isSuccess.equals("yybzr")) {
                                myClassesView.onJoinClass(false, true);
                            }
                        } else {
                            myClassesView.onError(JOIN_CLASS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        myClassesView.onError(JOIN_CLASS);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(ReturnMsg mReturnMsg) {
                        MyClassesPresenter.this.mReturnMsg = mReturnMsg;
                    }
                }));
    }

    public void quitClass(String userID, String schoolId, String classId, String userRole, String subject) {
        WaitingViewManager.getInstance().show(mContext);
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mMyClassesDataManager.quitClass(userID, schoolId, classId, userRole, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mReturnMsg != null) {
                            // Success here comes from ReturnMsg.isSuccess(), not from the string
                            // comparison joinClass uses.
                            myClassesView.onQuitClass(mReturnMsg.isSuccess());
                        } else {
                            myClassesView.onError(QUIT_CLASS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        myClassesView.onError(QUIT_CLASS);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(ReturnMsg mReturnMsg) {
                        MyClassesPresenter.this.mReturnMsg = mReturnMsg;
                    }
                }));
    }

    // userRole is ignored: quits with both roles "01" and "02"
    public void quitClassBoth(String userID, String schoolId, String classId, String userRole, String subject) {
        WaitingViewManager.getInstance().show(mContext);
        mCompositeSubscription.clear();
        // Merge subscribes to both quit requests at once, so results may arrive in either order.
        // onNext records whether every response succeeded, and that is the reported success,
        // whatever the order. onCompleted runs only after both complete, and an error in either
        // goes to onError and cancels the other.
        mCompositeSubscription.add(Observable.merge(
                mMyClassesDataManager.quitClass(userID, schoolId, classId, "01", subject),
                mMyClassesDataManager.quitClass(userID, schoolId, classId, "02", subject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnMsg>() {
                    // A field of this subscriber, so each quitClassBoth call starts again from
                    // true regardless of earlier calls.
                    private boolean mAllSuccess = true;

                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        // mReturnMsg only shows that some response arrived, possibly one left from
                        // an earlier request; the reported value is mAllSuccess.
                        if (mReturnMsg != null) {
                            myClassesView.onQuitClass(mAllSuccess);
                        } else {
                            myClassesView.onError(QUIT_CLASS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitingViewManager.getInstance().dismiss();
                        myClassesView.onError(QUIT_CLASS);
                        logger.e(TAG + "-" + e.toString());
                    }

                    @Override
                    public void onNext(ReturnMsg mReturnMsg) {
                        // Keeps the last response to arrive, which depends on which quit request
                        // finishes second.
                        MyClassesPresenter.this.mReturnMsg = mReturnMsg;
                        // Starting from true, responses true then false give true & true = true,
                        // then true & false = false, so onQuitClass receives false.
                        mAllSuccess &= mReturnMsg.isSuccess();
                    }
                }));
    }
}
