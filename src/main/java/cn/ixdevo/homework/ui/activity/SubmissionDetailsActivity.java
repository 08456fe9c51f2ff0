/*
 * Shows one homework's submission status in tabbed pages: marked, unmarked and not submitted, or
 * just submitted and not submitted when zylx is empty. onCreate reads the intent extras, builds
 * the title, tab buttons, fragments, pager and indicator, then requests the status through
 * SubmissionDetailPresenter. mSubmissionDetailView sorts the returned entries into three lists by
 * zt, updates the tab counts and hands the lists to the fragments through initFragmentData. The
 * title's right text (shown only when zylx is "2") runs a chain of OnLineStudentHWFBPresenter
 * requests whose callbacks cache each entity as JSON in SPStore and end in startIntent. The same
 * SPStore keys are reset in onCreate and onDestroy.
 */
package cn.ixdevo.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZYTKZTEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZxzyxqEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.OnLineStudentHWFBPresenter;
import cn.ixdevo.homework.service.presenter.SubmissionDetailPresenter;
import cn.ixdevo.homework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.homework.service.view.SubmissionDetailView;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.homework.ui.fragment.MarkedFragment;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡提交详情界面
 */
public class SubmissionDetailsActivity extends BaseActivity implements View.OnClickListener {

    //ViewPager及相关变量
    protected ViewPager mPager;//页卡内容
    protected ImageView title_left;
    protected ViewPagerAdapter adapter;
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    protected int offset = 0;// 动画图片偏移量
    /**
     * Set by selectePage and onPageSelected; onPageScrolled uses it to pick which indicator
     * formula applies.
     */
    protected int currentIndex;// 当前页卡编号
    /**
     * Filled in initImageView and used for both the indicator width and its left margin.
     */
    protected int screenWidth;
    /**
     * 2 when zylx is empty, otherwise 3; it divides the screen width to size the indicator.
     */
    protected int mTabCount;

    //fragment页面
    protected MarkedFragment markedFragment;//已批改
    protected MarkedFragment unSubmitFragment;//未提交
    protected MarkedFragment markFragment;//未批改

    /**
     * Entries whose zt is "2".
     */
    protected List<ZytZytjxxEntity> responsesData;//未批改
    /**
     * Entries whose zt is "1".
     */
    protected List<ZytZytjxxEntity> markData;//已批改
    /**
     * Entries whose zt is neither "1" nor "2".
     */
    protected List<ZytZytjxxEntity> unSubmissionData;//未提交


    /**
     * Page indices for three-tab mode; in two-tab mode the not-submitted page sits at index 1, so
     * onClick maps it to INDEX_OF_RESPONSES.
     */
    public static final int INDEX_OF_MARKED = 0;
    //已批改
    public static final int INDEX_OF_RESPONSES = 1;
    //未批改
    public static final int INDEX_OF_UNCOMMITTED = 2;//未提交

    // 底部button
    protected LinearLayout ll_marked;//已批改
    protected LinearLayout ll_responses;//未批改
    protected LinearLayout ll_Uncommitted;//未提交
    protected TextView tv_tab;
    protected TextView tv_marked;//已批改
    protected TextView tv_responses;//未批改
    protected TextView tv_Uncommitted;//未提交

    //显示button的题目数量
    protected TextView tv_marked_num;//已批改
    protected TextView tv_responses_num;//未批改
    protected TextView tv_Uncommitted_num;//未提交

    //标题栏
    protected TextView title_text;//顶部标题
    protected TextView title_right_text;

    protected String zylx = "";//作业类型
    protected String zyxz = "";
    protected String zyID = "";//作业id
    /**
     * "1" when zylx is empty, otherwise "0"; sent as the first argument of getZYTKZT.
     */
    protected String zyly;
    protected String fbdxlx = "";//作业的发布对象类型
    protected String fbdxID = "";//作业的发布对象ID
    protected String jsID = "";//教师ID
    protected String zymc = "";//作业名称
    protected String tjzt;//提交状态 0未提交
    protected String fbdxmc;//发布对象名称

    protected SubmissionDetailPresenter mSubmissionDetailPresenter;

