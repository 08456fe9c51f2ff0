/*
 * Shows one student's online homework as swipeable question pages and submits the student's
 * answers. onCreate reads the homework, student and state ids from the intent, builds the views
 * and both popups, then asks the presenter for the homework detail. Replies come back through
 * mOnLineStudentHWFBView and pass through initOnlineData or initPaperData to initDatas, which
 * builds one HomeworkDetailFragment per question. When the state tjzt is not "0", the student's
 * feedback is fetched first and matched by xsID before the pages are built. submitDaan gathers
 * each page's local answer into JSON and posts it, asking first when questions look unfinished,
 * and the shared type field tells doConfirm whether a confirm means leaving or submitting.
 */
package cn.ixdevo.phomework.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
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

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.BJEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.DaannrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkDetailEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLinePaperDetail;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SjListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZxzyxqEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.OnLineStudentHWFBPresenter;
import cn.ixdevo.phomework.service.view.OnLineStudentHWFBView;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.HWTestAdapter;
import cn.ixdevo.phomework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.phomework.ui.adapter.ViewPagerAdapter;
import cn.ixdevo.phomework.ui.fragment.HomeworkDetailFragment;
import cn.ixdevo.phomework.ui.widget.CustomDialog;
import cn.ixdevo.phomework.ui.widget.RepairPopupWindow;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.phomework.utils.EntityUtil;
import cn.ixdevo.phomework.utils.HWConfig;
import cn.ixdevo.phomework.utils.MaBiaoUtils;
import cn.ixdevo.phomework.utils.SpaceItemDecoration;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CustomDialog.ClickListenerInterface, so doConfirm and doCancel receive the button
 * presses of the dialog that initDialog creates.
 */
public class OnLineMarkForPersonActivity extends BaseActivity implements View.OnClickListener, CustomDialog.ClickListenerInterface {
    private CustomDialog customDialog;
    /**
     * Built by submitDaan and reused by doConfirm, so a confirmed submit posts the answers exactly
     * as they were gathered when the dialog opened.
     */
    private String daannr;//提交的答案内容（JSON）
    private ImageView iv_title_left;
    private LinearLayout ll_left_layout;
    private TextView tvRight;
    private LinearLayout ll_num_layout;
    private RelativeLayout rl_top_layout;
    private TextView tv_st_all_num, tv_st_score, tv_st_type, tv_st_index_num, tv_title_text;
    private ViewPager vp_mark_fragments;
    private List<Fragment> mFragments;
    private FragmentManager mSupportFragmentManager;
    private HWTestAdapter mHWTestAdapter;
    /**
     * Papers of the homework, set only when the detail reply has a non-empty list; the paper popup
     * reads the names it shows from here.
     */
    private List<SjListEntity> sjList;
    /**
     * Current paper id: first the detail's first paper, then the one picked in the popup, then the
     * id in the paper reply; every feedback request sends it.
     */
    private String sjID;
    private OnLineStudentHWFBPresenter mOnLineStudentHWFBPresenter;
    private ZxzyxqEntity mZxzyxqEntity;
    /**
     * State from the "zyzt" extra: "0" skips the feedback request, and "2" hides the submit button
     * and lets back leave without a dialog. initView calls equals on it, so the extra must be
     * present.
     */
    private String tjzt;
    /**
     * Questions of the current paper, replaced on each detail or paper reply and handed to
     * initDatas.
     */
    private List<StListEntity> stDatas;
    private PopupWindow mPopupWindow;
    /**
     * Unfinished-question count, reset to zero and recounted by each submitDaan.
     */
    int onAwsNum = 0;
    /**
     * Answers with non-empty content, rebuilt on every submit.
     */
    private ArrayList<BddaanListEntity> bddList;
    /**
     * Full display size in pixels, used to size the number popup.
     */
    private int screenWidth, screenHeight;
    private String zymc;
    private RepairPopupWindow mChildWindow;
    private RecyclerView rv_material, rv_num;
    private TopicNumAdapter mNumAdapter;
    private ImageView imgIcon;
    private ZxzyxqEntity zxzyxqEntity;
    private OnLineStudentHWFBEntity onLineStudentHWFBEntity;
    /**
     * 0 when the open dialog asks about leaving, 1 when it asks about submitting; doConfirm
     * branches on it, so it must be set before the dialog is shown.
     */
    private int type;

