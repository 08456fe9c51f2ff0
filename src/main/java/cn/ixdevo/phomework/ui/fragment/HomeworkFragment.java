/*
 * Shows a parent's view of one child's homework as a paged, pull-to-refresh list, with one popup
 * to switch children and another to filter by subject and submission status. Loading runs in a
 * fixed chain: the child popup picks studentID from stored login data, and the presenter fetches
 * that child's subjects. onGetSubSuccess then resets paging and requests the first page, and
 * onSuccess appends each page to the shared data list that backs the adapter. A filter change,
 * child switch or refresh clears data, sets the start offset mQsts back to 0 and zeroes the four
 * count strings before requesting again, while load-more only advances the offset. Tapping a row
 * opens an activity picked from the homework's zylx value, or shows a toast for one type.
 */
package cn.ixdevo.phomework.ui.fragment;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.HomeworkIndexPresenter;
import cn.ixdevo.phomework.service.view.HomeworkIndexView;
import cn.ixdevo.phomework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.phomework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.phomework.ui.activity.PreViewActivity;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.ChildAdapter;
import cn.ixdevo.phomework.ui.adapter.HomeworkStatueAdapter;
import cn.ixdevo.phomework.ui.adapter.IndexHomeworkAdapter;
import cn.ixdevo.phomework.ui.adapter.SubjectAdapter;
import cn.ixdevo.homework.ui.widget.CustomLinearLayoutManager;
import cn.ixdevo.homework.ui.widget.DemoLoadMoreView;
import cn.ixdevo.phomework.ui.widget.FlowLayoutManager;
import cn.ixdevo.phomework.ui.widget.PullToRefreshRecyclerView;
import cn.ixdevo.phomework.ui.widget.RepairPopupWindow;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework.utils.SpaceItemDecoration;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the two title texts and the item callback of the
 * homework adapter, so OnItemClickListener below handles homework rows while the child and subject
 * lists use separate callback fields.
 */
public class HomeworkFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {

    /**
     * 首页查询添加左图标
     */
    private ImageView iv_title_left;

    /**
     * 顶部右侧可以点击的孩子姓名控件
     */
    private TextView tv_title_right_text;
    /**
     * 当前页面小孩姓名:学生ID
     */
    public String studentID;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 首页数据适配器
     */
    public IndexHomeworkAdapter adapter;
    /**
     * 首页数据list
     */
    public List<ZyListStudentEntity> data = new ArrayList<ZyListStudentEntity>();
    /**
     * 首页孩子名称右侧图标
     */
    private ImageView title_right_text_icon;
    /**
     * 头部title
     */
    private TextView tv_title_text;
    /**
     * 孩子名称右侧,筛选左侧图标
     */
    private ImageView title_text_icon;
    /**
     * 孩子数据适配器
     */
    private ChildAdapter mChildAdapter;

    /**
     * 提交状态筛选的选中项
     */
    private int sNum = 0;
    /**
     * 孩子列表popwindow
     */
    private RepairPopupWindow mChildWindow;

    /**
     * 屏幕宽
     */
    private int screenWidth;
    /**
     * 屏幕高
     */
    private int screenHeight;
    /**
     * 孩子列表布局，RecycleView
     */
    private RecyclerView rv_child;
    /**
     * 科目列表
     */
    private ScrollRecyclerView rv_subject;
    /**
     * 提交状态列表
     */
    private ScrollRecyclerView rv_statue;
    /**
     * 学科数据适配器
     */
    private SubjectAdapter mSubjectAdapter;
    /**
     * 请求起始条数；每页20条
     */
    private int mQsts;
    /**
     * 学科ID，默认"all"为全部
     */
    private String mKmId;

