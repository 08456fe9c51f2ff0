/*
 * Lists the students of one homework assignment in a three-column grid and, when a student is
 * tapped, opens a marking or preview screen through the host activity's startActivityForResult. A
 * tap writes the student's ids into a bundle built in onCreateView and then branches on zylx. For
 * "1" the offline details may be loaded first, for "2" the online details are always loaded, and
 * any other value opens the preview. Presenter callbacks store each response as JSON in SPStore,
 * then open the marking screen when the student's status is "0" or fetch feedback first. The
 * presenters live from onCreate to onDestroy.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineHWDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.NotLineReturn;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZxzyxqEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.NotLineHWDetailPresenter;
import cn.ixdevo.homework.service.presenter.OnLineStudentHWFBPresenter;
import cn.ixdevo.homework.service.view.NotLineHWDetailView;
import cn.ixdevo.homework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.homework.ui.activity.CheckPreviewHWActivity;
import cn.ixdevo.homework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.homework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.homework.ui.activity.SubmissionDetailsActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.SubmissionDetailsAdapter;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.AFFragment;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MarkedFragment extends AFFragment implements BaseRecyclerViewAdapter.ICallBack{

    protected static final String TAG = MarkedFragment.class.getSimpleName();
    /**
     * The three request codes let the host activity tell which screen returned: offline
     * correction, online marking or preview.
     */
    protected static final int UN_LINE_CODE = 999;
    protected static final int ONLINE_CODE = 888;
    protected static final int PREP_CODE = 777;
    /**
     * Students shown in the grid. onCreateView reads its size, so setData or the saved state must
     * supply it before the view is created.
     */
    protected List<ZytZytjxxEntity> markData;
    protected RecyclerView rv_marked;

    /**
     * Host activity, used by the presenters, intents, toasts and SPStore. onCreate fills it from
     * getActivity when the no-argument constructor left it null.
     */
    protected SubmissionDetailsActivity context;
    protected SubmissionDetailsAdapter mAdapter;
    protected NotLineHWDetailPresenter mNotLinePresenter;
    protected OnLineStudentHWFBPresenter mOnLinePresenter;

    protected String zylx = "";
    protected String zyxz = "";
    protected String zymc = "";
    protected String jsID = "";
    protected String fbdxID = "";
    protected String zyID = "";
    /**
     * Status of the last tapped student. Each tap overwrites whatever setZyzt stored, and the
     * callbacks compare it with "0" to choose between opening the marking screen at once and
     * fetching feedback first.
     */
    protected String zyzt = "";
    protected String fbdxlx = "";
    protected String xsID;
    /**
     * When true, a tap on offline homework reloads its details even though a copy is cached in
     * SPStore.
     */
    protected boolean isChanged = false;
    /**
     * Created in onCreateView and shared by every tap, so each tap overwrites the xsID and tjzt
     * left by the one before.
     */
    protected Bundle bundle;
    /**
     * Gates all navigation: while it is false, a tap only shows the not-submitted toast.
     */
    protected boolean isSubmit;

    public MarkedFragment() {

    }

    /**
     * Only this constructor fills the ids. A fragment the system recreates gets them back in
     * onCreate from the saved state instead.
     */
    public MarkedFragment(SubmissionDetailsActivity context, String zylx, String zyID, String jsID, String fbdxID,String zymc,String zyxz) {
        this.context = context;
        this.zylx = zylx;
        this.zyID = zyID;
        this.jsID = jsID;
        this.fbdxID = fbdxID;
        this.zymc = zymc;
        this.zyxz = zyxz;

    }

    public void setIsSubmit(boolean isSubmit){
        this.isSubmit = isSubmit;
    }
    public void setZyzt(String zyzt) {
        this.zyzt = zyzt;
    }

    public void setFbdxlx(String fbdxlx) {
        this.fbdxlx = fbdxlx;
    }

    public void setChanged(boolean changed) {
        this.isChanged = changed;
    }

    /**
     * Replaces the list and, if the view already exists, pushes it into the grid adapter. It also
     * tells the host activity's own adapter to refresh so the host picks up the change.
     */
    public void setData(List<ZytZytjxxEntity> markData){
        this.markData = markData;
        if(mAdapter!=null) {
            mAdapter.setmDatas(markData);
        }
        final SubmissionDetailsActivity activity = (SubmissionDetailsActivity)getActivity();
        if(activity!=null && activity.getAdapter()!=null){
            activity.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void OnItemClickListener(View view, Object data, int postion) {
        // The tapped position indexes markData directly, so the adapter must be showing this same
        // list.
        xsID = markData.get(postion).getXsID();
        bundle.putString("xsID",xsID);
        Logger.getLogger().i("zyxz----->" + zyxz);
        Logger.getLogger().i("zylx----->" + zylx);
        zyzt = markData.get(postion).getZt();
        bundle.putString("tjzt",zyzt);
        if(isSubmit == true) {
            if (zylx.equals("1")) {
                // Offline homework reuses the details cached in SPStore unless the stored string
                // is "null" or isChanged is set. A fetch continues in
                // mNotLineHWDetailView.onSuccess, which opens the correction screen itself.
                if (SPStore.getString(context, "notLineHWDetail").equals("null") || isChanged == true) {
                    mNotLinePresenter.getFZXZYXQ(zyID);
                } else {
                    Intent intent = new Intent(context, NotOnLineHomeWorkCorrection.class);
                    intent.putExtras(bundle);
                    Logger.getLogger().i("Notline");
                    getActivity().startActivityForResult(intent, UN_LINE_CODE);
                }
            } else if (zylx.equals("2")) {
                Logger.getLogger().i("homeworkDetailEntity----->>" + SPStore.getString(context, "homeworkDetailEntity"));
                // Online homework is reloaded on every tap, and onGetDetaliSuccess decides what to
                // fetch next.
                mOnLinePresenter.getZXZY(zyID);
            } else {
                // Every other zylx value, including the empty default, opens the preview screen.
                Intent intent = new Intent(context, CheckPreviewHWActivity.class);
                intent.putExtras(bundle);
                Logger.getLogger().i("Preview");
                getActivity().startActivityForResult(intent, PREP_CODE);
            }
        }else {
            AFNotify.Toast(context, getString(R.string.not_submit_homework), Toast.LENGTH_SHORT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, context + "");
        View view = inflater.inflate(R.layout.fragment_marked, container, false);

        rv_marked = (RecyclerView) view.findViewById(R.id.rv_marked);
        // A fresh bundle holds the assignment-wide keys. fbdxlx is copied only here, so setFbdxlx
        // must be called before the view is created for its value to reach the next screens.
        bundle = new Bundle();
        bundle.putString("zyID", zyID);
        bundle.putString("fbdxID", fbdxID);
        bundle.putString("jsID", jsID);
        bundle.putString("zymc",zymc);
        bundle.putString("fbdxlx",fbdxlx);

        rv_marked.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new SubmissionDetailsAdapter(context);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setmDatas(markData);
        Logger.getLogger().i("onCreateView++++>>>markData.size()++++>>"+markData.size());
        if(markData.size()>0){
            Logger.getLogger().i("onCreateView++++>>>markData.type()++++>>"+markData.get(0).getZt());
        }
        rv_marked.setAdapter(mAdapter);
        return view;
    }


    /**
     * The presenters receive the context field. A fragment the system recreates (after rotation or
     * process death) comes through the no-argument constructor, so it takes the host activity as
     * context and reads its ids and students back from onSaveInstanceState. A fragment built by
     * its host keeps its fields, which setData may have changed since they were saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = (SubmissionDetailsActivity) getActivity();
            if (savedInstanceState != null) {
                zylx = savedInstanceState.getString("zylx");
                zymc = savedInstanceState.getString("zymc");
                jsID = savedInstanceState.getString("jsID");
                fbdxID = savedInstanceState.getString("fbdxID");
                zyID = savedInstanceState.getString("zyID");
                fbdxlx = savedInstanceState.getString("fbdxlx");
                markData = (List<ZytZytjxxEntity>) savedInstanceState.getSerializable("markData");
                isSubmit = savedInstanceState.getBoolean("isSubmit");
            }
        }
        initNotLinePresenter();
        initOnLienPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // zyzt and isChanged are not saved, so a recreated fragment starts again with "" and false
        // for them.
        super.onSaveInstanceState(outState);
        outState.putString("zylx", zylx);
        outState.putString("zymc", zymc);
        outState.putString("jsID", jsID);
        outState.putString("fbdxID", fbdxID);
        outState.putString("zyID", zyID);
        outState.putString("fbdxlx", fbdxlx);
        outState.putSerializable("markData", (Serializable) markData);
        outState.putBoolean("isSubmit", isSubmit);
    }

    /**
     * Receives the online presenter's results. Each success callback first stores its response in
     * SPStore under its own key, then either opens OnLineMarkForPersonActivity or issues the next
     * request.
     */
    protected OnLineStudentHWFBView mOnLineStudentHWFBView = new OnLineStudentHWFBView() {
        @Override
        public void onSuccess(BJEntity bjEntity) {
        }

        @Override
        public void onGetReturnSuccess(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
            // Feedback for a student whose status is not "0" arrives here. This is the last step
            // of both online branches and it always opens the marking screen.
            SPStore.putString(context, "onLineStudentHWFBEntity", new Gson().toJson(onLineStudentHWFBEntity));
            Logger.getLogger().i("Line");
            Intent intent = new Intent(context, OnLineMarkForPersonActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, ONLINE_CODE);

        }

        @Override
        public void onGetDetaliSuccess(HomeworkDetailEntity homeworkDetailEntity) {
            SPStore.putString(context, "homeworkDetailEntity", new Gson().toJson(homeworkDetailEntity));

            ZxzyxqEntity zxzyxqEntity = homeworkDetailEntity.getZxzyxq();
            // Question content is marked directly; other content first loads its first paper
            if (zxzyxqEntity.getZynrlx().equals(getResources().getString(R.string.mark_zynrlx_st)) || zxzyxqEntity.getZynrlxbm().equals(MaBiaoUtils.zynrlxbm_Question)) {
                // Status "0" goes straight to marking. Any other status first requests feedback
                // with an empty paper id, and onGetReturnSuccess then opens the screen.
                if (zyzt.equals("0")) {
                    Intent intent = new Intent(context, OnLineMarkForPersonActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, ONLINE_CODE);
                } else {
                    mOnLinePresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID, "");
                }
            } else {
                // If no papers are listed, nothing is requested and no screen opens. Otherwise
                // only the first paper is loaded, and the flow continues in onGetPaperSuccess.
                if (zxzyxqEntity.getSjList() != null && zxzyxqEntity.getSjList().size() > 0) {
                    String sjID = zxzyxqEntity.getSjList().get(0).getSjID();
                    mOnLinePresenter.getZXZYSJ(sjID);
                }
            }

        }

        @Override
        public void onGetPaperSuccess(OnLinePaperDetail onLinePaperDetail) {
            SPStore.putString(context, "onLinePaperDetail", new Gson().toJson(onLinePaperDetail));
            // Without paper details the chain stops here. Otherwise the same status rule applies,
            // this time passing the paper's id to the feedback request.
            if (onLinePaperDetail.getSjxq() != null) {
                String sjid = onLinePaperDetail.getSjxq().getSjID();
                if (zyzt.equals("0")) {
                    Intent intent = new Intent(context, OnLineMarkForPersonActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, ONLINE_CODE);
                } else {
                    mOnLinePresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID, sjid);
                }
            }

        }

        @Override
        public void onError(String msg) {
            AFNotify.Toast(context, msg, Toast.LENGTH_SHORT);
            Logger.getLogger().i(msg);
        }
    };
    /**
     * Receives the offline presenter's results and caches each as JSON in SPStore. While isChanged
     * is false, later taps reuse the cached details.
     */
    protected NotLineHWDetailView mNotLineHWDetailView = new NotLineHWDetailView() {
        @Override
        public void onSuccess(NotLineHWDetail notLineHWDetail) {
            SPStore.putString(context, "notLineHWDetail", new Gson().toJson(notLineHWDetail));
            Logger.getLogger().i("zyzt----->>" + zyzt);
            if (zyzt.equals("0")) {
                Intent intent = new Intent(context, NotOnLineHomeWorkCorrection.class);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, UN_LINE_CODE);
            } else {
                // Any other status fetches the student's submitted files first, and
                // onGetSFilesSuccess then opens the correction screen.
                mNotLinePresenter.getFZXZYFK(zyID, fbdxlx, fbdxID);
            }
        }

        @Override
        public void onGetSFilesSuccess(NotLineReturn notLineReturn) {
            SPStore.putString(context, "notLineReturn", new Gson().toJson(notLineReturn));
            Intent intent = new Intent(context, NotOnLineHomeWorkCorrection.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, UN_LINE_CODE);
        }

        @Override
        public void onError(String msg) {
            AFNotify.Toast(context, msg, Toast.LENGTH_SHORT);
            Logger.getLogger().i(msg);
        }
    };

    /**
     * Builds the presenter, starts it and then attaches the view, so results reach
     * mOnLineStudentHWFBView. onCreate calls this only after resolving context, which the
     * presenter receives.
     */
    protected void initOnLienPresenter() {
        mOnLinePresenter = new OnLineStudentHWFBPresenter(context);
        mOnLinePresenter.onCreate();
        mOnLinePresenter.attachView(mOnLineStudentHWFBView);
    }

    protected void initNotLinePresenter() {
        mNotLinePresenter = new NotLineHWDetailPresenter(context);
        mNotLinePresenter.onCreate();
        mNotLinePresenter.attachView(mNotLineHWDetailView);
    }

    /**
     * Stops the presenters that onCreate started, so a request still in flight does not call
     * back into a fragment that has left its activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mNotLinePresenter.onStop();
        mOnLinePresenter.onStop();
    }
}