    /**
     * Receives the presenter's replies; detail, paper and feedback replies each go to their own
     * init method, which may in turn issue the next request.
     */
    private OnLineStudentHWFBView mOnLineStudentHWFBView = new OnLineStudentHWFBView() {

        @Override
        public void onSuccess(BJEntity entity) {

        }

        @Override
        public void onGetReturnSuccess(OnLineStudentHWFBEntity entity) {
            initReturnData(entity);
        }

        @Override
        public void onGetDetaliSuccess(HomeworkDetailEntity entity) {
            initOnlineData(entity);
        }

        @Override
        public void onGetPaperSuccess(OnLinePaperDetail entity) {
            initPaperData(entity);
        }

        @Override
        public void onSubmitSuccess(ReturnMsg result) {
            // Only the exact text "true" counts as success; any other value keeps the page open
            // with a failure toast.
            if (result.getIsSuccess().equals("true")) {
                // Clearing the shared flag stops finishPage from asking about unsent work.
                HWConfig.isOnLinShowDialog = false;
                AFNotify.Toast(OnLineMarkForPersonActivity.this, "提交成功", Toast.LENGTH_SHORT);
                final Intent aintent = new Intent();
                aintent.putExtra("tjzt", "1");//1表示提交成功
                // The result carries the homework id next to the state.
                aintent.putExtra("zyid", zyID);
                setResult(RESULT_OK, aintent);
                OnLineMarkForPersonActivity.this.finish();
            } else {
                AFNotify.Toast(OnLineMarkForPersonActivity.this, getResources().getString(R.string.hw_index_unsubmit_fail), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onError(String result) {
            Logger.getLogger().i("onError ----- result" + result);
            // Errors show the presenter's message unchanged.
            AFNotify.Toast(OnLineMarkForPersonActivity.this, result, Toast.LENGTH_SHORT);
        }
    };

    /**
     * Start empty, but the extras overwrite them through Bundle.getString, which yields null for a
     * missing key.
     */
    private String zyID = "";
    private String fbdxID = "";
    private String xsID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_mark_for_person_p);
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            zyID = arguments.getString("zyID");
            fbdxID = arguments.getString("fbdxID");
            xsID = arguments.getString("xsID");
            Logger.getLogger().i("xsID----->" + xsID);
            tjzt = arguments.getString("zyzt");
            zymc = arguments.getString("zymc");

        }
        // initScreenWidth must come before initNumPop, which sizes mChildWindow from the screen,
        // and initView needs zymc and tjzt, so the extras are read first.
        initScreenWidth();
        initView();
        initOnLineStudentHWFBPresenter();
        initNumPop();
        // Starts the loading chain; the reply arrives in onGetDetaliSuccess, and initOnlineData
        // then fills mHWTestAdapter, which initPop creates.
        mOnLineStudentHWFBPresenter.getZXZY(zyID);
        initPop();
    }

    /**
     * Stores the first paper's id as sjID before homeWorkType runs, because both follow-up
     * requests send sjID; with no papers, sjID keeps its previous value.
     */
    private void initOnlineData(HomeworkDetailEntity entity) {
        Logger.getLogger().i("Getting  FeedBack is Success");
        if (entity != null) {
            if (entity.getZxzyxq() != null) {
                zxzyxqEntity = entity.getZxzyxq();


                if (zxzyxqEntity.getSjList() != null && zxzyxqEntity.getSjList().size() > 0) {
                    sjList = zxzyxqEntity.getSjList();

                    Logger.getLogger().i("sjList.size()=====>>>" + sjList.size());

                    sjID = sjList.get(0).getSjID();
                    mHWTestAdapter.setData(sjList);
                }
                homeWorkType(zxzyxqEntity);
            }
        }
    }