    /**
     * 是否已经提交状态；没传值则全部
     */
    private String mTjzt;
    private String jzID = "";
    /**
     * 每页条数
     */
    private String mMyts;
    /**
     * 查询结果筛选器数据适配器
     */
    private HomeworkStatueAdapter hAdapter;
    /**
     * 查询范围，默认"0"
     */
    private String mCxqx;
    /**
     * 筛选popWindow
     */
    private PopupWindow mPopupWindow;
    /**
     * 孩子列表点击监听
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object o, int position) {
            // Picking a child resets the subject filter to the "全部" header: mKmId goes back to
            // "all", every subject chip is unselected and the header gets the selected look.
            mKmId = "all";
            List<KmListEntity> entityList = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < entityList.size(); i++) {
                entityList.get(i).setIsSelected(false);
            }
            tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Only the status highlight is reset here; mTjzt itself is cleared in onGetSubSuccess,
            // which the getXSKM call below leads to.
            sNum = 0;
            hAdapter.setSelectItem(sNum);
            hAdapter.notifyDataSetChanged();
            tv_title_text.setText(getResources().getString(R.string.index_title_text));
            mChildAdapter.setSelectItem(position);
            mChildAdapter.notifyDataSetChanged();
            // position indexes the adapter's child list, the same list initChildPop filled from
            // login data, so studentID and the title name follow the tapped chip.
            Student student = mChildAdapter.getChildList().get(position);
            studentID = student.getStudentID();
            tv_title_right_text.setText(student.getStudentName());
            if (student.getAvatar() != null && !TextUtils.isEmpty(student.getAvatar())) {
                Logger.getLogger().i("imgUrl--------->" + student.getAvatar());
            }
            // Storing ChildID lets initChildPop reselect this child the next time the fragment
            // builds its views.
            SPStore.putString(context, "ChildID", studentID);
            //切换孩子后重新拉取学科科目数据
            mHomeworkIndexPresenter.getXSKM(studentID);
            mChildWindow.dismiss();
        }
    };
    /**
     * 筛选弹窗布局
     */
    private LinearLayout lly_pop;
    /**
     * 首页标题右侧布局
     */
    private RelativeLayout right_layout;
    /**
     * 后台返回的学科列表
     */
    private List<KmListEntity> subData;

    public String jsID;


    /**
     * Created in initHomeworkPresenter with mHomeworkIndexView attached, so subject and list
     * results come back through that callback; onDestroy stops it.
     */
    private HomeworkIndexPresenter mHomeworkIndexPresenter;

    /**
     * 学科列表头部的“全部”项
     */
    private TextView tv_pop_subject;
    /**
     * 作业列表布局管理器，可开关滚动
     */
    private CustomLinearLayoutManager llm;
    /**
     * 全部中未提交，已提交，已反馈，总条数
     */
    private String mWtjzyqst,mYxqst,mYfkzyqst,mYtjzyqst;
    
    /**
     * 首页上拉加载更多
     */
    private PullToRefreshRecyclerView rv_homework_index_list;

    /**
     * 空数据
     */
    private LinearLayout emptyLayout;

    /**
     * 创建顶部标题布局
     */
    private LinearLayout title_bar;

    /**
     * 孩子信息
     */
    private ArrayList<Student> studentList;

    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams mChildParams;
    /**
     * 获取屏幕分辨率
     */
    private DisplayMetrics dm;