    protected OnLineStudentHWFBPresenter mOnLinePresenter;

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Receives the getZYTKZT result; the three lists are rebuilt on each call, so a refresh
     * replaces earlier data instead of adding to it.
     */
    protected SubmissionDetailView mSubmissionDetailView = new SubmissionDetailView() {
        @Override
        public void onSuccess(ZYTKZTEntity zytkztEntity) {
            markData = new ArrayList<>();
            responsesData = new ArrayList<>();
            unSubmissionData = new ArrayList<>();

            // A null entity leaves all three lists empty, so the counts show 0 and the pages
            // receive empty lists.
            if (zytkztEntity != null) {
                for (int i = 0; i < zytkztEntity.getZytjxx().size(); i++) {
                    // Example: zt values "1", "2", "0" go to markData, responsesData and
                    // unSubmissionData respectively; any other value, including "0", counts as not
                    // submitted.
                    if (zytkztEntity.getZytjxx().get(i).getZt().equals("1")) {
                        markData.add(zytkztEntity.getZytjxx().get(i));
                    } else if (zytkztEntity.getZytjxx().get(i).getZt().equals("2")) {
                        responsesData.add(zytkztEntity.getZytjxx().get(i));
                    } else {
                        unSubmissionData.add(zytkztEntity.getZytjxx().get(i));
                    }
                }
            }
            // Caches the whole status entity as JSON under "zYTKZTEntity".
            SPStore.putString(SubmissionDetailsActivity.this, "zYTKZTEntity", new Gson().toJson(zytkztEntity));

            tv_marked_num.setText(markData.size() + "");
            tv_responses_num.setText(responsesData.size() + "");
            tv_Uncommitted_num.setText(unSubmissionData.size() + "");
            Logger.getLogger().i("onSuccess++++++》》执行viewpager填充");
            // initFragmentData chooses its layout from the array length, so two-tab mode passes
            // only the marked and not-submitted lists.
            if (zylx.equals("")) {
                List[] lists = new List[]{markData, unSubmissionData};
                if (lists.length != 0) {
                    initFragmentData(lists);
                }
            } else {
                List[] lists = new List[]{markData, responsesData, unSubmissionData};
                if (lists.length != 0) {
                    initFragmentData(lists);
                }
            }
        }

        @Override
        public void onError(String error) {
            AFNotify.Toast(SubmissionDetailsActivity.this, error, Toast.LENGTH_SHORT);
        }
    };

    /**
     * Callbacks for mOnLinePresenter; each success caches its entity as JSON in SPStore before
     * deciding whether to make a further request or open MarkForTopicActivity.
     */
    protected OnLineStudentHWFBView mOnLineStudentHWFBView = new OnLineStudentHWFBView() {
        @Override
        public void onSuccess(BJEntity bjEntity) {

        }

        @Override
        public void onGetReturnSuccess(OnLineStudentHWFBEntity entity) {
            // The last step of the chain: the entity is cached, then the marking screen opens.
            SPStore.putString(SubmissionDetailsActivity.this, "onLineStudentHWFBEntity", new Gson().toJson(entity));
            Logger.getLogger().i("Line");
            startIntent();
        }

        @Override
        public void onError(String error) {
            AFNotify.Toast(SubmissionDetailsActivity.this, error, Toast.LENGTH_SHORT);
            Logger.getLogger().i(error);
        }

        @Override
        public void onGetDetaliSuccess(HomeworkDetailEntity entity) {
            // Caching the detail lets a later title click skip the getZXZY request, since onClick
            // checks this key first.
            SPStore.putString(SubmissionDetailsActivity.this, "homeworkDetailEntity", new Gson().toJson(entity));
            ZxzyxqEntity zxzyxqEntity = entity.getZxzyxq();
            // Treated as electronic questions when either the type name matches the resource
            // string or the type code matches MaBiaoUtils.zynrlxbm_Question; anything else is
            // handled as a paper.
            if (zxzyxqEntity.getZynrlx().equals(getResources().getString(R.string.mark_zynrlx_st)) ||
                    zxzyxqEntity.getZynrlxbm().equals(MaBiaoUtils.zynrlxbm_Question)) {//这里是电子试题

                // tjzt "0" means not submitted, so there is no feedback to fetch and the marking
                // screen opens at once; otherwise feedback is requested with an empty paper id.
                if (!tjzt.equals("0")) {
                    //这里是已提交或者已批改的进行判断
                    mOnLinePresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID, "");
                } else {
                    startIntent();
                }
            } else {
                // With a missing or empty paper list nothing further happens; otherwise only the
                // first paper's id is requested.
                if (zxzyxqEntity.getSjList() != null && zxzyxqEntity.getSjList().size() > 0) {
                    String sjxxid = zxzyxqEntity.getSjList().get(0).getSjID();
                    //这里是试卷
                    mOnLinePresenter.getZXZYSJ(zxzyxqEntity.getSjList().get(0).getSjID());
                }
            }
        }