    /**
     * Question homework is recognised by its type name matching a string resource or its code
     * matching MaBiaoUtils.zynrlxbm_Question, and its questions come straight from the detail.
     * Other homework must load the paper detail, which lands in initPaperData.
     */
    private void homeWorkType(ZxzyxqEntity entity) {
        if (entity != null && (entity.getZynrlx().equals(getResources().getString(R.string.mark_zynrlx_st)) || entity.getZynrlxbm().equals(MaBiaoUtils.zynrlxbm_Question))) {
//                    判断是否是试题作业
            stDatas = EntityUtil.tranStList(entity.getStList());
            Logger.getLogger().i("tjzt------->>" + tjzt);
            // Any state other than "0", null included, requests the student's feedback first, and
            // initReturnData then builds the pages.
            if (!"0".equals(tjzt)) {
                //返回学生作业试题反馈
                mOnLineStudentHWFBPresenter.getXSZXZYFK(xsID, zyID, fbdxID, sjID);
            } else {
                initDatas(onLineStudentHWFBEntity, stDatas);
            }
        } else {
//                非试题作业
            mOnLineStudentHWFBPresenter.getZXZYSJ(sjID);
        }
    }

    /**
     * 初始化返回试题反馈数据
     */
    private void initReturnData(OnLineStudentHWFBEntity entity) {
        // Builds from the stDatas stored by homeWorkType or initPaperData, so this reply must
        // follow one of them; a null reply builds no pages.
        Logger.getLogger().i("Getting  FeedBack is Success");
        if (entity != null) {
            Logger.getLogger().i("   sjfk  onLineStudentHWFBEntity------------>" + entity.toString());

            initDatas(entity, stDatas);
        } else {
            Logger.getLogger().i("onLineStudentHWFBEntity1 is null");
        }
    }

    /**
     * 初始化作业（除试题外）
     */
    private void initPaperData(OnLinePaperDetail entity) {
        Logger.getLogger().i("Changeing Test is Success");
        if (entity != null) {
            if (entity.getSjxq() != null) {
                // Adopts the paper's own id, so the feedback request below matches this paper.
                sjID = entity.getSjxq().getSjID();
                stDatas = EntityUtil.tranStList(entity.getSjxq().getStList());
                if (!tjzt.equals("0")) {
                    Logger.getLogger().i("inline homewor return");
                    // Only when every tested id is empty is the request skipped, and then no pages
                    // are built.
                    if (!TextUtils.isEmpty(zyID) || !TextUtils.isEmpty(fbdxID) || !TextUtils.isEmpty(fbdxID) || !TextUtils.isEmpty(sjID)) {
                        mOnLineStudentHWFBPresenter.getXSZXZYFK(xsID, zyID, fbdxID, sjID);
                    }
                } else {
                    initDatas(onLineStudentHWFBEntity, stDatas);
                }
            }
        }
    }

