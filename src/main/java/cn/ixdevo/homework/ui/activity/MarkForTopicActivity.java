/*
 * Runs a screen for marking homework one question at a time, with one pager page per question.
 * onCreate reads intent extras and JSON saved in SPStore, sets up the title bar, drawer grid,
 * popup and pager, and only then loads data, because the loading steps use those views, the
 * popup's adapter and the presenter. homeWorkType picks between two paths: the question path takes
 * the stList and saved feedback from SPStore, and the paper path takes a saved paper detail and
 * asks the presenter for feedback. Both paths end in initDatas, which builds the pages and keeps
 * the grid's isSelect flags in step with the pager. The title popup lists SjListEntity items, and
 * choosing one requests another paper by sjID.
 */
package cn.ixdevo.homework.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZxzyxqEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.OnLineStudentHWFBPresenter;
import cn.ixdevo.homework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.HWTestAdapter;
import cn.ixdevo.homework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.homework.ui.fragment.MarkForQueFragment;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ${按题批改界面}
 */
public class MarkForTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root drawer layout; it is declared here but never looked up or used.
     */
    private DrawerLayout drawer_layout;
    /**
     * Drawer whose END side holds the question-number grid. The title's right icon opens it, and
     * choosing a grid item closes it.
     */
    private DrawerLayout drawer_mark_for_que;
    private ImageView iv_title_left;
    private ImageView iv_title_right;
    private TextView tv_title_text;
    private ViewPager vp_mark_que;

    /**
     * 抽屉
     */
    private ImageView iv_online_homework_correct_dp_que_back;
    private RecyclerView rv_homework_correct_dp_que_list;
    private TopicNumAdapter mNumAdapter;
    /**
     * Pages for the pager, one MarkForQueFragment per question. initDatas replaces this list on
     * every call.
     */
    private List<Fragment> mFragments;
    private RelativeLayout ry_topic_num_title;
    private ImageView iv_title_text_icon;
    private FragmentManager mSupportFragmentManager;
    //线上作业ID和线上作业教师id;
    private String jsID;
    private String zyID;
    //作业名称
    private String zymc;
    //获得班级或学生的id;
    private String fbdxID;
    private String fbdxmc;
    private String fbdxlx;
    private HWTestAdapter mHWTestAdapter;
    /**
     * List inside the popup window that shows the SjListEntity items handled by mHWTestAdapter.
     */
    private RecyclerView rv_material;

    private PopupWindow mPopupWindow;
    private ZxzyxqEntity zxzyxqEntity;
    /**
     * Id of the current paper. initPaperData sets it, and so does a click in the popup; it is
     * passed to getJSZXZYFK.
     */
    private String sjID;
    /**
     * Questions shared between steps. initPaperData stores the paper's list here so that
     * initReturnData can later pair it with the feedback.
     */
    private List<StListEntity> stDatas;
    public OnLineStudentHWFBPresenter mOnLineStudentHWFBPresenter;
    private List<SjListEntity> sjList;
    /**
     * Parsed in onCreate from SPStore. initDatas reads its zytjxx list to choose which students go
     * to each page.
     */
    private ZYTKZTEntity zytkztEntity;
    private OnLineStudentHWFBEntity onLineStudentHWFBEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mark_for_que_drawer);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jsID = extras.getString("jsID");
            zyID = extras.getString("zyID");
            fbdxID = extras.getString("fbdxID");
            fbdxmc = extras.getString("fbdxmc");
            fbdxlx = extras.getString("fbdxlx");
            zymc = extras.getString("zymc");
        }

        //获的题目列表
        String mHomeworkDetailJson = SPStore.getString(this, "homeworkDetailEntity");
        // Gson returns null for a null or empty JSON string, and initOnlineData stops early when
        // it gets null.
        HomeworkDetailEntity mHomeaworkDetailEntity = new Gson().fromJson(mHomeworkDetailJson, HomeworkDetailEntity.class);

        String zytkztJson = SPStore.getString(this, "zYTKZTEntity");
        zytkztEntity = new Gson().fromJson(zytkztJson, ZYTKZTEntity.class);
        // The init calls must run before initOnlineData. The data steps write to tv_title_text,
        // mHWTestAdapter, mNumAdapter and the pager, and they may call the presenter.
        initTitle();
        initNavView();
        initDrawer();
        initPop();
        initViewPage();
        // The presenter is created before data loading because initPaperData can send a request
        // through it right away.
        initOnLineStudentHWFBPresenter();

        initOnlineData(mHomeaworkDetailEntity);
    }

    private void initOnlineData(HomeworkDetailEntity entity) {
        // 以zxzyxqEntity为自带的sjlist去初始化pop
        if (entity == null) return;
        if (entity.getZxzyxq() == null) return;
        this.zxzyxqEntity = entity.getZxzyxq();

        // The popup list is filled only when the homework has at least one paper; otherwise the
        // adapter keeps the data it had.
        if (zxzyxqEntity.getSjList() != null && zxzyxqEntity.getSjList().size() > 0) {
            sjList = zxzyxqEntity.getSjList();
            mHWTestAdapter.setData(sjList);
        }
        homeWorkType(zxzyxqEntity);
    }

    /**
     * 类型判断,走试题还是试卷
     */
    public void homeWorkType(ZxzyxqEntity entity) {
        // Takes the question path when zynrlx equals the mark_zynrlx_st string resource, or
        // zynrlxbm equals MaBiaoUtils.zynrlxbm_Question. The check reads the field set by
        // initOnlineData, not the parameter.
        if (zxzyxqEntity != null && (zxzyxqEntity.getZynrlx().equals(getResources().getString(R.string.mark_zynrlx_st)) || zxzyxqEntity.getZynrlxbm().equals(MaBiaoUtils.zynrlxbm_Question))) {
            // stDatas is replaced only when the homework carries a non-null stList; otherwise it
            // keeps its earlier value.
            if (zxzyxqEntity.getStList() != null)

                stDatas = zxzyxqEntity.getStList();

            String onLineStudentHWFBJson = SPStore.getString(MarkForTopicActivity.this, "onLineStudentHWFBEntity");
            onLineStudentHWFBEntity = new Gson().fromJson(onLineStudentHWFBJson, OnLineStudentHWFBEntity.class);
            Logger.getLogger().i("st   onLineStudentHWFBEntity------------>" + onLineStudentHWFBEntity);

            // The question path builds pages at once, from feedback already saved in SPStore,
            // without a network round trip.
            initDatas(onLineStudentHWFBEntity, stDatas);
        } else {
            //获取试卷数据
            String onLinePaperDetailJson = SPStore.getString(MarkForTopicActivity.this, "onLinePaperDetail");
            OnLinePaperDetail onLinePaperDetail = new Gson().fromJson(onLinePaperDetailJson, OnLinePaperDetail.class);
            // The paper path waits for feedback. initPaperData sends the request, and pages are
            // built once initReturnData receives the reply.
            initPaperData(onLinePaperDetail);
        }
    }

    /**
     * Receives presenter results. Only paper details and feedback are acted on; the other
     * callbacks have empty bodies.
     */
    public OnLineStudentHWFBView onLineStudentHWFBView = new OnLineStudentHWFBView() {
        @Override
        public void onSuccess(BJEntity bjEntity) {

        }

        @Override
        public void onGetPaperSuccess(OnLinePaperDetail onLinePaperDetail) {
            initPaperData(onLinePaperDetail);
        }

        @Override
        public void onGetDetaliSuccess(HomeworkDetailEntity homeworkDetailEntity) {

        }

        @Override
        public void onGetReturnSuccess(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
            initReturnData(onLineStudentHWFBEntity);
        }

        @Override
        public void onError(String e) {

        }
    };

    public void initOnLineStudentHWFBPresenter() {
        // The presenter is built with this activity, started with onCreate, and then given the
        // view that gets its results.
        mOnLineStudentHWFBPresenter = new OnLineStudentHWFBPresenter(this);
        mOnLineStudentHWFBPresenter.onCreate();
        mOnLineStudentHWFBPresenter.attachView(onLineStudentHWFBView);
    }

    /**
     * 切换到试卷
     */
    private void initPaperData(OnLinePaperDetail entity) {
        Logger.getLogger().i("Changeing Test is Success");
        if (entity == null) return;
        if (entity.getSjxq() == null) return;

        // Stores the paper's id and questions in fields so that the feedback reply, which arrives
        // later, can be matched to these questions.
        sjID = entity.getSjxq().getSjID();
        stDatas = entity.getSjxq().getStList();
        tv_title_text.setText(entity.getSjxq().getSjbt());
        Logger.getLogger().i("inline homewor return");
        // The request is sent when at least one of zyID, fbdxlx or fbdxID is non-empty. If all
        // three are empty, no pages are built for this paper.
        if (!TextUtils.isEmpty(zyID) || !TextUtils.isEmpty(fbdxlx) || !TextUtils.isEmpty(fbdxID))
            mOnLineStudentHWFBPresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID,sjID);
    }

    private void initReturnData(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
        Logger.getLogger().i("Getting  FeedBack is Success");
        if (onLineStudentHWFBEntity != null) {
            Logger.getLogger().i("   sjfk  onLineStudentHWFBEntity------------>" + onLineStudentHWFBEntity.toString());

            // Uses stDatas as left by the last initPaperData call or homeWorkType, so the feedback
            // is shown against those questions.
            initDatas(onLineStudentHWFBEntity, stDatas);
        } else {
            Logger.getLogger().i("onLineStudentHWFBEntity1 is null");
        }
    }

    /**
     * @param entity 线上作业反馈实体类
     * @param stList 题目列表实体类
     */
    private void initDatas(OnLineStudentHWFBEntity entity, List<StListEntity> stList) {
        mFragments = new ArrayList<>();
        // With no questions, a toast is shown and the method returns, leaving mFragments empty and
        // the pager as it was.
        if (stList.size() == 0) {
            AFNotify.Toast(this, getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
            return;
        }

        if (mNumAdapter != null) {
            mNumAdapter.setDatas(stList);
        }

        rv_homework_correct_dp_que_list.setAdapter(mNumAdapter);

        // Selects item 0 so that the grid highlights the first question, which matches the pager's
        // starting page.
        if (mNumAdapter.getDatas() != null && mNumAdapter.getDatas().size() > 0)
            mNumAdapter.getDatas().get(0).setIsSelect(true);
        //传过去详细的数据
        mFragments.clear();
        for (int i = 0; i < stList.size(); i++) {
            // Every page gets the same jsID, fbdxID, zyID and fbdxmc; only the question, its label
            // and the feedback differ.
            MarkForQueFragment mCheckQueFragment = new MarkForQueFragment(this,jsID, fbdxID, zyID, fbdxmc);
            mCheckQueFragment.setmStListEntity(stList.get(i));
            // The label is the pxbh value followed by "、", so a pxbh of 3 gives "3、".
            mCheckQueFragment.setQueNum(stList.get(i).getPxbh() + "、");
            // 过滤出已提交的学生
            List<ZytZytjxxEntity> cuntList = new ArrayList<ZytZytjxxEntity>();
            // Keeps every zytjxx entry whose zt is not "0". For example, zt values "0", "1" and
            // "2" give two students. The same filtered list is rebuilt for each question, so each
            // page gets its own copy.
            if (zytkztEntity.getZytjxx() != null && zytkztEntity.getZytjxx().size() > 0) {
                for (int j = 0; j < zytkztEntity.getZytjxx().size(); j++) {
                    ZytZytjxxEntity zytjxxEntity = zytkztEntity.getZytjxx().get(j);
                    if (!zytjxxEntity.getZt().equals("0")) {
                        cuntList.add(zytjxxEntity);
                    }
                }
            }

            mCheckQueFragment.setSubmitStudent(cuntList);

            if (entity != null) {
                Logger.getLogger().i("执行在线作业反馈");
                // Pages built without feedback keep only the question and the list of submitted
                // students.
                mCheckQueFragment.setOnLineStudentHWFBEntity(entity);
            }
            mFragments.add(mCheckQueFragment);
        }

        mSupportFragmentManager = getSupportFragmentManager();
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(mSupportFragmentManager, mFragments);
        // A new adapter over the new fragment list replaces any earlier one, so switching paper
        // shows only the new paper's questions.
        vp_mark_que.setAdapter(mPagerAdapter);

        vp_mark_que.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.getLogger().i("mQuestionNavAdapter position---->" + position);
                // Clears every flag and then sets the one at position, so exactly one grid item is
                // highlighted. This relies on the grid and the pager both being built from the
                // same stList in the same order.
                for (int i = 0; i < mNumAdapter.getDatas().size(); i++) {
                    mNumAdapter.getDatas().get(i).setIsSelect(false);
                }
                mNumAdapter.getDatas().get(position).setIsSelect(true);
                mNumAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void initViewPage() {
        vp_mark_que = (ViewPager) findViewById(R.id.vp_mark_que);
    }

    private void initDrawer() {
        drawer_mark_for_que = (DrawerLayout) findViewById(R.id.drawer_mark_for_que);
    }

    private void initNavView() {
        ry_topic_num_title = (RelativeLayout) findViewById(R.id.ry_topic_num_title);
        ry_topic_num_title.setVisibility(View.VISIBLE);

        iv_online_homework_correct_dp_que_back = (ImageView) findViewById(R.id.iv_online_homework_correct_dp_que_back);

        iv_online_homework_correct_dp_que_back.setVisibility(View.VISIBLE);
        iv_title_text_icon = (ImageView) findViewById(R.id.iv_title_text_icon);

        iv_online_homework_correct_dp_que_back.setOnClickListener(this);

        rv_homework_correct_dp_que_list = (RecyclerView) findViewById(R.id.rv_homework_correct_dp_que_list);
        //题号网格,每行5个
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(this, 5);
        rv_homework_correct_dp_que_list.setLayoutManager(mLinearLayoutManager);

        mNumAdapter = new TopicNumAdapter(this, callBack);

        rv_homework_correct_dp_que_list.setAdapter(mNumAdapter);
    }

    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object data, int position) {
            // Works on the adapter's own list, so the flags changed here are the ones the grid
            // draws.
            List<StListEntity> datas = mNumAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIsSelect(false);
            }
            datas.get(position).setIsSelect(true);

            if (drawer_mark_for_que.isDrawerOpen(Gravity.END)) {
                drawer_mark_for_que.closeDrawer(Gravity.END);
            }

            // Setting the same list again is what refreshes the grid to show the new highlight.
            mNumAdapter.setDatas(datas);
            // Moving the pager also fires onPageSelected when the page changes, which sets the
            // same flags again.
            vp_mark_que.setCurrentItem(position);
        }
    };

    private void initTitle() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);

        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(this);

        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(zymc);
        tv_title_text.setOnClickListener(this);
    }

    /**
     * The showAsDropDown overload that takes a gravity needs API 19, which is why the annotation
     * is there.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.iv_title_right) {
            // Opens the question-number grid from the END side of the drawer.
            drawer_mark_for_que.openDrawer(Gravity.END);
        } else if (id == R.id.tv_title_text) {
            // Shows the paper list just below the title text, centred horizontally.
            mPopupWindow.showAsDropDown(v, 0, 0, Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * 初始化弹出窗口
     */
    private void initPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_material, null);
        initTextRecyclerView(contentView);
        // The last argument makes the popup focusable, so it takes key events and a tap outside
        // dismisses it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        //设置outsidetouchable可以发现点击其他位置也能dismiss。
        mPopupWindow.setOutsideTouchable(true);

        // A non-null background drawable, even one with no bitmap, is what lets older platform
        // versions dismiss the popup on outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down event of the menu key, with no repeat, closes the popup. The
                // event is consumed even when the popup is already hidden, and other keys pass
                // through.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initTextRecyclerView(View view) {
        rv_material = (RecyclerView) view.findViewById(R.id.rv_material);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_material.setLayoutManager(linearLayoutManager);
        //添加自定义分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        rv_material.addItemDecoration(itemDecoration);
        mHWTestAdapter = new HWTestAdapter(this);
        rv_material.setAdapter(mHWTestAdapter);

        mHWTestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object data, int position) {
                // The popup is closed first. sjID is then set and the chosen paper is requested;
                // when onGetPaperSuccess delivers a paper detail, it goes to initPaperData, which
                // requests feedback, and the pages are rebuilt from that reply.
                mPopupWindow.dismiss();
                sjID = mHWTestAdapter.getmDatas().get(position).getSjID();
                mOnLineStudentHWFBPresenter.getZXZYSJ(sjID);
            }
        });
    }

}
