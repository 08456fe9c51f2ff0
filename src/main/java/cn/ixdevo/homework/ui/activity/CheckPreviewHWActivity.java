/*
 * Shows a teacher one preview assignment. It is split into a file tab and two exercise tabs (basic
 * and extended), each backed by a fragment inside ly_fragment_content. onCreate reads the
 * assignment id, status and student id from the intent extras. It then builds the views and
 * fragments, and only after that starts the presenter request. When the response arrives, the file
 * list goes to the data fragment, and each exercise entry is routed by its code to the basic or
 * extended fragment. Radio selection swaps the visible fragment and hands the selected exercise
 * fragment the drawer, the shared question-number grid and two counter TextViews.
 */
package cn.ixdevo.homework.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.LxListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PrepMessageEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.PrepMessagePresenter;
import cn.ixdevo.homework.service.view.PrepDetailView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.TopicNumAdapter;
import cn.ixdevo.homework.ui.fragment.PrepDataFragment;
import cn.ixdevo.homework.ui.fragment.PrepExerciseFragment;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.List;

/**
 * <pre>
 *     desc   : 教师端预习Activity
 * </pre>
 */

public class CheckPreviewHWActivity extends BaseActivity  {

    /**
     * 教师端预习查看需要的控件
     */
    private PrepMessagePresenter mPrepMessagePresenter;

    /**
     * These fragments are created lazily by the first setFragment call; initView makes that call
     * before the request starts, so the success callback can use them without null checks.
     */
    private PrepExerciseFragment mBaseExerciseFragment;
    private PrepExerciseFragment mExpandExerciseFragment;
    private PrepDataFragment mPrepDataFragment;
    /**
     * One adapter is shared by both exercise fragments; setFragment hands it to whichever exercise
     * tab is shown, and the item callback updates its selection flags.
     */
    private TopicNumAdapter mNumAdapter;

    private ImageView iv_title_left;
    private ImageView iv_title_right;
    private RadioGroup rg_prep_title;
    private LinearLayout ly_fragment_content;
    private LinearLayout ll_no_data_icon;
    private LinearLayout ll_second_title;

    private RecyclerView rv_homework_correct_dp_que_list;
    private DrawerLayout drawer_layout;
    /**
     * Both lists stay null until the response arrives; files is read in setFragment only once
     * isDone is true.
     */
    private List<LxListEntity> mLxList;
    private List<ZlListEntity> files;