    /**
     * Rebuilds the page set for one paper: header labels for the first question, the number grid,
     * one fragment per question, the pager and its page listener. mFragments is replaced before
     * the empty check, so an empty list leaves it empty rather than null.
     */
    private void initDatas(final OnLineStudentHWFBEntity entity, final List<StListEntity> datas) {
        mFragments = new ArrayList<>();
        if (datas.size() == 0) {
            AFNotify.Toast(OnLineMarkForPersonActivity.this, getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
            return;
        }
        tv_st_all_num.setText("" + datas.size());
        tv_st_score.setText("本题总分" + datas.get(0).getFz() + getString(R.string.score1));
        String hwTypeBycode1 = datas.get(0).getTmlx();
        // The label takes the part after the first dot of stxtpxbh and prefixes it with pxbh. For
        // example, pxbh "5" and stxtpxbh "3.2" give "5.2". A non-empty stxtpxbh without a dot
        // gives "5.1".
        if (!datas.get(0).getStxtpxbh().isEmpty()) {
            String substring;
            if (!TextUtil.isEmpty(datas.get(0).getStxtpxbh())) {
                String[] parts = datas.get(0).getStxtpxbh().split("\\.");
                substring = parts.length > 1 ? parts[1] : "1";
            } else {
                substring = "1";
            }
            hwTypeBycode1 = datas.get(0).getPxbh() + "." + substring;
            tv_st_type.setText(hwTypeBycode1 + " " + MaBiaoUtils.getHWTypeBycode(OnLineMarkForPersonActivity.this, datas.get(0).getTmlx()));
        } else {
            tv_st_type.setText("1" + " " + MaBiaoUtils.getHWTypeBycode(OnLineMarkForPersonActivity.this, hwTypeBycode1));
        }
        if (mNumAdapter != null) {
            mNumAdapter.setDatas(datas);
        }
        // The first number in the grid starts selected, matching page 0 of the pager.
        if (mNumAdapter.getDatas() != null && mNumAdapter.getDatas().size() > 0) {
            mNumAdapter.getDatas().get(0).setIsSelect(true);
        }
        mFragments.clear();
        for (int i = 0; i < datas.size(); i++) {
            // Each fragment gets its question, tjzt and all four ids.
            HomeworkDetailFragment fragment = HomeworkDetailFragment.newInstance(this, tjzt);
            fragment.setmStListEntity(datas.get(i));
            fragment.setParams(zyID, fbdxID, sjID, xsID);
            if (entity != null && entity.getZytjxx() != null) {
                List<OnlineZytjxxEntity> zytjxx = entity.getZytjxx();
                OnlineZytjxxEntity entity1 = null;
                // Only the first zytjxx entry whose xsID equals this student's is used; if none
                // matches, the fragment gets no feedback entry.
                for (int j = 0; j < zytjxx.size(); j++) {
                    String s = zytjxx.get(j).getXsID();
                    if (xsID.equals(s)) {
                        entity1 = zytjxx.get(j);
                        break;
                    }
                }
                if (entity1 != null) {
                    fragment.setOnlineZytjxxEntity(entity1);
                } else {
                    Logger.getLogger().i("没有找到在线作业反馈");
                }
            } else {
                Logger.getLogger().i("在线作业反馈为空");
            }
            mFragments.add(fragment);
        }

        if (getSupportFragmentManager() != null) {
            if (getSupportFragmentManager().getFragments() != null) {
                if (getSupportFragmentManager().getFragments().size() > 0) {
                    getSupportFragmentManager().getFragments().clear();
                }
            }
        }
        mSupportFragmentManager = getSupportFragmentManager();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mSupportFragmentManager, mFragments);
        vp_mark_fragments.setAdapter(viewPagerAdapter);
        // A page limit equal to the page count keeps every fragment alive, so submitDaan can read
        // each page's local answer.
        vp_mark_fragments.setOffscreenPageLimit(mFragments.size());
        vp_mark_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Index of the page shown before this selection; it starts at 0, as the pager does.
            private int lastPosition = 0;

            @Override
            public void onPageSelected(int position) {
                Logger.getLogger().i("mQuestionNavAdapter position---->" + position);
                // Only the page just left has its timer stopped.
                if (lastPosition != position && lastPosition < mFragments.size()) {
                    ((HomeworkDetailFragment) mFragments.get(lastPosition)).stopTime();
                }
                // Recorded after the stop, so the next selection stops this page.
                lastPosition = position;
                // Header labels follow the same rule as in initDatas, except that a question
                // without stxtpxbh shows its 1-based position; for example, page index 2 shows
                // "3".
                tv_st_score.setText("本题总分" + datas.get(position).getFz() + getString(R.string.score1));
                String hwTypeBycode1 = datas.get(position).getTmlx();
                String substring;
                if (!datas.get(position).getStxtpxbh().isEmpty()) {
                    if (!TextUtil.isEmpty(datas.get(position).getStxtpxbh())) {
                        String[] parts = datas.get(position).getStxtpxbh().split("\\.");
                        substring = parts.length > 1 ? parts[1] : "1";
                    } else {
                        substring = "1";
                    }
                    hwTypeBycode1 = datas.get(position).getPxbh() + "." + substring;
                    tv_st_type.setText(hwTypeBycode1 + " " + MaBiaoUtils.getHWTypeBycode(OnLineMarkForPersonActivity.this, datas.get(position).getTmlx()));
                } else {
                    tv_st_type.setText((position + 1) + " " + MaBiaoUtils.getHWTypeBycode(OnLineMarkForPersonActivity.this, hwTypeBycode1));
                }
                tv_st_index_num.setText("" + (position + 1));
                // Clears every grid selection and marks only this page, so grid and pager agree
                // whichever one started the change.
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


    private void initOnLineStudentHWFBPresenter() {
        // Creates the presenter, starts it and attaches the callback object; onDestroy stops it.
        mOnLineStudentHWFBPresenter = new OnLineStudentHWFBPresenter(this);
        mOnLineStudentHWFBPresenter.onCreate();
        mOnLineStudentHWFBPresenter.attachView(mOnLineStudentHWFBView);
    }

    private void initView() {
        /**
         * 右按钮
         */
        tvRight = (TextView) findViewById(R.id.tv_title_right_text);
        tvRight.setText("提交作业");
        tvRight.setOnClickListener(this);
        imgIcon = (ImageView) findViewById(R.id.title_right_text_icon);
        imgIcon.setVisibility(View.GONE);
        /**
         * 题数  自定义
         */
        rl_top_layout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        ll_num_layout = (LinearLayout) findViewById(R.id.ll_num_layout);
        ll_num_layout.setOnClickListener(this);
        tv_st_all_num = (TextView) findViewById(R.id.tv_st_all_num);
        tv_st_index_num = (TextView) findViewById(R.id.tv_st_index_num);
        tv_st_score = (TextView) findViewById(R.id.tv_st_score);
        tv_st_type = (TextView) findViewById(R.id.tv_st_type);
        /**
         * fragment viewpager
         */
        vp_mark_fragments = (ViewPager) findViewById(R.id.vp_mark_fragments);
        /**
         * 左按钮
         */
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        ll_left_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
        iv_title_left.setVisibility(View.VISIBLE);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(zymc);
        tv_title_text.setOnClickListener(this);
        ll_left_layout.setOnClickListener(this);
        // Submitting is offered unless tjzt is "2".
        if (!tjzt.equals("2")) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * buttonLeft is passed to CustomDialog before buttonRight, the reverse of this method's
     * parameter order. The dialog shows at once, and its buttons answer through doConfirm and
     * doCancel.
     */
    private void initDialog(String msg, int negativeBackground, String buttonRight, int textColorRight, String buttonLeft) {
        customDialog = new CustomDialog(this, msg, buttonLeft, buttonRight, negativeBackground, textColorRight);
        customDialog.setClicklistener(this);
        customDialog.show();
    }


    private void initPop() {
        // Paper picker that drops below the title text.
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_material_p, null);
        initTextRecyclerView(popView);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, lets PopupWindow close on outside touches on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Focus on the content view lets it receive the key events handled below.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first menu key-down is consumed, and it closes the popup; other keys
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initTextRecyclerView(View view) {
        rv_material = (RecyclerView) view.findViewById(R.id.rv_material);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_material.setLayoutManager(linearLayoutManager);
        rv_material.addItemDecoration(new DividerItemDecoration(this, 1));
        mHWTestAdapter = new HWTestAdapter(this);
        rv_material.setAdapter(mHWTestAdapter);
        mHWTestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View v, Object any, int position) {
                // Picking a paper renames the title, switches sjID and requests that paper, whose
                // reply rebuilds every page in initPaperData.
                if (sjList != null) {
                    tv_title_text.setText(sjList.get(position).getSjmc());
                }
                mPopupWindow.dismiss();
                sjID = mHWTestAdapter.getmDatas().get(position).getSjID();
                mOnLineStudentHWFBPresenter.getZXZYSJ(sjID);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Read-only state "2" leaves at once; otherwise finishPage may ask first.
        if (!tjzt.equals("2")) {
            finishPage();
        } else {
            finish();
            HWConfig.isOnLinShowDialog = false;
        }
    }

    private void finishPage() {
        // The flag lives in HWConfig, outside this activity; while it is set, leaving needs
        // confirmation with type 0.
        if (HWConfig.isOnLinShowDialog) {
            type = 0;
            initDialog("您有作业未提交，是否确定放弃提交？\"确定\"放弃提交返回到作业列表，\"取消\"停留在当前作业界面", 0, getString(R.string.sure), 0, getString(R.string.cancel));
        } else {
            finish();
            HWConfig.isOnLinShowDialog = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOnLineStudentHWFBPresenter.onStop();
    }

    @TargetApi(19)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left_layout) {
            type = 0;
            if (!tjzt.equals("2")) {
                finishPage();
            } else {
                finish();
                HWConfig.isOnLinShowDialog = false;
            }
        } else if (id == R.id.tv_title_text) {
            mPopupWindow.showAsDropDown(v, 0, 0, 1);
        } else if (id == R.id.ll_num_layout) {
            // The number grid drops below the top bar.
            mChildWindow.showAsDropDown(rl_top_layout);
        } else if (id == R.id.tv_title_right_text) {
            // 提交作业
            type = 1;
            submitDaan();
        }
    }

    /**
     * Walks every page, keeps answers with content for upload and counts unfinished questions.
     * With none unfinished it posts at once; otherwise a dialog's confirm posts the same daannr
     * through doConfirm. It does nothing before initDatas has run.
     */
    public void submitDaan() {
        if (mFragments == null) {
            return;
        }
        onAwsNum = 0;
        bddList = new ArrayList<>();
        for (int i = 0; i < mFragments.size(); i++) {
            BddaanListEntity bddaanListEntity = ((HomeworkDetailFragment) mFragments.get(i)).getmLocalAnswer();
            if (!TextUtil.isEmpty(bddaanListEntity.getDaannr())) {
                bddList.add(bddaanListEntity);
            }
            // 统计未完成的题数
            StListEntity mStListEntity = ((HomeworkDetailFragment) mFragments.get(i)).getmStListEntity();
            // For tmlx "02", a question counts as unfinished only when its answer is made of
            // nothing but "<br />" tags, e.g. "<br /><br />"; an empty answer is not counted.
            // Other types count when the question's hdda is empty.
            if (((HomeworkDetailFragment) mFragments.get(i)).getmStListEntity().getTmlx().equals("02")) {
                if (!TextUtil.isEmpty(((HomeworkDetailFragment) mFragments.get(i)).getmLocalAnswer().getDaannr()) && TextUtil.isEmpty(((HomeworkDetailFragment) mFragments.get(i)).getmLocalAnswer().getDaannr().replace("<br />", ""))) {
                    onAwsNum += 1;
                }
            } else {
                if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                    onAwsNum += 1;
                }
            }
        }
        DaannrEntity daannrEntity = new DaannrEntity();
        daannrEntity.setBddaanList(bddList);
        // Gson serialises the DaannrEntity that holds bddList, and the string is kept in the field
        // for a later confirm.
        daannr = new Gson().toJson(daannrEntity);
        Log.d("daannr", daannr);
        if (onAwsNum == 0) {
            mOnLineStudentHWFBPresenter.postZXZYDAAN(zyID, xsID, fbdxID, daannr);
        } else {
            // For example, two unfinished pages give a prompt with the count 2 and buttons to
            // submit or go back to the questions.
            initDialog("还有" + onAwsNum + "道题未完成，是否提交？", 0, "提交", 0, "回去做题");
            customDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 读取屏幕宽高
    private void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size of the whole display, read from the resources' metrics.
        DisplayMetrics dmp = getResources().getDisplayMetrics();
        screenHeight = dmp.heightPixels;
        screenWidth = dmp.widthPixels;
    }


    /**
     * 初始化题号选择 popupwindow
     */
    private void initNumPop() {
        View childWindow = LayoutInflater.from(this).inflate(R.layout.pop_child_list_p, null);
        rv_num = (RecyclerView) childWindow.findViewById(R.id.rv_child);
        // Five question numbers per row, spaced 5dp apart; the padding is in raw pixels.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rv_num.setLayoutManager(manager);
        rv_num.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        rv_num.setPadding(20, 20, 20, 20);
        mNumAdapter = new TopicNumAdapter(this, callBack);
        rv_num.setAdapter(mNumAdapter);
        // Sized to the whole screen, so initScreenWidth must have run first.
        mChildWindow = new RepairPopupWindow(childWindow, screenWidth, screenHeight, true);
        mChildWindow.setTouchable(true);
        mChildWindow.setOutsideTouchable(true);
        mChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        /**
         * 点击其他地方消失<br>
         */
        childWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mChildWindow != null && mChildWindow.isShowing()) {
                    mChildWindow.dismiss();
                }
                return false;
            }
        });
        mChildWindow.getContentView().setFocusableInTouchMode(true);
        mChildWindow.getContentView().setFocusable(true);
    }

    /**
     * Converts density-independent pixels with the display density and truncates; e.g. 5dp at
     * density 1.5 is 7.5, returned as 7.
     */
    private int dp2px(float dp) {
        int px = 0;
        TypedValue typedValue = new TypedValue();
        typedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        px = (int) (typedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
        return px;
    }


    /**
     * Tapping a grid number marks only that number, moves the pager there and closes the grid;
     * when the page changes, onPageSelected updates the header.
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {

        @Override
        public void OnItemClickListener(View v, Object any, int position) {
            if (mNumAdapter != null) {
                List<StListEntity> datas = mNumAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setIsSelect(false);
                }
                datas.get(position).setIsSelect(true);
                mNumAdapter.setDatas(datas);
                if (vp_mark_fragments != null) {
                    vp_mark_fragments.setCurrentItem(position);
                    mChildWindow.dismiss();
                }
            }
        }
    };

    /**
     * 跳转到下一页，如果是最后一题就提交
     *
     * @param isSubmit 最后一题时是否提交
     */
    public void toNextPage(boolean isSubmit) {
        // Past the last page it sets type 1, so any dialog that submitDaan opens confirms as a
        // submit; with isSubmit false, nothing else happens.
        int mCurrentItem = vp_mark_fragments.getCurrentItem();
        int maxPage = mFragments.size();
        if (mCurrentItem + 1 < maxPage) {
            vp_mark_fragments.setCurrentItem(mCurrentItem + 1);
            Log.d("getCurrentItem", vp_mark_fragments.getCurrentItem() + "");
        } else {
            type = 1;
            if (isSubmit) {
                submitDaan();
            }
        }
    }

    @Override
    public void doConfirm() {
        // Type 0 confirms leaving: clear the shared flag and finish. Otherwise post the daannr
        // built by the last submitDaan.
        if (type == 0) {
            HWConfig.isOnLinShowDialog = false;
            customDialog.dismiss();
            finish();
        } else {
            mOnLineStudentHWFBPresenter.postZXZYDAAN(zyID, xsID, fbdxID, daannr);
            customDialog.dismiss();
        }
    }

    @Override
    public void doCancel() {
        customDialog.dismiss();
    }

}
