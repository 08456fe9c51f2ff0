/*
 * Shows a parent a paged list of one child's homework, filtered by subject, by submission status
 * and by which child is picked. onCreate sets the default query, builds both popups and the views,
 * then asks the presenter for the child's subjects. onGetSubSuccess fills the subject chips and
 * requests the first homework page. onSuccess appends each page to the shared data list and stores
 * the four counters the server returns. Refresh, load-more and chip clicks in either popup all
 * rewrite the shared query fields before calling getXSZYLIST again. A child click reloads the
 * subjects first.
 */
package cn.ixdevo.phomework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.HWStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListStudentEntity;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.HomeworkIndexPresenter;
import cn.ixdevo.phomework.service.view.HomeworkIndexView;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.ChildAdapter;
import cn.ixdevo.phomework.ui.adapter.HomeworkStatueAdapter;
import cn.ixdevo.phomework.ui.adapter.IndexHomeworkAdapter;
import cn.ixdevo.phomework.ui.adapter.SubjectAdapter;
import cn.ixdevo.homework.ui.widget.CustomLinearLayoutManager;
import cn.ixdevo.homework.ui.widget.DemoLoadMoreView;
import cn.ixdevo.phomework.ui.widget.FlowLayoutManager;
import cn.ixdevo.phomework.ui.widget.PullToRefreshRecyclerView;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework.utils.SpaceItemDecoration;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for homework rows (OnItemClickListener below), and it
 * handles the title bar buttons through onClick.
 */
public class HomeworkActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {

    /**
     * Rows from every page loaded so far for the current query. It is cleared before each new
     * query, and onSuccess appends to it. The row click handler uses the clicked position as an
     * index into this list.
     */
    public List<ZyListStudentEntity> data = new ArrayList<>();
    public IndexHomeworkAdapter adapter;
    /**
     * Start offset of the next page request. It is 0 for a fresh query and grows by 20 for each
     * load-more, so it stays in step with mMyts.
     */
    private int mQsts;
    /**
     * Page size sent with each request, always set to "20" in this class.
     */
    private String mMyts;
    /**
     * Subject filter sent to the server: "all", or the KmID of the chosen subject chip.
     */
    private String mKmId;
    private String mCxqx;
    /**
     * Status filter: "" for all, "0" not submitted, "1" submitted, "2" with feedback, matching
     * status chips 0 to 3.
     */
    public String mTjzt;

    /**
     * Counters copied from the last response and sent back unchanged on load-more. Every new query
     * resets them to "0".
     */
    private String mYxqst;
    private String mWtjzyqst;
    private String mYtjzyqst;
    private String mYfkzyqst;

    private DisplayMetrics dm;
    private LinearLayout.LayoutParams mChildParams;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Index of the highlighted status chip. It is kept beside mTjzt so the highlight can be
     * restored.
     */
    private int sNum = 0;
    private String jzID = "";
    private HomeworkIndexPresenter mHomeworkIndexPresenter;
    private PopupWindow mChildWindow;
    private PopupWindow mPopupWindow;
    private ChildAdapter mChildAdapter;
    private RecyclerView rv_child;
    private RelativeLayout right_layout;
    private ImageView iv_title_left;
    private LinearLayout finish_layout;
    private TextView tv_title_right_text;

    private TextView tv_pop_subject;
    private TextView tv_title_text;
    private ImageView title_text_icon;
    private ImageView title_right_text_icon;
    private PullToRefreshRecyclerView rv_homework_index_list;
    private RecyclerView rv_subject;
    private RecyclerView rv_statue;
    private CustomLinearLayoutManager llm;
    private SubjectAdapter mSubjectAdapter;
    public Context context;
    public String studentID;//孩子ID
    private LinearLayout lly_pop;
    private HomeworkStatueAdapter hAdapter;
    private List<KmListEntity> subData;// 科目列表

    private LinearLayout emptyLayout;
    public HomeworkActivity() {

    }