        /**
         * 试卷详情
         */
        @Override
        public void onGetPaperSuccess(OnLinePaperDetail onLinePaperDetail) {
            SPStore.putString(SubmissionDetailsActivity.this, "onLinePaperDetail", new Gson().toJson(onLinePaperDetail));
            // A null paper detail stops the chain here.
            if (onLinePaperDetail.getSjxq() != null) {
                String sjid = onLinePaperDetail.getSjxq().getSjID();
                // Same decision as in onGetDetaliSuccess, but the feedback request carries this
                // paper's id.
                if (!tjzt.equals("0")) {
                    //这里是已提交或者已批改的进行判断
                    mOnLinePresenter.getJSZXZYFK(fbdxlx, zyID, fbdxID, sjid);
                } else {//这里是未提交的情况
                    startIntent();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        setContentView(R.layout.activity_submission_details2);

        // Resets the cached entities so data from an earlier visit is not reused by the title
        // click.
        SPStore.putString(this, "onLineStudentHWFBEntity", null);
        SPStore.putString(this, "homeworkDetailEntity", null);
        SPStore.putString(this, "notLineHWDetail", null);
        SPStore.putString(this, "notLineReturn", null);
        SPStore.putString(this, "zYTKZTEntity", null);
        SPStore.putString(this, "zYTKZTEntity", null);
        //获取传递过来的参数
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            zylx = extras.getString("Zylx");
            zyxz = extras.getString("Zyxz");
            zyID = extras.getString("zyID");
            fbdxlx = extras.getString("fbdxlx");

            fbdxID = extras.getString("fbdxID");
            zymc = extras.getString("zymc");
            jsID = extras.getString("jsID");
            tjzt = extras.getString("tjzt");
            fbdxmc = extras.getString("fbdxmc");
        }
        // TextUtils.isEmpty also covers a null zylx here.
        if (TextUtils.isEmpty(zylx)) {
            zyly = "1";
        } else {
            zyly = "0";
        }
        // The steps run in this order because initPresenter fires the status request last, and its
        // callback writes into the count views, fragments and adapter created by the earlier
        // steps.
        initOnLienPresenter();
        initTitle();
        initButtonView();
        initFragmentList();
        initViewPager();
        if (zylx.equals(""))
            mTabCount = 2;
        else
            mTabCount = 3;
        initImageView(mTabCount);

        //配置相关的presenter
        initPresenter();

        // The right-hand title text is offered only for zylx "2".
        if (!zylx.equals("2")) {
            title_right_text.setVisibility(View.GONE);
        } else {
            title_right_text.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Creates one fragment per tab, all sharing the same homework arguments; subclasses override
     * this to use another fragment type.
     */
    protected void initFragmentList() {
        markedFragment = new MarkedFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//已批改
        markFragment = new MarkedFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//未批改
        unSubmitFragment = new MarkedFragment(this, zylx, zyID, jsID, fbdxID, zymc, zyxz);//未提交

        markedFragment.setFbdxlx(fbdxlx);
        markFragment.setFbdxlx(fbdxlx);
        unSubmitFragment.setFbdxlx(fbdxlx);
    }

    /**
     * The view is attached before getZYTKZT is called so the response has a receiver.
     */
    protected void initPresenter() {
        mSubmissionDetailPresenter = new SubmissionDetailPresenter(this);
        mSubmissionDetailPresenter.onCreate();
        mSubmissionDetailPresenter.attachView(mSubmissionDetailView);

        mSubmissionDetailPresenter.getZYTKZT(zyly, fbdxID, zyID, fbdxlx);
    }

    /**
     * 初始化头标
     */
    protected void initTitle() {
        title_left = (ImageView) findViewById(R.id.iv_title_left);//返回主页
        title_left.setOnClickListener(this);
        title_left.setVisibility(View.VISIBLE);

        title_text = (TextView) findViewById(R.id.tv_title_text);
        title_text.setText(fbdxmc);
        title_text.setOnClickListener(this);
        title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        title_right_text.setOnClickListener(this);
        // Hidden by default; onCreate makes it visible only for zylx "2".
        title_right_text.setVisibility(View.GONE);
        title_right_text.setText(getResources().getString(R.string.title_right_text));
    }

    /**
     * Sizes the tab indicator to one tab width minus a tenth of the screen. Example: 1080 px wide
     * with 3 tabs gives 360 - 108 = 252 px; with 2 tabs, 540 - 108 = 432 px.
     */
    protected void initImageView(int mTabCount) {
        tv_tab = (TextView) findViewById(R.id.tv_tab);
        tv_tab.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取分辨率宽度
        screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = tv_tab.getLayoutParams();
        // The cast requires tv_tab's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lp;
        param.width = screenWidth / mTabCount - screenWidth / 10;
        tv_tab.setLayoutParams(param);

    }

    protected void initViewPager() {
        mPager = (ViewPager) findViewById(R.id.vp_text);

        // The adapter starts with no pages; they are added only when initFragmentData runs after
        // the status response.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());// 页面变化时的监听器
    }

    /**
     * Both lists are cleared first so that a refresh after onActivityResult replaces the pages
     * rather than adding new ones.
     */
    protected void initFragmentData(List[] list) {
        fragmentList.clear();
        adapter.getData().clear();
        Logger.getLogger().i("initViewPager++++++》》执行viewpager填充");
        // With two lists, markFragment is left out of the pager; the not-submitted page is the
        // only one created with setIsSubmit(false).
        if (list.length == 2) {
            markedFragment.setData(markData);
            markedFragment.setIsSubmit(true);

            unSubmitFragment.setData(unSubmissionData);
            unSubmitFragment.setIsSubmit(false);

            fragmentList.add(markedFragment);
            fragmentList.add(unSubmitFragment);
        } else {

            markedFragment.setData(markData);
            markedFragment.setIsSubmit(true);

            markFragment.setData(responsesData);
            markFragment.setIsSubmit(true);

            unSubmitFragment.setData(unSubmissionData);
            unSubmitFragment.setIsSubmit(false);

            fragmentList.add(markedFragment);
            fragmentList.add(markFragment);
            fragmentList.add(unSubmitFragment);
        }

        adapter.setData(fragmentList);
    }

    /**
     * Looks up the tab buttons, labels and count views and registers this activity as their click
     * listener.
     */
    protected void initButtonView() {
        ll_marked = (LinearLayout) findViewById(R.id.ll_marked);
        ll_responses = (LinearLayout) findViewById(R.id.ll_responses);
        ll_Uncommitted = (LinearLayout) findViewById(R.id.ll_Uncommitted);

        ll_marked.setOnClickListener(this);
        ll_responses.setOnClickListener(this);
        ll_Uncommitted.setOnClickListener(this);

        tv_Uncommitted = (TextView) findViewById(R.id.tv_Uncommitted);
        tv_marked = (TextView) findViewById(R.id.tv_marked);
        tv_responses = (TextView) findViewById(R.id.tv_responses);

        tv_marked_num = (TextView) findViewById(R.id.tv_marked_num);
        tv_responses_num = (TextView) findViewById(R.id.tv_responses_num);
        tv_Uncommitted_num = (TextView) findViewById(R.id.tv_Uncommitted_num);

        // Two-tab mode relabels the first tab as submitted and hides the unmarked tab; three-tab
        // mode keeps the layout's label for the not-submitted tab.
        if (zylx.equals("")) {
            tv_marked.setText(getString(R.string.btn_committed));
            tv_Uncommitted.setText(getString(R.string.btn_Uncommitted));
            ll_responses.setVisibility(View.GONE);
        } else {
            tv_marked.setText(getString(R.string.btn_marked));
            ll_responses.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击按钮时的选项页卡函数
     *
     * @param paramView 页卡编号
     */
    protected void selectePage(int paramView) {
        // currentIndex is updated straight away instead of waiting for onPageSelected, so
        // onPageScrolled uses the target page during the animation.
        if (mPager != null) {
            mPager.setCurrentItem(paramView, true);
            currentIndex = paramView;
        }
    }

    @Override
    public void onClick(View paramView) {
        int id = paramView.getId();
        if (id == R.id.iv_title_left) {//返回主页
            finish();
        } else if (id == R.id.tv_title_right_text) {//试题详情
            // When the cached detail reads as "null", the detail is requested and its callbacks
            // continue the chain; otherwise the marking screen opens directly.
            if (SPStore.getString(this, "homeworkDetailEntity").equals("null")) {
                //调用教师作业详情网络请求
                mOnLinePresenter.getZXZY(zyID);
            } else {
                startIntent();
            }
        } else if (id == R.id.ll_marked) {
            selectePage(INDEX_OF_MARKED);
        } else if (id == R.id.ll_responses) {
            selectePage(INDEX_OF_RESPONSES);
        } else if (id == R.id.ll_Uncommitted) {
            // In two-tab mode the not-submitted page is at index 1.
            if (zylx.equals("")) {
                selectePage(INDEX_OF_RESPONSES);
            } else {
                selectePage(INDEX_OF_UNCOMMITTED);
            }
        }
    }

    /**
     * Opens MarkForTopicActivity with the homework and publish-target identifiers from the extras.
     */
    protected void startIntent() {
        Intent intent = new Intent(this, MarkForTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("jsID", jsID);
        bundle.putString("zyID", zyID);
        bundle.putString("fbdxID", fbdxID);
        bundle.putString("fbdxmc", fbdxmc);
        bundle.putString("zymc", zymc);
        bundle.putString("fbdxlx", fbdxlx);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 将OnLineStudentHWFBView接口放进去
     */
    protected void initOnLienPresenter() {
        mOnLinePresenter = new OnLineStudentHWFBPresenter(this);
        mOnLinePresenter.onCreate();
        mOnLinePresenter.attachView(mOnLineStudentHWFBView);
    }

    /**
     * Request code 999 refreshes the status and flags every current page as changed, but only when
     * the result reports isChanged; codes 888 and 666 always refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //批改成功后返回界面刷新fragment中的数据
        if (requestCode == 999) {
            boolean isChanged = data.getBooleanExtra("isChanged", false);
            if (isChanged) {
                mSubmissionDetailPresenter.getZYTKZT(zyly, fbdxID, zyID, fbdxlx);
                // Only the pages currently held in fragmentList are flagged; the status reply then
                // rebuilds them through initFragmentData.
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((MarkedFragment) fragmentList.get(i)).setChanged(isChanged);
                }
            }
        } else if (requestCode == 888) {
            mSubmissionDetailPresenter.getZYTKZT(zyly, fbdxID, zyID, fbdxlx);
        } else if (requestCode == 666) {
            mSubmissionDetailPresenter.getZYTKZT(zyly, fbdxID, zyID, fbdxlx);

        }
    }

    /**
     * Clears the same cached keys as onCreate and stops both presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPStore.putString(this, "onLineStudentHWFBEntity", null);
        SPStore.putString(this, "homeworkDetailEntity", null);
        SPStore.putString(this, "notLineHWDetail", null);
        SPStore.putString(this, "notLineReturn", null);
        SPStore.putString(this, "zYTKZTEntity", null);
        SPStore.putString(this, "zYTKZTEntity", null);
        mSubmissionDetailPresenter.onStop();
        mOnLinePresenter.onStop();
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        /**
         * Moves the indicator so its left margin equals (position + offset) tab widths plus
         * screenWidth/20, which with the width set in initImageView leaves an equal gap on each
         * side. Example: 1080 px and 3 tabs, halfway from page 1 to 2 (arg0 1, arg1 0.5,
         * currentIndex 1) gives 0.5*360 + 54 + 360 = 594.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_tab.getLayoutParams();

            if (zylx.equals("")) {

                // Dragging back from page 1 reports arg0 0, and (arg1 - 1) plus one tab width
                // gives the same position as dragging forward from page 0.
                if (currentIndex == 0 && arg0 == 0) {
                    params.leftMargin = (int) ((arg1 * (screenWidth * 1.0 / 2) + screenWidth / 20) + currentIndex
                            * (screenWidth / 2));
                } else if (currentIndex == 1 && arg0 == 0) {
                    params.leftMargin = (int) (((arg1 - 1) * (screenWidth * 1.0 / 2) + screenWidth / 20) + currentIndex
                            * (screenWidth / 2));
                }
                tv_tab.setLayoutParams(params);


            } else {
                // Pairs of currentIndex and arg0 not listed here leave the margin unchanged.
                if (currentIndex == 0 && arg0 == 0) {
                    params.leftMargin = (int) ((arg1 * (screenWidth * 1.0 / 3) + screenWidth / 20) + currentIndex
                            * (screenWidth / 3));
                } else if (currentIndex == 1 && arg0 == 0) {
                    params.leftMargin = (int) (((arg1 - 1) * (screenWidth * 1.0 / 3) + screenWidth / 20) + currentIndex
                            * (screenWidth / 3));
                } else if (currentIndex == 1 && arg0 == 1) {
                    params.leftMargin = (int) ((arg1 * (screenWidth * 1.0 / 3) + screenWidth / 20) + currentIndex
                            * (screenWidth / 3));
                } else if (currentIndex == 2 && arg0 == 1) {
                    params.leftMargin = (int) (((arg1 - 1) * (screenWidth * 1.0 / 3) + screenWidth / 20) + currentIndex
                            * (screenWidth / 3));
                }
                tv_tab.setLayoutParams(params);


            }
        }

        @Override
        public void onPageSelected(int arg0) {

            // Keeps currentIndex in step with swipes as well as with button taps.
            currentIndex = arg0;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }

    }

}