    /**
     * 首页ui回调
     */
    private HomeworkIndexView mHomeworkIndexView = new HomeworkIndexView() {
        @Override
        public void onSuccess(HWStudentEntity entity) {
            /**
             * 条目数据加载完成 开启列表滚动
             */
            llm.setScrollEnabled(true);
            // Both completion calls run on each page result, since the same callback answers
            // refreshes and load-more requests alike.
            rv_homework_index_list.setOnLoadMoreComplete();
            rv_homework_index_list.setOnRefreshComplete();

            // The four counts from the response are kept and sent back with the next page request;
            // each fresh query resets them to "0" first.
            mWtjzyqst = entity.getWtjzyqst();
            mYxqst = entity.getYxqst();
            mYfkzyqst = entity.getYfkzyqst();
            mYtjzyqst = entity.getYtjzyqst();
            rv_homework_index_list.setSwipeEnable(true);
            if (entity.getZyList() != null && entity.getZyList().size() != 0) {
                Logger.getLogger().i("执行次数Logger判断");
                //集合不为空，即有数据情况
                data.addAll(entity.getZyList());
                adapter.setData(data);
                if (data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                // The first argument is true when this page brought items and false when it came
                // back empty, which is how the list widget is told whether more pages may follow.
                rv_homework_index_list.onFinishLoading(true, false);

            } else {
                //集合为空，即无数据情况
                adapter.setData(data);
                rv_homework_index_list.onFinishLoading(false, false);

                // An empty page after earlier pages leaves the old rows visible; the empty layout
                // only shows when data holds nothing at all.
                if (data.size() == 0) {
                    //展示没有数据的界面
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onGetSubSuccess(SubjectEntity entity) {
            subData = entity.getKmList();
            Logger.getLogger().i(subData.size()+"");
            boolean isHasOther = false;
            // Only the first entry whose kmID is "other" or empty is handled: it is removed and a
            // fresh unselected "other" entry is appended, so that bucket ends up last among the
            // chips. The loop breaks right after, since removing shifts later indexes.
            for (int i = 0; i < subData.size(); i++) {
                if (subData.get(i).getKmID().equals("other")||subData.get(i).getKmID().equals("")) {
                    subData.remove(i);
                    KmListEntity lis = new KmListEntity();
                    lis.setKmID("other");
                    lis.setIsSelected(false);
                    subData.add(lis);
                    isHasOther = true;
                    break;
                }
            }
            if (!isHasOther) {
                KmListEntity entity1 = new KmListEntity();
                entity1.setKmID("other");
                entity1.setIsSelected(false);
            }

            mSubjectAdapter.setSubjectData(subData);
            // The whole subject response is cached as JSON under "subjectInfo" in shared
            // preferences.
            SPStore.putString(context, "subjectInfo", new Gson().toJson(entity));
            // Starts a fresh query: the list is cleared, the offset goes to 0, the status filter
            // mTjzt is cleared and the counts reset, while mKmId keeps its current value, which is
            // "all" on first load and after a child switch.
            data.clear();
            mQsts = 0;
            mCxqx = "0";
            mTjzt = "";
            sNum = 0;
            mYxqst = "0";
            mWtjzyqst = "0";
            mYtjzyqst = "0";
            mYfkzyqst = "0";
            mHomeworkIndexPresenter.getXSZYLIST(studentID, "" + mQsts, mMyts, mKmId, mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            rv_homework_index_list.setSwipeEnable(true);

        }

        @Override
        public void onError(String msg) {
            /**
             * 恢复列表滚动，结束刷新和加载
             */
            llm.setScrollEnabled(true);
            // A failed request also ends the refresh or load-more spinner and re-enables
            // scrolling, which refresh turned off, so the list does not stay locked.
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.setOnLoadMoreComplete();

            Logger.getLogger().i(msg);
            // data is handed back unchanged, so rows loaded before the failure stay on screen.
            adapter.setData(data);
            AFNotify.Toast(context, msg, Toast.LENGTH_SHORT);
        }
    };

    /**
     * 学科列表点击监听
     */
    private BaseRecyclerViewAdapter.ICallBack subListener = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View view, Object o, int position) {
            Logger.getLogger().i("position--->>>" + position);
            //初始化
            List<KmListEntity> entityList = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < entityList.size(); i++) {
                entityList.get(i).setIsSelected(false);
            }
            mSubjectAdapter.getHeaderView();
            // Every subject selection and the header highlight are cleared first; only the tapped
            // item is marked again below.
            tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_p);
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            // Position 0 is the "全部" header view, so real subjects start at position 1 and map to
            // subData index position - 1; tapping position 3, for example, picks subData.get(2)
            // and uses its kmID as the filter and, through MaBiaoUtils, as the title text.
            if (position == 0) {
                tv_title_text.setText(getResources().getString(R.string.index_title_text));
                mKmId = "all";
                mSubjectAdapter.setSubjectData(entityList);
                tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
                tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tv_title_text.setText(MaBiaoUtils.getSubjectForCode(context, subData.get(position - 1).getKmID()));
                mKmId = subData.get(position - 1).getKmID();
                entityList.get(position - 1).setIsSelected(true);
                mSubjectAdapter.setSubjectData(entityList);
                Logger.getLogger().i("kmID----->>" + mKmId);
            }

            // A subject change keeps the status value mTjzt but restarts paging at offset 0 with
            // 20 items per page and zeroed counts.
            mCxqx = "0";
            mMyts = "20";
            sNum = 0;
            mYxqst = "0";
            mWtjzyqst = "0";
            mYtjzyqst = "0";
            mYfkzyqst = "0";
            mQsts = 0;
            data.clear();
            mHomeworkIndexPresenter.getXSZYLIST(studentID, "" + mQsts, mMyts, mKmId, "" + mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
        }
    };

    /**
     * 初始化
     */
    private void initHomeworkPresenter() {
        // Runs in onCreateView after initChildPop, because getXSKM needs the studentID that
        // initChildPop picks.
        mHomeworkIndexPresenter = new HomeworkIndexPresenter(context);
        //设置视图和回调
        mHomeworkIndexPresenter.onCreate();
        mHomeworkIndexPresenter.attachView(mHomeworkIndexView);
        //拉取学科科目数据
        mHomeworkIndexPresenter.getXSKM(studentID);

    }

    /**
     * 初始化数据
     */
    private void initParams() {
        // Defaults for the first query: offset 0, 20 per page, all subjects, range "0", no status
        // filter and zeroed counts. The subject reply later reuses these values.
        mQsts = 0;
        mMyts = "20";
        mKmId = "all";
        mCxqx = "0";
        mTjzt = "";
        sNum = 0;
        mYxqst = "0";
        mWtjzyqst = "0";
        mYtjzyqst = "0";
        mYfkzyqst = "0";
    }

    public HomeworkFragment() {
    }

    /**
     * The context passed here is replaced in onCreate by the hosting activity.
     */
    public HomeworkFragment(Context context1) {
        context = context1;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set before the other calls inflate views, and the screen size must
        // be known before initPop sizes its window. initPop must run before onCreateView, because
        // initView attaches the subject adapter to the rv_subject created there.
        context = getActivity();
        initScreenWidth();
        initParams();
        initPop();
    }

    /**
     * 筛选popWindow
     */
    private void initPop() {
        // The four titles are in the order the click handler below expects: position 0 all, 1 not
        // submitted, 2 submitted, 3 feedback given.
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("未提交");
        titleList.add("已提交");
        titleList.add("已反馈");
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_index_p, null);
        lly_pop = (LinearLayout) contentView.findViewById(R.id.lly_pop);
        rv_subject = (ScrollRecyclerView) contentView.findViewById(R.id.rv_subject);
        rv_statue = (ScrollRecyclerView) contentView.findViewById(R.id.rv_statue_parent);

        FlowLayoutManager subjectLayoutManager = new FlowLayoutManager();
        rv_subject.setLayoutManager(subjectLayoutManager);
        rv_subject.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        //查询自动换行模块
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rv_statue.setLayoutManager(layoutManager);
        rv_statue.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        hAdapter = new HomeworkStatueAdapter(context);
        hAdapter.setHomeworkStatueData(titleList);
        rv_statue.setAdapter(hAdapter);
        hAdapter.setSelectItem(sNum);
        hAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object d, int position) {
                // Maps the tapped position to the mTjzt value sent to the server: 0 gives an empty
                // string for no status filter, 1 gives "0", 2 gives "1" and any later position
                // gives "2"; sNum keeps the index for the highlight.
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
                // A status change restarts paging at offset 0 for the current child and subject,
                // keeping mKmId and mCxqx.
                data.clear();
                mYxqst = "0";
                mWtjzyqst = "0";
                mYtjzyqst = "0";
                mYfkzyqst = "0";
                mQsts = 0;
                mHomeworkIndexPresenter.getXSZYLIST(studentID, "" + mQsts, mMyts, mKmId, "" + mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            }
        });

