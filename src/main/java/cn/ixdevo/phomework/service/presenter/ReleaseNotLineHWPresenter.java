/*
 * Publishes a non-online homework assignment through HomeworkListDataManager. It reports the
 * resulting ReturnMsg, or a getDataFail message, to a ReleaseNotLineHWView. postFZXZY clears any
 * pending publish and the cached reply, then sends its string arguments on the io scheduler. On
 * the main thread, onNext caches the reply and onCompleted forwards it. onCreate must run before
 * postFZXZY or onStop, and attachView must run before the reply arrives.
 */
package cn.ixdevo.phomework.service.presenter;

import android.content.Context;
import android.content.Intent;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.manager.HomeworkListDataManager;
import cn.ixdevo.phomework.service.view.ReleaseNotLineHWView;
import cn.ixdevo.phomework.service.view.View;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.NetUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : 非在线作业
 * </pre>
 */
public class ReleaseNotLineHWPresenter implements Presenter {

    private final String TAG = ClassPresenter.class.getSimpleName();
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;
    private HomeworkListDataManager mHomeworkListDataManager;
    /**
     * Set by attachView. The callbacks use it without a null check.
     */
    private ReleaseNotLineHWView mReleaseNotLineHWView;
    //业务类
    private ReturnMsg mIsSuccess;

    public ReleaseNotLineHWPresenter(Context activity) {
        mContext = activity;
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

    /**
     * clear cancels a publish in flight but keeps the composite usable for another publish.
     */
    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException unless the view implements ReleaseNotLineHWView.
        mReleaseNotLineHWView = (ReleaseNotLineHWView) view;
    }

    /**
     * 发布作业
     */
    public void postFZXZY(String jsID, String kmID, String zyfl, String zyxz, String zyjzrq, String zymc, String fbdxlx, String wznr, String tpnr, String zynr, String fbdxList, String fjList) {
        // A second call cancels the first request before it reports, so only the later publish can
        // reach the view.
        mCompositeSubscription.clear();
        // Reset so that a stream completing without a reply is reported as getDataFail, not as the
        // previous publish's ReturnMsg.
        mIsSuccess = null;
        if (NetUtil.checkNet(mContext)) {
            WaitingViewManager.getInstance().show(mContext);
        }
        // All twelve values are passed through in order without any checks, so null or empty ones
        // reach the data manager as given.
        mCompositeSubscription.add(mHomeworkListDataManager.postFZXZY(jsID, kmID, zyfl, zyxz, zyjzrq, zymc, fbdxlx, wznr, tpnr, zynr, fbdxList, fjList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnMsg>() {
                    @Override
                    public void onCompleted() {
                        WaitingViewManager.getInstance().dismiss();
                        if (mIsSuccess != null) {
                            mReleaseNotLineHWView.onSuccess(mIsSuccess);
                        } else {
                            mReleaseNotLineHWView.onError(mContext.getResources().getString(R.string.getDataFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fixed failure text is logged. The Throwable is discarded, and
                        // the view sees the same message as for an empty reply.
                        Logger.getLogger().i(mContext.getResources().getString(R.string.getDataFail));
                        WaitingViewManager.getInstance().dismiss();
                        mReleaseNotLineHWView.onError(mContext.getResources().getString(R.string.getDataFail));
                    }

                    @Override
                    public void onNext(ReturnMsg returnMsg) {
                        mIsSuccess = returnMsg;
                    }
                }));
    }

}
