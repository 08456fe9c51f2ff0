/*
 * Shows one student's online homework as swipeable question pages. A grid of question numbers sits
 * in an end-side drawer, and a popup under the title lists papers. onCreate reads the intent
 * extras and a homework-detail JSON saved in SPStore, then builds the views, the popup and the
 * presenter. initOnlineData sends a question-list homework or a paper homework down separate
 * paths, and both reach initDatas, either directly or through the presenter callbacks. initDatas
 * builds one HomeworkDetailFragment per question and keeps the selected pager page and the
 * highlighted number in step. The stDatas field is shared by both paths and the feedback callback,
 * so the question list loaded last is the one feedback is applied to.
 */
package cn.ixdevo.homework.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZxzyxqEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.OnLineStudentHWFBPresenter;
import cn.ixdevo.homework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.HWTestAdapter;
import cn.ixdevo.homework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.homework.ui.fragment.HomeworkDetailFragment;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.homework.utils.EntityUtil;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Title, drawer and popup clicks all arrive through the View.OnClickListener implemented here and
 * are routed by view id in onClick.
 */
public class OnLineMarkForPersonActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_wait_for_fix;
    private TextView tv_wait_for_fix;
    private RecyclerView rv_homework_correct_dp_que_list;

    private PopupWindow mPopupWindow;

    private HWTestAdapter mHWTestAdapter;
    private ViewPager vp_mark_fragments;

    private TopicNumAdapter mNumAdapter;
    private ImageView iv_title_right;
    private DrawerLayout drawer_layout;
    private RelativeLayout ry_topic_num_title;
    private ImageView iv_online_homework_correct_dp_que_back;
    private ImageView iv_title_text_icon;
    private ImageView iv_title_left;
    private List<Fragment> mFragments;
    private FragmentManager mSupportFragmentManager;
    private TextView tv_title_text;
    /**
     * The empty-string defaults hold only when the intent has no extras; with extras,
     * Bundle.getString returns null for any key that was not put.
     */
    private String zyID = "";
    private String jsID;
    private String fbdxID = "";
    private String xsID = "";
    private String sjID = "";
    /**
     * The value "0" leads to building pages without loaded feedback; any other value loads the
     * student's saved or fetched feedback first.
     */
    private String tjzt;
    private RecyclerView rv_material;
    private OnLineStudentHWFBEntity onLineStudentHWFBEntity;
    private OnLineStudentHWFBEntity onLineStudentHWFBEntity1;
    private List<SjListEntity> sjList;
    public OnLineStudentHWFBPresenter mOnLineStudentHWFBPresenter;

    private HomeworkDetailFragment fragment;

    private String fbdxlx;
    private OnlineZytjxxEntity onlineZytjxxEntity;
    private ZxzyxqEntity zxzyxqEntity;
    private String zymc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every identifier used later for presenter requests and fragment parameters comes from
        // these extras, so they must be read before any init call below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            zyID = bundle.getString("zyID");
            jsID = bundle.getString("jsID");
            fbdxID = bundle.getString("fbdxID");
            xsID = bundle.getString("xsID");
            tjzt = bundle.getString("tjzt");
            fbdxlx = bundle.getString("fbdxlx");
            zymc = bundle.getString("zymc");
        }
       // Gson returns null for a null JSON string, so a missing saved entry makes initOnlineData
       // do nothing and no pages are built.
       String t= SPStore.getString(this,"homeworkDetailEntity");

        HomeworkDetailEntity homeworkDetailEntity= new Gson().fromJson(t,HomeworkDetailEntity.class);

        // The order matters: initView creates mNumAdapter and needs tjzt, initPop creates
        // mHWTestAdapter used by initOnlineData, and the presenter must exist before the paper
        // path calls it.
        initView();
        initPop();
        initOnLineStudentHWFBPresenter();
        initOnlineData(homeworkDetailEntity);
    }

    /**
     * 在线作业详情
     */
    public void initOnlineData(HomeworkDetailEntity homeworkDetailEntity) {
        // sjList and the popup adapter are replaced only for a non-empty paper list, so an empty
        // list leaves the popup with whatever it already showed.
        if (homeworkDetailEntity != null && homeworkDetailEntity.getZxzyxq() != null) {
            zxzyxqEntity = homeworkDetailEntity.getZxzyxq();
            if (zxzyxqEntity.getSjList() != null && zxzyxqEntity.getSjList().size() > 0) {
                sjList = zxzyxqEntity.getSjList();
                mHWTestAdapter.setData(sjList);
            }
            //作业类别
            homeWorkType(zxzyxqEntity);
        }
    }

    private void homeWorkType(ZxzyxqEntity zxzyxqEntity) {
        // The question-list branch is taken when either the content-type name matches the string
        // resource or the content-type code matches the MaBiaoUtils constant; every other case is
        // treated as a paper.
        if (zxzyxqEntity != null && (zxzyxqEntity.getZynrlx().equals(getResources().getString(R.string.mark_zynrlx_st))||zxzyxqEntity.getZynrlxbm().equals(MaBiaoUtils.zynrlxbm_Question))) {
            //作业类型为试题
            if (zxzyxqEntity.getStList() != null) {
                // When the entity has no question list, stDatas keeps its previous value
                // (initially an empty list), and initDatas then shows the no-data toast.
                stDatas=zxzyxqEntity.getStList();
            }
            tv_title_text.setText(zymc);
            iv_title_text_icon.setVisibility(View.GONE);
            Logger.getLogger().i("tjzt------->>" + tjzt);
            // For tjzt "0" the feedback field is not read here, so initDatas receives whatever the
            // field already holds, which is null on a fresh activity.
            if (!"0".equals(tjzt)) {
                //已提交，读取保存的反馈
                String t= SPStore.getString(this,"onLineStudentHWFBEntity");

                onLineStudentHWFBEntity =new Gson().fromJson(t,OnLineStudentHWFBEntity.class);
            }
            initDatas(onLineStudentHWFBEntity, stDatas);

        } else {
            //作业类别为试卷
            String t= SPStore.getString(this,"onLinePaperDetail");

            OnLinePaperDetail onLinePaperDetail=new Gson().fromJson(t,OnLinePaperDetail.class);
            initPaperData(onLinePaperDetail);

        }
    }

    /**
     * Runs at start-up and again from onGetPaperSuccess after a paper is picked in the popup, so
     * it overwrites sjID, stDatas and the title each time. For submitted homework it does not
     * build pages itself; it asks the presenter for feedback, and onGetReturnSuccess builds them
     * from the stDatas set here.
     */
    private void initPaperData(OnLinePaperDetail onLinePaperDetail) {

        Logger.getLogger().i("Changeing Test is Success");
        if (onLinePaperDetail != null && onLinePaperDetail.getSjxq() != null) {
            sjID = onLinePaperDetail.getSjxq().getSjID();
            stDatas = onLinePaperDetail.getSjxq().getStList();
            tv_title_text.setText(onLinePaperDetail.getSjxq().getSjbt());
            iv_title_text_icon.setVisibility(View.VISIBLE);
            if (!tjzt.equals("0")) {
                Logger.getLogger().i("inline homewor return");
                // The request is skipped only when all three identifiers are empty; if even one is
                // present the feedback request is still sent.
                if (TextUtils.isEmpty(zyID) && TextUtils.isEmpty(fbdxlx) && TextUtils.isEmpty(fbdxID)) {
                    return;
                }
                mOnLineStudentHWFBPresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID, sjID);
            }else{
                initDatas(onLineStudentHWFBEntity, stDatas);
            }
        }
    }


    /**
     * 初始化在线作业批改Presenter
     */
    public void initOnLineStudentHWFBPresenter() {
        // The presenter reports its results through onLineStudentHWFBView, so it must be attached
        // before any request is made.
        mOnLineStudentHWFBPresenter = new OnLineStudentHWFBPresenter(this);
        mOnLineStudentHWFBPresenter.onCreate();
        mOnLineStudentHWFBPresenter.attachView(onLineStudentHWFBView);
    }

    /**
     * Shared by both homework paths and by onGetReturnSuccess; the feedback callback pairs
     * whatever questions were stored here last with the returned feedback.
     */
    List<StListEntity> stDatas = new ArrayList<>();
    /**
     * Only the feedback, paper and error callbacks act; onSuccess and onGetDetaliSuccess are
     * accepted and ignored.
     */
    public OnLineStudentHWFBView onLineStudentHWFBView = new OnLineStudentHWFBView() {
        @Override
        public void onSuccess(BJEntity bjEntity) {

        }

        @Override
        public void onGetDetaliSuccess(HomeworkDetailEntity hd) {
        }

        @Override
        public void onGetReturnSuccess(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
            // Uses the stDatas field rather than data from the response, so feedback is always
            // shown against the paper most recently loaded by initPaperData.
            initDatas(onLineStudentHWFBEntity, stDatas);

        }

        @Override
        public void onGetPaperSuccess(OnLinePaperDetail onLinePaperDetail) {
            initPaperData(onLinePaperDetail);
        }

        @Override
        public void onError(String errorMessage) {
            // Presenter failures surface only as a short toast; the pages already shown stay as
            // they are.
            AFNotify.Toast(OnLineMarkForPersonActivity.this, errorMessage, Toast.LENGTH_SHORT);
        }
    };

    /**
     * 加载数据
     */
    private void initDatas(OnLineStudentHWFBEntity onLineStudentHWFBEntity, List<StListEntity> list) {
        // All pages and numbers are built from the list as transformed by EntityUtil.tranStList,
        // not from the raw list passed in.
        List<StListEntity> stList = EntityUtil.tranStList(list);

        mFragments = new ArrayList<>();

        // On an empty list the method stops after the toast, leaving any earlier pager adapter and
        // number grid in place.
        if (stList.size() == 0) {
            AFNotify.Toast(this, getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
            return;
        }
        if (mNumAdapter != null) {
            mNumAdapter.setDatas(stList);
        }
        // The number grid gets the same list in the same order as the pages, so grid index i
        // always matches pager position i; the first number starts selected to match page 0.
        rv_homework_correct_dp_que_list.setAdapter(mNumAdapter);
        List<StListEntity> datas = mNumAdapter.getDatas();
        if (datas != null && mNumAdapter.getDatas().size() > 0) {
            mNumAdapter.getDatas().get(0).setIsSelect(true);
        }

        mFragments.clear();
        // Becomes false as soon as any question has type code "06", "02" or "05"; for types [01,
        // 03, 05] it is false, for [01, 03] it stays true. The same flag goes to every fragment.
        boolean isAllObjective = true;
        for (int j = 0; j < stList.size(); j++) {
            if (stList.get(j).getTmlx().equals("06") || stList.get(j).getTmlx().equals("02") || stList.get(j).getTmlx().equals("05")) {
                isAllObjective = false;
                break;
            }
        }
        for (int i = 0; i < stList.size(); i++) {
            HomeworkDetailFragment fragment = new HomeworkDetailFragment(this, tjzt);
            fragment.setmStListEntity(stList.get(i));
            fragment.setParams(jsID, zyID, fbdxID, sjID, xsID, isAllObjective);
            // Questions whose getFromZht value equals the checked literal get a two-part number,
            // for example pxbh 3 and stxtpxbh 2 give "3.2、"; every other question gets just "3、".
            if (stList.get(i).getFromZht().equals("ture")) {
                fragment.setQueNum(stList.get(i).getPxbh() + "." + stList.get(i).getStxtpxbh() + "、");
            } else {
                fragment.setQueNum(stList.get(i).getPxbh() + "、");
            }
            // Searches the feedback for the entry whose student id equals this.xsID (the local
            // xsID shadows the field) and takes the first match; the number grid also receives
            // that entry's answer feedback list.
            if (onLineStudentHWFBEntity != null && onLineStudentHWFBEntity.getZytjxx() != null) {
                List<OnlineZytjxxEntity> onlineZytjxxEntityList = onLineStudentHWFBEntity.getZytjxx();
                // Reset on every question so an entry found in an earlier call is never reused
                // when no match exists now.
                onlineZytjxxEntity = null;
                for (int j = 0; j < onlineZytjxxEntityList.size(); j++) {
                    String xsID = onlineZytjxxEntityList.get(j).getXsID();
                    if (this.xsID.equals(xsID)) {
                        //找到当前学生的提交信息
                        onlineZytjxxEntity = onlineZytjxxEntityList.get(j);
                        mNumAdapter.setReturnList(onlineZytjxxEntity.getDaanfk());
                        break;
                    }
                }
                if (null != onlineZytjxxEntity) {
                    fragment.setOnlineZytjxxEntity(onlineZytjxxEntity);
                } else {
                    Logger.getLogger().i("没有找到在线作业反馈");
                }
            } else {
                Logger.getLogger().i("在线作业反馈为空");
            }

            mFragments.add(fragment);

        }

        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().clear();
        }
        mSupportFragmentManager = getSupportFragmentManager();
        ViewPagerAdapter viewpagerAdapter = new ViewPagerAdapter(mSupportFragmentManager, mFragments);
        vp_mark_fragments.setAdapter(viewpagerAdapter);
        // Each initDatas call adds another listener; since every one clears all selections and
        // then selects the same position, the visible result is unchanged.
        vp_mark_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Moving the highlight to the page's index keeps the drawer grid in step with
                // swipes; this relies on the grid and pages sharing one order.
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

    /**
     * 初始化View
     */
    private void initView() {
        // The layout is set here, before any findViewById, so the view lookups below resolve
        // against it.
        setContentView(R.layout.activity_line_mark_for_person);

        img_wait_for_fix = (ImageView) findViewById(R.id.img_wait_for_fix);
        tv_wait_for_fix = (TextView) findViewById(R.id.tv_wait_for_fix);
        rv_homework_correct_dp_que_list = (RecyclerView) findViewById(R.id.rv_homework_correct_dp_que_list);
        vp_mark_fragments = (ViewPager) findViewById(R.id.vp_mark_fragments);

        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        iv_title_text_icon = (ImageView) findViewById(R.id.iv_title_text_icon);
        iv_title_text_icon.setVisibility(View.VISIBLE);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_right.setVisibility(View.VISIBLE);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ry_topic_num_title = (RelativeLayout) findViewById(R.id.ry_topic_num_title);
        ry_topic_num_title.setVisibility(View.VISIBLE);
        iv_online_homework_correct_dp_que_back = (ImageView) findViewById(R.id.iv_online_homework_correct_dp_que_back);
        iv_online_homework_correct_dp_que_back.setVisibility(View.VISIBLE);
        iv_online_homework_correct_dp_que_back.setOnClickListener(this);
        // Must run after the views above are found, and it needs tjzt already read from the
        // extras.
        initTitleView();

    }

    private void initTitleView() {
        if (tjzt.equals("0")) {
            img_wait_for_fix.setVisibility(View.GONE);
            tv_wait_for_fix.setVisibility(View.GONE);
        } else {
            img_wait_for_fix.setVisibility(View.GONE);
            tv_wait_for_fix.setVisibility(View.GONE);
        }
        // Five numbers per row, so 12 questions take three rows of 5, 5 and 2.
        GridLayoutManager numLayoutManager = new GridLayoutManager(this, 5);
        rv_homework_correct_dp_que_list.setLayoutManager(numLayoutManager);
        //题号
        mNumAdapter = new TopicNumAdapter(this, callBack);
    }

    /**
     * 题号点击事件
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object data, int position) {
            // Clears every selection, closes the drawer, selects the tapped number and moves the
            // pager there; the pager's onPageSelected then applies the same selection again.
            if (null != mNumAdapter) {
                List<StListEntity> numList = mNumAdapter.getDatas();
                for (int i = 0; i < numList.size(); i++) {
                    numList.get(i).setIsSelect(false);
                }
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END);
                }
                numList.get(position).setIsSelect(true);
                mNumAdapter.setDatas(numList);
                if (null != vp_mark_fragments) {
                    vp_mark_fragments.setCurrentItem(position);
                }
            }
        }
    };

    /**
     * 加载弹窗
     */
    private void initPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_material, null);
        initTextRecyclerView(popView);
        // The popup fills the width, wraps its height and is focusable, so it takes key events
        // while shown.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background together with outside touchability lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down event of the menu key dismisses the popup and is consumed;
                // held repeats are also consumed by the first condition failing only for repeats,
                // while all other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The popup list shows sjList; a tap dismisses it and requests that paper, whose reply arrives
     * in onGetPaperSuccess and rebuilds the pages through initPaperData.
     */
    private void initTextRecyclerView(View view) {
        rv_material = (RecyclerView) view.findViewById(R.id.rv_material);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_material.setLayoutManager(linearLayoutManager);
        rv_material.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mHWTestAdapter = new HWTestAdapter(this);
        rv_material.setAdapter(mHWTestAdapter);
        mHWTestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object data, int position) {
                mPopupWindow.dismiss();

                // sjID is set from the tapped row before the request, and initPaperData later
                // overwrites it with the id of the paper actually returned.
                sjID = mHWTestAdapter.getmDatas().get(position).getSjID();
                mOnLineStudentHWFBPresenter.getZXZYSJ(sjID);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open question-number drawer; only with the drawer closed does it
        // leave the activity.
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The four-argument showAsDropDown used for the title popup needs API level 19, which the
     * annotation marks.
     */
    @TargetApi(19)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left title icon finishes the activity, the right icon opens the number drawer, the
        // drawer's back icon closes it, and the title text drops the paper list down below itself.
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.iv_title_right) {
            drawer_layout.openDrawer(Gravity.END);
        } else if (id == R.id.iv_online_homework_correct_dp_que_back) {
            drawer_layout.closeDrawer(Gravity.END);
        } else if (id == R.id.tv_title_text) {
            mPopupWindow.showAsDropDown(v, 0, 0, 1);
        }
    }
}
