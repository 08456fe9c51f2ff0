/*
 * Shows a signed-in teacher's homework list, filtered by a subject chosen from a drop-down popup
 * and fetched 20 items at a time. onCreate reads the cached login JSON to get the teacher ID, and
 * only when that succeeds does it build the presenter and the popup. onCreateView then asks for
 * the subject list. The onGetSubSuccess callback resets paging and requests the first page.
 * onSuccess appends each page to the shared data list and stores two cursors returned by the
 * server for the next request. Refresh, subject picks and returning from the create screen each
 * clear the paging state and the list before fetching again.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListEntity;
import cn.ixdevo.appsupport.interfaces.entity.login.Info;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.HomeworkIndexPresenter;
import cn.ixdevo.homework.service.view.HomeworkIndexView;
import cn.ixdevo.homework.ui.activity.SetNotOnLineHomeworkActivity;
import cn.ixdevo.homework.ui.activity.SubmissionDetailsActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.IndexHomeworkAdapter;
import cn.ixdevo.homework.ui.adapter.SubjectAdapter;
import cn.ixdevo.homework.ui.widget.CustomLinearLayoutManager;
import cn.ixdevo.homework.ui.widget.DemoLoadMoreView;
import cn.ixdevo.homework.ui.widget.DividerGridItemDecoration;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {

    protected IndexHomeworkAdapter adapter;
    protected HomeworkIndexPresenter mHomeworkIndexPresenter;
    /**
     * Accumulated rows shared with the adapter; list click positions index straight into it, so it
     * must be cleared before any first-page request.
     */
    protected List<ZyListEntity> data = new ArrayList<>();
    protected TextView tv_title_text;
    protected ImageView iv_title_text_icon;
    protected ImageView iv_title_right;
    protected PullToRefreshRecyclerView rv_homework_index_list;
    protected CustomLinearLayoutManager llm;
    protected List<KmListEntity> subData;
    protected String jsID = "";
    /**
     * Offset of the next page, sent as a string; it grows by 20 on each load-more and is reset to
     * 0 on every first-page request.
     */
    protected int startNum = 0;
    /**
     * "all" means no subject filter; otherwise it holds the KmID of the subject picked in the
     * popup.
     */
    protected String mKmID = "all";
    /**
     * Cursors taken from the last response (getZyqs and getYxqs) and sent back with the next page;
     * "0" starts from the beginning.
     */
    protected String mHomeworkStart = "0";
    protected String mPrepStart = "0";
    /**
     * Presenter callbacks; each one re-enables list scrolling, which refresh and refreshList turn
     * off while a first page loads.
     */
    protected HomeworkIndexView mHomeworkIndexView = new HomeworkIndexView() {
        @Override
        public void onSuccess(HomeworkForTeacher mHomeworkForTeacher) {
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnLoadMoreComplete();
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.setSwipeEnable(true);
            // The cursors are stored even when the page is empty, so the next load-more uses the
            // server's latest values.
            mHomeworkStart = mHomeworkForTeacher.getZyqs();
            mPrepStart = mHomeworkForTeacher.getYxqs();
            // The first argument to onFinishLoading separates an empty or null page (false) from
            // one that added rows (true); the adapter is reset in both cases.
            if (mHomeworkForTeacher.getZyList() == null || mHomeworkForTeacher.getZyList().size() == 0) {
                adapter.setData(data);
                rv_homework_index_list.onFinishLoading(false, false);
            } else {
                // Appends rather than replaces, which is why every reset path calls data.clear()
                // first.
                data.addAll(mHomeworkForTeacher.getZyList());
                adapter.setData(data);
                rv_homework_index_list.onFinishLoading(true, false);
            }
        }

        @Override
        public void onGetSubSuccess(SubjectEntity mSubjectEntity) {
            llm.setScrollEnabled(true);
            subData = mSubjectEntity.getKmList();
            Logger.getLogger().i("" + subData.size());
            // Every selection flag is cleared, so no subject appears picked after a reload.
            for (int i = 0; i < subData.size(); i++) {
                subData.get(i).setIsSelected(false);
            }
            // Adds a trailing "other" entry unless one with KmID "other" or "" already exists; for
            // example [math, art] becomes [math, art, other], while [math, other] is left as is.
            boolean isHavaOne = false;
            for (int i = 0; i < subData.size(); i++) {
                if (subData.get(i).getKmID().equals("other") || subData.get(i).getKmID().equals("")) {
                    isHavaOne = true;
                    break;
                }
            }
            if (!isHavaOne) {
                KmListEntity mKmListEntity = new KmListEntity();
                mKmListEntity.setKmID("other");
                mKmListEntity.setIsSelected(false);
                subData.add(mKmListEntity);
            }

            // The popup adapter places a header at position 0, so subject i shows at position i +
            // 1.
            mSubjectAdapter.setSubjectData(subData);
            // The homework list is fetched only after the subjects arrive, starting from offset 0
            // with the current filter and cursors.
            startNum = 0;
            data.clear();
            mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
            // The subject response is cached as JSON under "subjectInfo"; onDestroy blanks it.
            SPStore.putString(context, "subjectInfo", new Gson().toJson(mSubjectEntity));
        }

        @Override
        public void onError(String errorMsg) {
            // On failure the refresh spinner is stopped and the adapter is re-fed the current
            // list, so a list cleared by a reset shows empty; the error text is also toasted.
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.onFinishLoading(false, false);
            Logger.getLogger().i(errorMsg);
            adapter.setData(data);
            AFNotify.Toast(context, errorMsg, Toast.LENGTH_SHORT);

        }
    };
    protected PopupWindow mPopupWindow;
    protected TextView tv_pop_subject;
    protected RecyclerView rv_subject;
    protected SubjectAdapter mSubjectAdapter;
    protected LinearLayout lly_pop;
    protected LinearLayout.LayoutParams layoutParams;
    protected DisplayMetrics dm;

    /**
     * Request code 110, used to recognise the return from the create-homework activity in
     * onActivityResult.
     */
    private static int OPEN_MAKE_UNLINE_HW_REQUEST_CODE;

    static {
        OPEN_MAKE_UNLINE_HW_REQUEST_CODE = 110;
    }

    /**
     * Supplied by the second constructor or filled from getActivity() in onCreate; every view,
     * preference and toast call here uses it.
     */
    public Context context;

    public HomeworkFragment() {

    }

    public HomeworkFragment(Context context) {
        this.context = context;
    }

    /**
     * Creates the presenter, runs its onCreate, then attaches the callbacks above so results reach
     * mHomeworkIndexView.
     */
    protected void initHomeworkPresenter() {
        mHomeworkIndexPresenter = new HomeworkIndexPresenter(context);
        mHomeworkIndexPresenter.onCreate();
        mHomeworkIndexPresenter.attachView(mHomeworkIndexView);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

    }

    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }

        // Each missing link in the chain of stored login JSON, teacher info, personal info and
        // teacher ID shows a toast and returns before initHomeworkPresenter, which leaves the
        // presenter null.
        String sJson = SPStore.getString(context, "infoBase");
        if (TextUtils.isEmpty(sJson) || sJson.equals("null")) {
            AFNotify.Toast(context, getString(R.string.no_login_data), Toast.LENGTH_SHORT);
            return;
        } else {
            InfoBase mInfoBase = new Gson().fromJson(sJson, InfoBase.class);
            Info mInfo = mInfoBase.getTeacherInfo();
            if (mInfo == null) {
                AFNotify.Toast(context, getString(R.string.no_login_data), Toast.LENGTH_SHORT);
                return;
            }
            PersonalInfo mPersonalInfo = mInfo.getPersonalInfo();
            if (mPersonalInfo == null) {
                AFNotify.Toast(context, getString(R.string.no_login_data), Toast.LENGTH_SHORT);
                return;
            }
            String id = mPersonalInfo.getTeacherID();
            if (TextUtils.isEmpty(id)) {
                AFNotify.Toast(context, getString(R.string.no_login_data), Toast.LENGTH_SHORT);
                return;
            } else {
                jsID = id;
            }
        }
        initHomeworkPresenter();
        initPop();
    }

    protected void initPop() {
        // Builds the subject popup once per fragment; rv_subject must exist before initView
        // attaches mSubjectAdapter to it.
        View myView = LayoutInflater.from(context).inflate(R.layout.popup_window_index, null);
        lly_pop = (LinearLayout) myView.findViewById(R.id.lly_pop);
        rv_subject = (RecyclerView) myView.findViewById(R.id.rv_subject);
        // This local llm is the three-column grid for subjects; it shadows the field that holds
        // the homework list's manager.
        GridLayoutManager llm = new GridLayoutManager(context, 3);
        rv_subject.setLayoutManager(llm);
        rv_subject.addItemDecoration(new DividerGridItemDecoration(context));
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and the popup is focusable.
        mPopupWindow = new PopupWindow(myView, -1, -2, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one with a null bitmap, is what lets PopupWindow close on
        // outside touches on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = LayoutInflater.from(context).inflate(R.layout.fragment_homework_index, null, false);
        // A null presenter means onCreate stopped on missing login data, so the bare layout is
        // returned with no list, listeners or requests.
        if (mHomeworkIndexPresenter == null) {
            return myView;
        }
        // Order matters: initView finds rv_homework_index_list and creates mSubjectAdapter, which
        // setRecyclerView and setListener then use.
        initView(myView);
        setRecyclerView();
        setListener();
        // Starts the load chain: subjects first, then the first homework page from
        // onGetSubSuccess.
        mHomeworkIndexPresenter.getJSKM(jsID);
        return myView;
    }

    protected void setListener() {
        iv_title_right.setOnClickListener(this);
        tv_title_text.setOnClickListener(this);
        mSubjectAdapter.setOnItemClickListener(subListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the cursors and the filter so a recreated view starts at the first page of all
        // subjects.
        mHomeworkStart = "0";
        mPrepStart = "0";
        mKmID = "all";
    }

    protected void setRecyclerView() {
        llm = new CustomLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_homework_index_list.setLayoutManager(llm);
        adapter = new IndexHomeworkAdapter(context, this);
        adapter.setOnItemClickListener(this);
        rv_homework_index_list.setAdapter(adapter);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(context, rv_homework_index_list.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        rv_homework_index_list.setLoadMoreFooter(loadMoreView);
        // Pull-to-refresh resets paging, clears the rows and blocks scrolling until a callback
        // re-enables it.
        rv_homework_index_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                data.clear();
                llm.setScrollEnabled(false);
                mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
            }
        });
        rv_homework_index_list.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // For example, after two load-mores startNum is 40 and "40" is sent, along with
                // the cursors from the last response.
                startNum += 20;
                mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
            }
        });
        rv_homework_index_list.setLoadmoreString(getString(R.string.demo_loadmore));
        rv_homework_index_list.setSwipeEnable(true);
    }

    protected void initView(View view) {
        rv_homework_index_list = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_homework_index_list);
        iv_title_right = (ImageView) view.findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setImageResource(R.drawable.icon_add);
        iv_title_right.setOnClickListener(this);
        tv_title_text = (TextView) view.findViewById(R.id.tv_title_text);
        tv_title_text.setText(getResources().getString(R.string.index_title_text).toString());
        iv_title_text_icon = (ImageView) view.findViewById(R.id.iv_title_text_icon);
        iv_title_text_icon.setVisibility(View.VISIBLE);

        mSubjectAdapter = new SubjectAdapter(context);
        View hearder_view = LayoutInflater.from(context).inflate(R.layout.hreader_subject, null);
        tv_pop_subject = (TextView) hearder_view.findViewById(R.id.tv_pop_subject);
        tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
        mSubjectAdapter.setHeaderView(hearder_view);
        mSubjectAdapter.getHeaderView().setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
        rv_subject.setAdapter(mSubjectAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title opens the subject popup under itself, and the add icon opens the create screen
        // with the subject list and the teacher ID.
        if (id == R.id.tv_title_text) {
            mPopupWindow.showAsDropDown(v);
        } else if (id == R.id.iv_title_right) {
            Intent mIntent = new Intent(context, SetNotOnLineHomeworkActivity.class);
            Bundle mBundle = new Bundle();
            // subData is null until the subjects have loaded.
            mBundle.putSerializable("subject", (Serializable) subData);
            mBundle.putString("jsID", jsID);
            mIntent.putExtras(mBundle);
            // Started for a result so that onActivityResult can reload the list on return.
            startActivityForResult(mIntent, OPEN_MAKE_UNLINE_HW_REQUEST_CODE);
        }
    }

    /**
     * Position 0 is the header and means all subjects; any other position p maps to mSubList[p -
     * 1], so tapping position 2 selects the second subject.
     */
    protected BaseRecyclerViewAdapter.ICallBack subListener = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View view, Object object, int position) {
            Logger.getLogger().i("position--->>>" + position);
            List<KmListEntity> mSubList = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < mSubList.size(); i++) {
                mSubList.get(i).setIsSelected(false);
            }
            // The header is first restyled as unselected and is only restored to the highlight
            // colours when it is the row tapped.
            View myView = mSubjectAdapter.getHeaderView();
            myView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
            if (position == 0) {
                tv_title_text.setText(getResources().getString(R.string.index_title_text));
                mPopupWindow.dismiss();
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                mKmID = "all";
                data.clear();
                mSubjectAdapter.setSubjectData(mSubList);
                myView.setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
                tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
                mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
            } else {
                // The title shows the text MaBiaoUtils returns for the chosen KmID.
                tv_title_text.setText(MaBiaoUtils.getSubjectForCode(context, mSubList.get(position - 1).getKmID()));
                mPopupWindow.dismiss();
                // Both branches reset the cursors, the offset and the list before fetching page
                // one with the new filter.
                mKmID = mSubList.get(position - 1).getKmID();
                mSubList.get(position - 1).setIsSelected(true);
                mSubjectAdapter.setSubjectData(mSubList);
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                data.clear();
                mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
            }
        }
    };

    @Override
    public void OnItemClickListener(View view, Object object, int position) {
        // The position indexes data directly, and each field is passed on unchanged under its own
        // key.
        String Zylx = data.get(position).getZylx();
        String Zyxz = data.get(position).getZyxz();
        String zyID = data.get(position).getZyID();
        String fbdxlx = data.get(position).getFbdxlx();
        String fbdxID = data.get(position).getFbdxID();
        String zymc = data.get(position).getZymc();
        // The Zyfl value travels under the key "tjzt".
        String tjzt = data.get(position).getZyfl();
        String fbdxmc = data.get(position).getFbdxmc();
        Intent mIntent = new Intent(context, SubmissionDetailsActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("Zylx", Zylx);
        mBundle.putString("Zyxz", Zyxz);
        mBundle.putString("zyID", zyID);
        mBundle.putString("fbdxlx", fbdxlx);
        mBundle.putString("fbdxID", fbdxID);
        mBundle.putString("jsID", jsID);
        mBundle.putString("fbdxmc", fbdxmc);

        // When Zylx is empty, the name sent is taken from getKsms instead of getZymc.
        if (TextUtils.isEmpty(Zylx)) {
            mBundle.putString("zymc", data.get(position).getKsms());
        } else {
            mBundle.putString("zymc", zymc);
        }
        mBundle.putString("tjzt", tjzt);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate returned early on missing login data.
        if (mHomeworkIndexPresenter != null) {
            mHomeworkIndexPresenter.onStop();
        }
        // Blanks the subject JSON cached by onGetSubSuccess.
        SPStore.putString(context, "subjectInfo", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for this request code whatever the result code is.
        if (requestCode == OPEN_MAKE_UNLINE_HW_REQUEST_CODE) {
            refreshList();
        }
    }

    /**
     * Does the same reset as pull-to-refresh; it needs the view to be built, since it uses llm and
     * the presenter.
     */
    public void refreshList(){
        mHomeworkStart = "0";
        mPrepStart = "0";
        startNum = 0;
        data.clear();
        llm.setScrollEnabled(false);
        mHomeworkIndexPresenter.getBJKBList(jsID, startNum + "", "20", mKmID, mHomeworkStart, mPrepStart);
    }
}