        // The window is as large as the screen and focusable, so it takes touches until dismissed.
        mPopupWindow = new RepairPopupWindow(contentView, screenWidth, screenHeight, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a non-null background, which PopupWindow needs
        // on older Android versions before outside touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Touches that reach the content view close the popup; the listener returns false so the
        // view's own touch handling still runs.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
    }

    /**
     * 初始化小孩子popwindow
     */
    private void initChildPop() {
        // With no stored ChildID the login JSON is read and its first student is taken and stored;
        // with a stored ID the login list is reused. Missing login data or an empty student list
        // shows a toast and returns early, leaving mChildWindow null so the title tap in onClick
        // does nothing.
        View childView = LayoutInflater.from(context).inflate(R.layout.pop_child_list_p, null);

        rv_child = (RecyclerView) childView.findViewById(R.id.rv_child);
        FlowLayoutManager childLayoutManager = new FlowLayoutManager();
        rv_child.setLayoutManager(childLayoutManager);
        String idChild = SPStore.getString(context, "ChildID");
        if (TextUtils.isEmpty(idChild)) {
            String infoBase = SPStore.getString(context, "infoBase");
            // The literal text "null" is treated the same as an empty value.
            if (TextUtils.isEmpty(infoBase) || infoBase.equals("null")) {
                AFNotify.Toast(context, getString(R.string.No_login_information), Toast.LENGTH_SHORT);
                return;
            } else {
                InfoBase iB = new Gson().fromJson(infoBase, InfoBase.class);
                studentList = iB.getStudentList();
                if (studentList!=null&&studentList.size() > 0) {
                    studentID = studentList.get(0).getStudentID();
                    Logger.getLogger().i("sp中的孩子ID-----》》"+studentID);
                    SPStore.putString(context, "ChildID", studentID);
                }else {
                    AFNotify.Toast(context, getString(R.string.No_login_information), Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else {
            //查找该孩子的姓名
            String infoBase = SPStore.getString(context, "infoBase");
            InfoBase iB = new Gson().fromJson(infoBase, InfoBase.class);
            if (iB != null) {
                studentList = iB.getStudentList();
                if (studentList != null && studentList.size() > 0) {
                    for (int i = 0; i < studentList.size(); i++) {
                        String studentId = studentList.get(i).getStudentID();
                        if (!TextUtils.isEmpty(studentId)) {
                            if (studentId.equals(idChild)) {
                                studentList.get(i).getStudentName();
                            }
                        }

                    }
                }

            }
        }
        mChildAdapter = new ChildAdapter(context);
        mChildAdapter.setOnItemClickListener(callBack);
        mChildAdapter.setChildList(studentList);
        // After the list is set, the child matching the stored ChildID, or else the first child,
        // becomes studentID and the selected chip.
        int selected = 0;
        // With a null or empty list, studentID keeps what the branches above set. When the stored
        // ID matches no child, selected stays 0, the first child.
        if (mChildAdapter.getChildList() != null && mChildAdapter.getChildList().size() > 0) {
            for (int i = 0; i < mChildAdapter.getChildList().size(); i++) {
                if (TextUtils.equals(idChild, mChildAdapter.getChildList().get(i).getStudentID())) {
                    selected = i;
                    break;
                }
            }
            studentID = mChildAdapter.getChildList().get(selected).studentID;
        }
        rv_child.setAdapter(mChildAdapter);
        // This padding is in raw pixels, unlike the item spacing on the next line, which is
        // converted from dp.
        rv_child.setPadding(20, 40, 20, 60);
        rv_child.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        mChildAdapter.setSelectItem(selected);

        // Like the filter popup, this one fills the screen and closes on outside touches or
        // touches on its content; on dismiss the arrow next to the child name points down again.
        mChildWindow = new RepairPopupWindow(childView, screenWidth, screenHeight, true);
        mChildWindow.setTouchable(true);
        mChildWindow.setOutsideTouchable(true);
        mChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        childView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mChildWindow != null && mChildWindow.isShowing()) {
                    mChildWindow.dismiss();
                }
                return false;
            }
        });
        mChildWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                title_right_text_icon.setImageResource(R.drawable.title_icon_down);
            }
        });
        mChildWindow.getContentView().setFocusableInTouchMode(true);
        mChildWindow.getContentView().setFocusable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to container. The calls below run in order:
        // initChildPop picks studentID, initView uses it and studentList for the title name,
        // initHomeworkPresenter asks for subjects, and setRecyclerView needs the list view found
        // by initView.
        View homeworkIndexView = LayoutInflater.from(context).inflate(R.layout.fragment_homework_index_p, null, false);
        initChildPop();
        initView(homeworkIndexView);
        initHomeworkPresenter();
        setRecyclerView();
        setListener();
        return homeworkIndexView;
    }

    private void setListener() {
        // tv_title_right_text already got this listener in initView; setting it again replaces it
        // with the same one.
        tv_title_right_text.setOnClickListener(this);
        tv_title_text.setOnClickListener(this);
        mSubjectAdapter.setOnItemClickListener(subListener);

    }

    /**
     * 设置作业list
     */
    private void setRecyclerView() {
        // CustomLinearLayoutManager can switch scrolling off; refresh does so until a result or an
        // error arrives.
        llm = new CustomLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_homework_index_list.setLayoutManager(llm);
        adapter = new IndexHomeworkAdapter(context,this);
        adapter.setOnItemClickListener(this);
        rv_homework_index_list.setAdapter(adapter);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(context, rv_homework_index_list.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        rv_homework_index_list.setLoadMoreFooter(loadMoreView);
        // Pull-to-refresh keeps the subject and status filters but restarts at offset 0 with
        // cleared data and counts.
        rv_homework_index_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉第一页
                mCxqx = "0";
                mMyts = "20";
                mQsts = 0;
                mYxqst = "0";
                mWtjzyqst = "0";
                mYtjzyqst = "0";
                mYfkzyqst = "0";
                data.clear();
                llm.setScrollEnabled(false);
                mHomeworkIndexPresenter.getXSZYLIST(studentID, "" + mQsts, mMyts, mKmId, "" + mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);

            }
        });
        rv_homework_index_list.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Load-more only moves the offset by one page of 20 and keeps data, so onSuccess
                // appends: the first page is at offset 0, the next request at 20, then 40. The
                // step of 20 matches mMyts.
                mQsts = mQsts + 20;
                mHomeworkIndexPresenter.getXSZYLIST(studentID, "" + mQsts, mMyts, mKmId, "" + mCxqx, mTjzt, mYxqst, mWtjzyqst, mYtjzyqst, mYfkzyqst);
            }
        });
        rv_homework_index_list.setLoadmoreString(getString(R.string.demo_loadmore));
        // Before the first result arrives, the list is told more items may come.
        rv_homework_index_list.onFinishLoading(true, false);
        rv_homework_index_list.setSwipeEnable(true);
    }

    /**
     * 获取屏幕宽高
     */
    private void initScreenWidth() {
        new DisplayMetrics();
        // The sizes are in physical pixels and become the width and height of both popups.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;// 屏幕高
        screenWidth = dm.widthPixels;
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        right_layout = (RelativeLayout) view.findViewById(R.id.right_layout);
        right_layout.setBackgroundResource(R.drawable.shape_detail_tag_p);
        iv_title_left = (ImageView) view.findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setImageResource(R.drawable.homework_top_left_select_icon);

        rv_homework_index_list = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_homework_index_list);
        tv_title_right_text = (TextView) view.findViewById(R.id.tv_title_right_text);
        tv_title_right_text.setVisibility(View.VISIBLE);
        title_right_text_icon = (ImageView) view.findViewById(R.id.title_right_text_icon);
        title_right_text_icon.setVisibility(View.VISIBLE);
        tv_title_right_text.setOnClickListener(this);
        tv_title_text = (TextView) view.findViewById(R.id.tv_title_text);
        tv_title_text.setText("筛选");
        title_text_icon = (ImageView) view.findViewById(R.id.title_text_icon);
        title_text_icon.setVisibility(View.VISIBLE);
        // The title first shows the first child's name, then the name of the child whose ID equals
        // studentID if one is found.
        if (studentList != null && studentList.size() > 0) {
            tv_title_right_text.setText(studentList.get(0).getStudentName());
            for (Student s : studentList) {
                if (TextUtils.equals(s.getStudentID(), studentID)) {
                    tv_title_right_text.setText(s.getStudentName());
                    break;
                }
            }
        }
        /**
         * 科目列表
         */
        mSubjectAdapter = new SubjectAdapter(context);
        // The header is the "全部" chip at adapter position 0; it starts selected because mKmId
        // begins as "all", and the click listeners restyle it later.
        View headerView = LayoutInflater.from(context).inflate(R.layout.hreader_subject_p, null);
        tv_pop_subject = (TextView) headerView.findViewById(R.id.tv_pop_subject);
        tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
        mSubjectAdapter.setHeaderView(headerView);
        tv_pop_subject.setBackgroundResource(R.drawable.shape_child_item_select_p);
        rv_subject.setAdapter(mSubjectAdapter);

        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        title_bar = (LinearLayout) view.findViewById(R.id.title_bar);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_text) {
            // The filter popup hangs under the title text, while the child popup hangs under the
            // whole title bar and is shown only if initChildPop got far enough to create it.
            mPopupWindow.showAsDropDown(v);
        } else if (id == R.id.tv_title_right_text && mChildWindow != null) {
            title_right_text_icon.setImageResource(R.drawable.title_icon_up);
            mChildWindow.showAsDropDown(title_bar);
        }
    }

    @Override
    public void OnItemClickListener(View view, Object data, int position) {
        // this.data is needed because the data parameter hides the field; position indexes the
        // same list the adapter was given.
        String zylx = this.data.get(position).getZylx();
        String zyxz = this.data.get(position).getZyxz();
        String zyID = this.data.get(position).getZyID();
        String fbdxlx = this.data.get(position).getFbdxlx();
        String fbdxID = this.data.get(position).getFbdxID();
        String zymc = this.data.get(position).getZymc();
        String tjzt = this.data.get(position).getTjzt();
        String tjzt1 = this.data.get(position).getTjzt();
        String nr = this.data.get(position).getNr();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Zylx", zylx);
        bundle.putString("Zyxz", zyxz);
        bundle.putString("zyID", zyID);
        bundle.putString("fbdxlx", fbdxlx);
        bundle.putString("fbdxID", fbdxID);
        bundle.putString("jsID", jsID);
        bundle.putString("zymc", zymc);
        bundle.putString("xsID", studentID);
        // zyzt and tjzt both carry the row's tjzt value, and xsID and studentID both carry the
        // current child.
        bundle.putString("zyzt", tjzt);
        bundle.putString("tjzt", tjzt1);
        bundle.putString("studentID", studentID);
        bundle.putString("nr", nr);


        intent.putExtras(bundle);
        Logger.getLogger().i("zyxz----->" + zyxz);
        Logger.getLogger().i("zyID----->" + zyID);
        // The target depends on zylx: empty opens the preview, "1" the review screen, "2" the
        // scoring screen, and "3" only shows a toast and returns without starting anything.
        if (TextUtils.isEmpty(zylx)) {
            intent.setClass(context, PreViewActivity.class);
        } else {
            //有分类
            if ("1".equals(zylx)) {
                //点评
                intent.setClass(context, NotOnLineHomeWorkCorrection.class);
            } else if ("2".equals(zylx)) {
                //评分
                intent.setClass(context, OnLineMarkForPersonActivity.class);
            }else if("3".equals(zylx)){
                AFNotify.Toast(context, getString(R.string.Temporary_does_not_support_job_types), Toast.LENGTH_SHORT);
                return;
            }
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter created in initHomeworkPresenter.
        mHomeworkIndexPresenter.onStop();
    }

    private int dp2px(float value) {
        // Converts dp to pixels with the screen density and drops the fraction: dp2px(5) on a
        // screen of density 1.5 gives 7.5, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