    /**
     * onCreate replaces this field with the activity itself, so the context passed here only lasts
     * until then.
     */
    public HomeworkActivity(Context context) {
        super();
        this.context = context;


    }
    public String jsID;
    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_homework_index_p);
        context = this;
        initParams();
        // initPop must run before initView, because initView gives rv_subject, which is created
        // here, its adapter.
        initPop();
        // studentID must be read before initChildPop, which selects its child after initView
        // made the title, and before initHomeworkPresenter, which passes it to the first subject
        // request.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            studentID = bundle.getString("studentID");
        }
        initView();
        initChildPop();
        initHomeworkPresenter();
        // setRecyclerView creates llm and adapter, which the presenter callbacks use. setListener
        // runs last because it wires mSubjectAdapter, built in initView.
        setRecyclerView();
        setListener();

    }

    /**
     * 初始化子弹框控件
     */
    private void initPop() {
        // The label order fixes the mapping in the click handler below: position 0 is all, 1 not
        // submitted, 2 submitted, 3 feedback.
        List<String> head = new ArrayList<>();
        head.add("全部");
        head.add("未提交");
        head.add("已提交");
        head.add("已反馈");
        // 科目布局
        final View mSubjectView = LayoutInflater.from(context).inflate(R.layout.popup_window_index_p, null);
        lly_pop = (LinearLayout) mSubjectView.findViewById(R.id.lly_pop);
        rv_subject = (RecyclerView) mSubjectView.findViewById(R.id.rv_subject);
        rv_statue = (RecyclerView) mSubjectView.findViewById(R.id.rv_statue_parent);

        // Flow layouts wrap the subject and status chips onto as many rows as they need.
        FlowLayoutManager fll = new FlowLayoutManager();
        rv_subject.setLayoutManager(fll);
        rv_subject.addItemDecoration(new SpaceItemDecoration(dp2px(5)));

        FlowLayoutManager fll1 = new FlowLayoutManager();
        rv_statue.setLayoutManager(fll1);
        rv_statue.addItemDecoration(new SpaceItemDecoration(dp2px(5)));

        hAdapter = new HomeworkStatueAdapter(context);
        hAdapter.setHomeworkStatueData(head);
        rv_statue.setAdapter(hAdapter);
        hAdapter.setSelectItem(sNum);
        hAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object param, int position) {
                //处理选中状态
                if (position == 0) {
                    mTjzt = "";
                    sNum = 0;
                    hAdapter.setSelectItem(sNum);
                } else if (position == 1) {
                    mTjzt = "0";
                    sNum = 1;
                    hAdapter.setSelectItem(sNum);
                } else if (position == 2) {
                    mTjzt = "1";
                    sNum = 2;
                    hAdapter.setSelectItem(sNum);
                } else {
                    mTjzt = "2";
                    sNum = 3;
                    hAdapter.setSelectItem(sNum);
                }
                hAdapter.notifyDataSetChanged();
                // The subject filter mKmId is kept, so a status change narrows the current subject
                // and does not replace it.
                data.clear();
                // Paging and the four counters restart for a new query. onSuccess overwrites the
                // counters from each response, and load-more sends back the last received values.
                mQsts = 0;
                mYxqst = "0";
                mWtjzyqst = "0"; //未提交做业
                mYtjzyqst = "0"; //已提交作业
                mYfkzyqst = "0"; //已反馈作业
                mHomeworkIndexPresenter.getXSZYLIST(studentID, mQsts + "", mMyts, mKmId,
                        mCxqx + "", mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            }
        });

        // The last argument makes the popup focusable, which lets the back key reach it and close
        // it.
        mPopupWindow = new PopupWindow(mSubjectView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        setUpPopup(mPopupWindow);

    }

    /**
     * Touchable, dismissed by an outside touch or the back key, and restoring the full window
     * opacity after onClick dimmed it to 0.5 when showing the popup.
     */
    private void setUpPopup(PopupWindow window) {
        // The same setup is shared by the subject/status popup and the child popup, so both
        // dismiss the same way.
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // The popup gets an empty bitmap drawable as its background so that outside touches
        // dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        window.getContentView().setFocusableInTouchMode(true);
        window.getContentView().setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 初始化小孩子popwindow
     */
    private void initChildPop() {
        // The child list popup fills the whole screen and shows one chip per student of the
        // logged-in parent.
        View childView = LayoutInflater.from(context).inflate(R.layout.pop_child_list_p, null);
        rv_child = (RecyclerView) childView.findViewById(R.id.rv_child);
        rv_child.setLayoutManager(new FlowLayoutManager());
        // The children come from the stored login; the child of the intent is the selected chip.
        InfoBase iB = new Gson().fromJson(SPStore.getString(context, "infoBase"), InfoBase.class);
        mChildAdapter = new ChildAdapter(context);
        mChildAdapter.setOnItemClickListener(callBack);
        mChildAdapter.setChildList(iB.getStudentList());
        // The chip whose studentID matches the one from the intent is selected, and that child's
        // name goes into the title. If none matches, nothing is selected and the title keeps its
        // text.
        for (int i = 0; i < mChildAdapter.getItemCount(); i++) {
            if (TextUtils.equals(mChildAdapter.getChildList().get(i).getStudentID(), studentID)) {
                mChildAdapter.setSelectItem(i);
                tv_title_right_text.setText(mChildAdapter.getChildList().get(i).getStudentName());
            }
        }
        rv_child.setAdapter(mChildAdapter);
        // These padding values are raw pixels, unlike the 5dp item spacing set next.
        rv_child.setPadding(20, 40, 20, 60);
        rv_child.addItemDecoration(new SpaceItemDecoration(dp2px(5)));

        dm = getResources().getDisplayMetrics();
        // The popup takes the full display size in pixels, for example 1080 by 1920 on such a
        // screen.
        mChildWindow = new PopupWindow(childView, dm.widthPixels, dm.heightPixels, true);
        setUpPopup(mChildWindow);
    }

    /**
     * Default query: first page (offset 0, 20 rows), every subject, every status, counters at "0".
     */
    private void initParams() {
        mQsts = 0;
        mMyts = "20";
        mKmId = "all";
        mCxqx = "0";
        mTjzt = "";
        sNum = 0;

        mYxqst = "0";
        mWtjzyqst = "0"; //未提交做业
        mYtjzyqst = "0"; //已提交作业
        mYfkzyqst = "0"; //已反馈作业


    }


    /**
     * The presenter must have the view attached before the first request, because its results
     * arrive through mHomeworkIndexView.
     */
    private void initHomeworkPresenter() {
        mHomeworkIndexPresenter = new HomeworkIndexPresenter(context);
        mHomeworkIndexPresenter.onCreate();
        mHomeworkIndexPresenter.attachView(mHomeworkIndexView);
        // Subjects are requested first. The homework list itself is requested only from
        // onGetSubSuccess.
        mHomeworkIndexPresenter.getXSKM(studentID);
    }

    private HomeworkIndexView mHomeworkIndexView = new HomeworkIndexView() {
        @Override
        public void onSuccess(HWStudentEntity t) {
            // Scrolling was turned off in onRefresh. Here, as in onError, it is turned back on and
            // both the refresh and load-more indicators are stopped.
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnLoadMoreComplete();
            rv_homework_index_list.setOnRefreshComplete();
            // The counters are stored for the next load-more request to send back.
            mWtjzyqst = t.getWtjzyqst();
            mYxqst = t.getYxqst();
            mYfkzyqst = t.getYfkzyqst();
            mYtjzyqst = t.getYtjzyqst();
            rv_homework_index_list.setSwipeEnable(true);
            // A page with items is appended and then reported to onFinishLoading with true. An
            // empty or missing page passes false instead.
            if (t.getZyList() != null && t.getZyList().size() != 0) {
                Logger.getLogger().i("执行次数Logger判断");
                data.addAll(t.getZyList());
                adapter.setData(data);
                if (data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                rv_homework_index_list.onFinishLoading(true, false);
            } else {
                adapter.setData(data);
                rv_homework_index_list.onFinishLoading(false, false);
                // The empty view appears only when no rows have built up. An empty later page
                // leaves the earlier rows on screen.
                if (data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onGetSubSuccess(SubjectEntity t) {
            // The subject list comes from the response and is the same list given to the chip
            // adapter.
            subData = t.getKmList();
            Logger.getLogger().i("" + subData.size());
            //没有其他科目时补上一项

            boolean isOther = false;
            for (int i = 0; i < subData.size(); i++) {
                // An entry whose KmID is "other" or "" already counts as the catch-all subject.
                // For example, [math, chinese] gets a third entry with KmID "other", unselected.
                if (subData.get(i).getKmID().equals("other") || subData.get(i).getKmID().equals("")) {
                    isOther = true;
                    break;
                }
            }
            if (!isOther) {
                KmListEntity kmListEntity = new KmListEntity();
                kmListEntity.setKmID("other");
                kmListEntity.setIsSelected(false);
                subData.add(kmListEntity);
            }

            mSubjectAdapter.setSubjectData(subData);

            // 科目持久化存储
            Gson gson = new Gson();
            // The subject response is saved as JSON under "subjectInfo" in shared preferences.
            SPStore.putString(context, "subjectInfo", gson.toJson(t));

            // A new subject list means a fresh query: paging, status filter and counters reset,
            // while mKmId is kept from the current selection.
            data.clear();
            mQsts = 0;
            mCxqx = "0";
            mTjzt = "";
            sNum = 0;

            mYxqst = "0";
            mWtjzyqst = "0"; //未提交做业
            mYtjzyqst = "0"; //已提交作业
            mYfkzyqst = "0"; //已反馈作业

            mHomeworkIndexPresenter.getXSZYLIST(studentID, mQsts + "", mMyts, mKmId,
                    mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            rv_homework_index_list.setSwipeEnable(true);

        }

        @Override
        public void onError(String errorMsg) {
            // On failure, the rows already loaded are rendered again and the error text is shown
            // in a toast.
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.setOnLoadMoreComplete();
            Logger.getLogger().i(errorMsg);
            adapter.setData(data);
            AFNotify.Toast(context, errorMsg, Toast.LENGTH_SHORT);
        }
    };


    /**
     * Handles taps in the child popup. It switches to the chosen child and resets the subject and
     * status filters to their defaults.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View view, Object param, int position) {
            // Subject selection goes back to "all": every chip is cleared and the header chip is
            // highlighted again.
            mKmId = "all";
            List<KmListEntity> paramList1 = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < paramList1.size(); ++i) {
                paramList1.get(i).setIsSelected(false);
            }
            tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Only the status highlight is reset here. mTjzt itself is reset in onGetSubSuccess,
            // which follows from the subject request below.
            sNum = 0;
            hAdapter.setSelectItem(sNum);
            hAdapter.notifyDataSetChanged();
            tv_title_text.setText(getResources().getString(R.string.index_title_text));
            mChildAdapter.setSelectItem(position);
            mChildAdapter.notifyDataSetChanged();
            // 切换到所选孩子
            studentID = mChildAdapter.getChildList().get(position).getStudentID();
            tv_title_right_text.setText(mChildAdapter.getChildList().get(position).getStudentName());
            if (mChildAdapter.getChildList().get(position).getAvatar() != null
                    && !TextUtils.isEmpty(mChildAdapter.getChildList().get(position).getAvatar())) {
                Logger.getLogger().i("imgUrl--------->" + mChildAdapter.getChildList().get(position).getAvatar());
            }
            // The chosen child is saved under "ChildID" in shared preferences.
            SPStore.putString(context, "ChildID", studentID);
            // The new child's subjects are loaded next, and onGetSubSuccess then requests that
            // child's first homework page.
            mHomeworkIndexPresenter.getXSKM(studentID);
            mChildWindow.dismiss();
        }

    };


    private void setListener() {
        tv_title_right_text.setOnClickListener(this);
        tv_title_text.setOnClickListener(this);
        mSubjectAdapter.setOnItemClickListener(subListener);
    }


    /**
     * Handles taps in the subject chips. Position 0 is the header "all" chip, so subject positions
     * are shifted by one against subData.
     */
    private BaseRecyclerViewAdapter.ICallBack subListener = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View view, Object param, int position) {
            Logger.getLogger().i("position--->>>" + position);
            List<KmListEntity> paramList1 = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < paramList1.size(); ++i) {
                paramList1.get(i).setIsSelected(false);
            }
            mSubjectAdapter.getHeaderView();
            //切换背景，之后显示科目名称
            tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_p);
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            // Tapping the header selects every subject. Its chip is highlighted again after the
            // styling above removed the highlight.
            if (position == 0) {
                tv_title_text.setText(getResources().getString(R.string.index_title_text));
                mKmId = "all";
                mSubjectAdapter.setSubjectData(paramList1);
                tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
                tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                // Positions are shifted by the header. For example, position 3 maps to
                // subData.get(2), whose KmID becomes the filter and whose name, looked up by code,
                // becomes the title.
                tv_title_text.setText(MaBiaoUtils.getSubjectForCode(context, subData.get(position - 1).getKmID()));
                mKmId = subData.get(position - 1).getKmID();
                paramList1.get(position - 1).setIsSelected(true);
                mSubjectAdapter.setSubjectData(paramList1);
                Logger.getLogger().i("kmID----->>" + mKmId);
            }
            // Paging and counters restart for the new subject. The status filter mTjzt carries
            // over, though sNum is set back to 0.
            mCxqx = "0";
            mMyts = "20";
            sNum = 0;
            mYxqst = "0";
            mWtjzyqst = "0"; //未提交做业
            mYtjzyqst = "0"; //已提交作业
            mYfkzyqst = "0"; //已反馈作业
            mQsts = 0;
            data.clear();
            mHomeworkIndexPresenter.getXSZYLIST(studentID, mQsts + "", mMyts, mKmId, mCxqx + "", mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
        }

    };


    /**
     * 初始化主内容RecyclerView
     */
    private void setRecyclerView() {
        // The custom layout manager can lock scrolling, which is used while a pull-to-refresh is
        // running.
        llm = new CustomLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_homework_index_list.setLayoutManager(llm);
        adapter = new IndexHomeworkAdapter(context, this);
        adapter.setOnItemClickListener(this);
        rv_homework_index_list.setAdapter(adapter);

        // 上拉加载更多部分
        final DemoLoadMoreView view = new DemoLoadMoreView(context, rv_homework_index_list.getRecyclerView());
        view.setLoadmoreString(getString(R.string.demo_loadmore));
        view.setLoadMorePadding(100);
        rv_homework_index_list.setLoadMoreFooter(view);

        //监听刷新操作
        rv_homework_index_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from offset 0 and keeps both the subject and status filters.
                mCxqx = "0";
                mMyts = "20";
                mQsts = 0;
                mYxqst = "0";
                mWtjzyqst = "0"; //未提交做业
                mYtjzyqst = "0"; //已提交作业
                mYfkzyqst = "0"; //已反馈作业

                data.clear();
                // Scrolling stays locked until onSuccess or onError turns it back on.
                llm.setScrollEnabled(false);
                mHomeworkIndexPresenter.getXSZYLIST(studentID, mQsts + "", mMyts, mKmId, mCxqx + "", mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            }
        });

        rv_homework_index_list.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Each load-more moves the offset forward by one page: 0, then 20, then 40. The
                // last received counters go along with the request.
                mQsts += 20;
                mHomeworkIndexPresenter.getXSZYLIST(studentID, mQsts + "", mMyts, mKmId, mCxqx + "", mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            }
        });

        rv_homework_index_list.setLoadmoreString(getString(R.string.demo_loadmore));
        // Load-more is enabled before the first response arrives.
        rv_homework_index_list.onFinishLoading(true, false);
        rv_homework_index_list.setSwipeEnable(true);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The right layout is hidden. The left finish button and the child name with its icon are
        // shown.
        right_layout = (RelativeLayout) findViewById(R.id.right_layout);
        right_layout.setVisibility(View.GONE);
        finish_layout = (LinearLayout) findViewById(R.id.ll_finish_layout);
        finish_layout.setOnClickListener(this);
        finish_layout.setVisibility(View.VISIBLE);
        right_layout.setBackgroundResource(R.drawable.shape_detail_top_tag_p);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setImageResource(R.drawable.homework_top_left_select_icon);
        rv_homework_index_list = (PullToRefreshRecyclerView) findViewById(R.id.rv_homework_index_list);
        //  初始化显示正在加载动画
        rv_homework_index_list.setRefreshing(true);
        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setVisibility(View.VISIBLE);
        title_right_text_icon = (ImageView) findViewById(R.id.title_right_text_icon);
        title_right_text_icon.setVisibility(View.VISIBLE);
        tv_title_right_text.setOnClickListener(this);

        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(getResources().getString(R.string.index_title_text).toString());

        title_text_icon = (ImageView) findViewById(R.id.title_text_icon);
        title_text_icon.setVisibility(View.VISIBLE);
        mSubjectAdapter = new SubjectAdapter(context);
        // 选中头部widget
        final View header = LayoutInflater.from(context)
                .inflate(R.layout.hreader_subject_p, null);
        // The header chip starts highlighted because the default filter is all subjects.
        tv_pop_subject = (TextView) header.findViewById(R.id.tv_pop_subject);
        tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
        mSubjectAdapter.setHeaderView(header);
        tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
        rv_subject.setAdapter(mSubjectAdapter);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 科目选择按钮
        if (id == R.id.tv_title_text) {
            // The window is dimmed to half opacity while a popup is open. setUpPopup's dismiss
            // listener restores it.
            backgroundAlpha(0.5f);
            mPopupWindow.showAsDropDown(v);
        } else if (id == R.id.tv_title_right_text) {
            backgroundAlpha(0.5f);
            mChildWindow.showAsDropDown(v);

        } else if (id == R.id.ll_finish_layout) {
         // The finish layout closes this activity.
         finish();

        }


    }


    /**
     * 当子条目被点击时回调
     */
    @Override
    public void OnItemClickListener(View view, Object param, int position) {
        // Opens the homework at this row and chooses the screen by zylx. Empty opens the preview,
        // "2" opens online marking, and "1" opens offline correction. "3" only shows a toast that
        // the type is not supported and returns without starting anything.
        Intent intent = new Intent();

        String zylx = data.get(position).getZylx();
        String zyxz = data.get(position).getZyxz();
        String zyID = data.get(position).getZyID(); // 作业ID
        String fbdxlx = data.get(position).getFbdxlx();
        String fbdxID = data.get(position).getFbdxID();

        String zymc = data.get(position).getZymc();
        String tjzt = data.get(position).getTjzt();
        String zyzt = data.get(position).getTjzt();
        String nr = data.get(position).getNr();
        //转跳
        Bundle bundle = new Bundle();
        // The child's id is sent under both "xsID" and "studentID". The row fields are copied as
        // strings under the keys the target screens read.
        bundle.putString("Zylx",zylx);
        bundle.putString("Zyxz",zyxz);
        bundle.putString("zyID",zyID);
        bundle.putString("fbdxlx",fbdxlx);
        bundle.putString("fbdxID",fbdxID);
        bundle.putString("jsID",jsID);
        bundle.putString("zymc",zymc);//作业名称
        bundle.putString("xsID",studentID);
        bundle.putString("zyzt",tjzt);
        bundle.putString("tjzt",zyzt);
        bundle.putString("studentID",studentID); //学生ID
        bundle.putString("nr",nr);



        intent.putExtras(bundle);
        Logger.getLogger().i("zyxz----->"+zyxz);
        Logger.getLogger().i("zyID----->"+zyID);

        if (TextUtils.isEmpty(zylx)) {
            intent.setClass(context, PreViewActivity.class); // 预览

        } else if ("2".equals(zylx)) {
            intent.setClass(context, OnLineMarkForPersonActivity.class);

        } else if ("1".equals(zylx)) {
            intent.setClass(context, NotOnLineHomeWorkCorrection.class);
        }else if ("3".equals(zylx)) {
            AFNotify.Toast(context,getString(R.string.Temporary_does_not_support_job_types),Toast.LENGTH_SHORT);
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped together with the activity, after the superclass teardown.
        mHomeworkIndexPresenter.onStop();

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float alpha) {
        // Setting the alpha on the window attributes fades the whole activity window, so 0.5 is
        // half transparent and 1 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 将dp值转换为px值
     */
    private int dp2px(float pxValue) {
        // The value is converted using the screen density and truncated by the int cast. For
        // example, 5dp at density 2.75 gives 13.75, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, getResources().getDisplayMetrics());
    }

}