    private TextView tv_count_num;
    private TextView tv_current_que;
    //ksysID考试id
    private String ksysID = "";
    /**
     * Like xsID, passed unchanged with each exercise entry to the exercise fragments.
     */
    private String tjzt;
    private boolean isDone = false;//判断数据请求回来没有 没有控制显示问题
    private String xsID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_prep_exercise_draw);

        // With no extras, ksysID stays the empty string and tjzt and xsID stay null; the request
        // is still sent.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            ksysID = mBundle.getString("zyID");
            tjzt = mBundle.getString("tjzt");
            xsID = mBundle.getString("xsID");
        }
        // Order matters: initView creates the fragments that the presenter's success callback
        // writes into.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        // mPrepDetailView is a field initializer, so it is already assigned when attachView
        // receives it here.
        mPrepMessagePresenter = new PrepMessagePresenter(this);
        mPrepMessagePresenter.onCreate();
        mPrepMessagePresenter.attachView(mPrepDetailView);
        mPrepMessagePresenter.getKSYXXX(ksysID); // 请求数据
    }

    /**
     * 教师批改的预习数据单独获取
     */
    private PrepDetailView mPrepDetailView = new PrepDetailView() {

        @Override
        public void onGetMessageSuccess(PrepMessageEntity entity) {
            // Kept in a field so setFragment can re-derive the empty state when the file tab is
            // selected again later.
            files = entity.getYxxx().getZlList();
            isDone = true;
            // The empty layout is switched here whatever tab is current; selecting an exercise tab
            // calls hideEmpty again.
            if (files.size() == 0) {
                showEmpty();
            } else {
                hideEmpty();
                //传值到预习数据Fragment
                mPrepDataFragment.getFiles(files);
            }
            //传练习列表到基础练习fragment
            mLxList = entity.getYxxx().getLxList();
            // Only lists of exactly one or two entries are routed. A single entry reaches the
            // basic fragment only when its code equals ksyxlxbm_basis; for example, a list holding
            // only an extension entry is skipped here and handled by the block below.
            if (mLxList != null && mLxList.size()==1) {
                if (mLxList.get(0).getLxbm()!= null
                        && mLxList.get(0).getLxbm().equals(MaBiaoUtils.ksyxlxbm_basis)) {
                    mBaseExerciseFragment.getDataCallBack.getData(mLxList.get(0), tjzt,xsID);
                    //传文件信息给预习练习Fragment
                    mBaseExerciseFragment.filesCallBack.getFiles(files);
                }
            }else if(mLxList != null && mLxList.size()==2){
                // With two entries each is checked by its code, so order does not matter: for
                // [extension, basis], index 1 is sent here.
                for (int i = 0; i < mLxList.size(); i++) {
                    if (mLxList.get(i).getLxbm() != null
                            && mLxList.get(i).getLxbm().equals(MaBiaoUtils.ksyxlxbm_basis)) {
                        mBaseExerciseFragment.getDataCallBack.getData(mLxList.get(i), tjzt,xsID);
                        //传文件信息给预习练习Fragment
                        mBaseExerciseFragment.filesCallBack.getFiles(files);
                    }
                }
            }
            //传练习列表到延伸练习fragment
            if (mLxList != null && mLxList.size()==1) {
                // Same routing as above for the extended fragment, matched on ksyxlxbm_extension.
                if (mLxList.get(0).getLxbm()!= null
                        && mLxList.get(0).getLxbm().equals(MaBiaoUtils.ksyxlxbm_extension)) {
                    mExpandExerciseFragment.getDataCallBack.getData(mLxList.get(0), tjzt,xsID);
                    //传文件信息给预习练习Fragment
                    mExpandExerciseFragment.filesCallBack.getFiles(files);
                }
            }else if(mLxList != null && mLxList.size()==2){
                for (int i = 0; i < mLxList.size(); i++) {
                    if (mLxList.get(i).getLxbm() != null
                            && mLxList.get(i).getLxbm().equals(MaBiaoUtils.ksyxlxbm_extension)) {
                        mExpandExerciseFragment.getDataCallBack.getData(mLxList.get(i), tjzt,xsID);
                        //传文件信息给预习练习Fragment
                        mExpandExerciseFragment.filesCallBack.getFiles(files);
                    }
                }
            }
        }
        @Override
        public void onError(String error) {
            // Only a short toast is shown; isDone stays false, so setFragment leaves the empty
            // layout untouched.
            AFNotify.Toast(CheckPreviewHWActivity.this, error, Toast.LENGTH_SHORT);
        }

        @Override
        public void onGetPrepDetailSuccess(PreviewTestEntity entity) {

        }
    };


    @Override
    public void onBackPressed() {
        // A first back press closes the end drawer; only when it is closed does back leave the
        // screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        ly_fragment_content = (LinearLayout) findViewById(R.id.ly_fragment_content);
        ll_no_data_icon = (LinearLayout) findViewById(R.id.ll_no_data_icon);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        rg_prep_title = (RadioGroup) findViewById(R.id.rg_prep_title);
        ll_second_title = (LinearLayout) findViewById(R.id.ll_second_title);
        tv_current_que = (TextView) findViewById(R.id.tv_current_que);
        tv_count_num = (TextView) findViewById(R.id.tv_count_num);

        // The second title row is always visible on this screen.
        ll_second_title.setVisibility(View.VISIBLE);
        // Must run before any exercise tab is selected, since setFragment passes mNumAdapter to
        // the exercise fragments.
        initTitleView();
        // Assigned before setFragment runs because exercise tabs hand this drawer to their
        // fragment.
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        rg_prep_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the checked RadioButton's id; an id matching none of the three tabs
                // leaves every fragment hidden.
                setFragment(checkedId);
            }
        });

        iv_title_left.setOnClickListener(listener);
        // First call adds all three fragments in one transaction and shows the file fragment;
        // isDone is false here, so the empty layout is not changed.
        setFragment(R.id.rb_preview_files);

        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        // The right title icon only closes the drawer; it never opens it.
        iv_title_right.setOnClickListener(closeDrawLayout);

    }

    /**
     * 空页面需要显示的图片和文字信息
     */
    public void showEmpty() {
        // Hides the whole fragment container, so whichever tab is showing disappears behind the
        // no-data layout.
        ly_fragment_content.setVisibility(View.GONE);
        ll_no_data_icon.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {

        ly_fragment_content.setVisibility(View.VISIBLE);
        ll_no_data_icon.setVisibility(View.GONE);

    }


    private void initTitleView() {
        rv_homework_correct_dp_que_list = (RecyclerView) findViewById(R.id.rv_homework_correct_dp_que_list);
        // Question numbers are laid out five to a row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 5);
        rv_homework_correct_dp_que_list.setLayoutManager(mLayoutManager);
        mNumAdapter = new TopicNumAdapter(this, callBack);
        rv_homework_correct_dp_que_list.setAdapter(mNumAdapter);
    }


    private View.OnClickListener closeDrawLayout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                drawer_layout.closeDrawer(GravityCompat.END);
            }
        }
    };

    /**
     * 作业练习列表的点击事件，点击之后的显示和再本次列表的选择
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object data, int position) {
            // Every item's flag is cleared and then only the clicked one is set, so exactly one
            // number stays selected. The list is then set back into the adapter.
            final List<StListEntity> datas = mNumAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setIsSelect(false);
            }
            datas.get(position).setIsSelect(true);

            if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                drawer_layout.closeDrawer(GravityCompat.END);
            }
            mNumAdapter.setDatas(datas);
            // Child index 1 is treated as the basic tab and index 2 as the extended tab. If the
            // file tab is checked, the click only updates the grid and drawer.
            if (((RadioButton) rg_prep_title.getChildAt(1)).isChecked()) {
                Logger.getLogger().i(((RadioButton) rg_prep_title.getChildAt(1)).getText().toString());
                mBaseExerciseFragment.showCurrentItem.setPosition(position); //显示当前的要刷新的item
            } else if (((RadioButton) rg_prep_title.getChildAt(2)).isChecked()) {
                mExpandExerciseFragment.showCurrentItem.setPosition(position);//显示当前的要刷新的item
                Logger.getLogger().i(((RadioButton) rg_prep_title.getChildAt(2)).getText().toString());
            }
        }
    };


    /**
     * Shape of the callbacks exposed by the exercise fragments: file list, exercise entry with
     * status and student id, and a question position to display.
     */
    public interface GetFilesCallBack{
        void getFiles(List<ZlListEntity> files);
    }

    /**
     * 传练习Bean给练习布局
     */
    public interface GetDataCallBack  {
        void getData(LxListEntity lxEntity, String studentZt, String StudentId);
    }

    /**
     * 数据的刷新
     */
    public interface ShowCurrentItem {
        void setPosition(int position);
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left title icon leaves the screen directly, without checking the drawer.
            finish();
        }
    };

    /**
     * Each call hides all three fragments, adds any not yet created (hidden), and then shows the
     * one for resId. For example, choosing rb_more_practice hides all three, shows the extended
     * fragment, and then calls its getDataForNet again. Every later selection repeats that load.
     */
    @SuppressLint("NewApi")
    private void setFragment(int resId) {
        // 1.获取Fragment的管理者对象
        FragmentManager manager = getSupportFragmentManager();
        // 2.开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        // 3.添加或隐藏
        //3.1 判断预习数据是否有值 没有进行添加有就隐藏
        if (mPrepDataFragment != null) {
            transaction.hide(mPrepDataFragment);
        } else {
            mPrepDataFragment = new PrepDataFragment(this);
            transaction.add(R.id.ly_fragment_content, mPrepDataFragment).hide(mPrepDataFragment);
        }
        //3.2 判断基础预习练习是否有值 没有进行添加有就隐藏
        if (mBaseExerciseFragment != null) {
            transaction.hide(mBaseExerciseFragment);
        } else {
            mBaseExerciseFragment = new PrepExerciseFragment(this);
            transaction.add(R.id.ly_fragment_content, mBaseExerciseFragment).hide(mBaseExerciseFragment);
        }
        //3.3 判断扩展预习练习是否有值 没有进行添加有就隐藏
        if (mExpandExerciseFragment != null) {
            transaction.hide(mExpandExerciseFragment);
        } else {
            mExpandExerciseFragment = new PrepExerciseFragment(this);
            transaction.add(R.id.ly_fragment_content, mExpandExerciseFragment).hide(mExpandExerciseFragment);
        }
        if (resId == R.id.rb_preview_files) {//显示预习数据
            transaction.show(mPrepDataFragment);
            // Before the response arrives, the container keeps its current visibility; afterwards
            // an empty file list switches to the no-data layout.
            if (isDone) {
                if (files.size() == 0) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }
        } else if (resId == R.id.rb_basical_practice) {//显示基础练习
            transaction.show(mBaseExerciseFragment);
            // Exercise tabs always show the container, even when the file list came back empty.
            hideEmpty();
            mBaseExerciseFragment.getDataForNet();
            mBaseExerciseFragment.setmNumAdapter(mNumAdapter, drawer_layout);// 给作业数目列表传值
            mBaseExerciseFragment.setmSubmitNum(tv_current_que); //传递学生提交作业的页面使用
            mBaseExerciseFragment.setmCountNum(tv_count_num);
        } else if (resId == R.id.rb_more_practice) { //显示扩展练习
            transaction.show(mExpandExerciseFragment);
            hideEmpty();
            mExpandExerciseFragment.getDataForNet();
            mExpandExerciseFragment.setmNumAdapter(mNumAdapter, drawer_layout);
            mExpandExerciseFragment.setmSubmitNum(tv_current_que);
            mExpandExerciseFragment.setmCountNum(tv_count_num);
        }
        // 4.提交事务
        transaction.commit();
    }

}
