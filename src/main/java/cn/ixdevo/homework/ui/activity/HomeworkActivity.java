/*
 * Teacher homework home screen: it shows a paged, pull-to-refresh list of assigned homework and a
 * drop-down grid for filtering by subject. A subclass must set context and jsID, then call
 * initHomeworkPresenter, initPop, initView, setRecyclerView and setListener in that order, and
 * then request the teacher's subjects. Replies come back through mHomeworkIndexView: the subject
 * reply fills the popup grid and requests the first page. Each page reply appends to the shared
 * data list, whose paging cursors feed the next request. Refresh, subject choice and return from
 * the offline-homework screen all reset the cursors, clear data and start again from the first
 * page.
 */
package cn.ixdevo.homework.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.HomeworkForTeacher;
import cn.ixdevo.appsupport.interfaces.entity.homework.KmListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.SubjectEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZyListEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.HomeworkIndexPresenter;
import cn.ixdevo.homework.service.view.HomeworkIndexView;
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

/**
 * @description: 作业首页，包含科目筛选
 */
public class HomeworkActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.ICallBack {
    /**
     * The callbacks and init methods read this field but never assign it, so it must be set before
     * initHomeworkPresenter runs.
     */
    public Context context;
    protected DisplayMetrics dm;

    /**
     * onActivityResult checks only this code and refreshes the list whatever the result code is.
     */
    private static int OPEN_MAKE_UNLINE_HW_REQUEST_CODE = 110;


    //添加下拉刷新控件
    protected PullToRefreshRecyclerView rv_homework_index_list;
    //右上角添加作业按钮
    protected ImageView iv_title_right;
    protected ImageView iv_title_text_icon;
    private ImageView iv_title_left;

    protected TextView tv_title_text;
    protected TextView tv_pop_subject;

    protected IndexHomeworkAdapter adapter;
    protected SubjectAdapter mSubjectAdapter;

    protected LinearLayout.LayoutParams layoutParams;

    //得到布置的作业信息
    protected List<ZyListEntity> data = new ArrayList<ZyListEntity>();
    //老师id
    protected String jsID = "";
    //默认开始请求条目位置
    protected int startNum = 0;
    //科目ID
    protected String mKmID = "all";
    //已发布作业开始位置
    protected String mHomeworkStart = "0";
    //待布置开始位置
    protected String mPrepStart = "0";
    protected RecyclerView rv_subject;

    public HomeworkIndexPresenter mHomeworkIndexPresenter;

    protected LinearLayout lly_pop;

    protected PopupWindow mPopupWindow;

    //布置作业主界面展示请求
    protected HomeworkIndexView mHomeworkIndexView = new HomeworkIndexView() {
        // A page reply re-enables scrolling and ends both the refresh and load-more indicators
        // before it merges rows, so the list is never left locked.
        @Override
        public void onSuccess(HomeworkForTeacher zyListEntity) {
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnLoadMoreComplete();
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.setSwipeEnable(true);
            // The server sends back both start cursors, and every later getBJKBList call passes
            // them on unchanged along with startNum, until a reset sets them back to "0".
            mHomeworkStart = zyListEntity.getZyqs();
            mPrepStart = zyListEntity.getYxqs();
            // A null or empty page ends load-more and shows whatever rows data still holds.
            if (null == zyListEntity.getZyList() || zyListEntity.getZyList().size() == 0) {
                adapter.setData(data);
                rv_homework_index_list.onFinishLoading(false, false);
            } else {
                //设置数据
                data.addAll(zyListEntity.getZyList());
                adapter.setData(data);
                // This differs from the empty branch only in the first flag, which is true after a
                // non-empty page.
                rv_homework_index_list.onFinishLoading(true, false);
            }
        }

        @Override
        public void onGetSubSuccess(SubjectEntity subjectEntity) {
            // The subject reply replaces subData, resets every entry to unselected, and only then
            // triggers the first homework request, so the list loads after the subjects.
            llm.setScrollEnabled(true);
            subData = subjectEntity.getKmList();
            Logger.getLogger().i("" + subData.size());
            for (int i = 0; i < subData.size(); i++) {
                subData.get(i).setIsSelected(false);
            }
            // The scan looks for an entry whose id is "other" or empty; if one exists, no second
            // "other" entry is added.
            boolean flag = false;
            for (int i = 0; i < subData.size(); i++) {
                if (subData.get(i).getKmID().equals("other") || subData.get(i).getKmID().equals("")) {
                    flag = true;
                    break;
                }
            }

            // For example, a reply with subjects A and B and no "other" becomes A, B, other, which
            // gives the popup one extra cell.
            if (!flag) {
                KmListEntity mKmListEntity = new KmListEntity();
                //添加其他选项
                mKmListEntity.setKmID("other");
                mKmListEntity.setIsSelected(false);
                subData.add(mKmListEntity);
            }
            mSubjectAdapter.setSubjectData(subData);
            // Rows are cleared before the first page so a repeated subject reply does not append
            // duplicates.
            data.clear();
            //请求作业列表
            mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20", mKmID, mHomeworkStart, mPrepStart);
            // The raw reply is cached as JSON under "subjectInfo", and onDestroy blanks that key.
            SPStore.putString(context, "subjectInfo", new Gson().toJson(subjectEntity));
        }

        @Override
        public void onError(String message) {
            // On failure the rows already in data stay on screen, loading ends without a further
            // page, and the message is shown as a toast.
            llm.setScrollEnabled(true);
            rv_homework_index_list.setOnRefreshComplete();
            rv_homework_index_list.onFinishLoading(false, false);
            Logger.getLogger().i(message);
            adapter.setData(data);
            AFNotify.Toast(context, message, Toast.LENGTH_SHORT);
        }
    };


    //主界面科目下拉弹出框回调函数
    protected BaseRecyclerViewAdapter.ICallBack subListener = new BaseRecyclerViewAdapter.ICallBack() {
        // Handles taps in the subject popup. Adapter position 0 is the header cell meaning all
        // subjects, and position n maps to subjectData index n - 1.
        @Override
        public void OnItemClickListener(View parent, Object item, int position) {
            Logger.getLogger().i("position--->>>" + position);
            // This is the adapter's own list, so changing the selection flags here changes what
            // the grid draws after setSubjectData.
            List<KmListEntity> subjectData = mSubjectAdapter.getSubjectData();
            for (int i = 0; i < subjectData.size(); i++) {
                subjectData.get(i).setIsSelected(false);
            }
            // The header is styled as unselected first and restyled as selected only in the
            // all-subjects branch.
            View headerView = mSubjectAdapter.getHeaderView();
            headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.textColorLight));
            // For the header, the title reverts to the default text, the filter becomes "all", and
            // the paging state is reset before the first page is requested.
            if (position == 0) {
                tv_title_text.setText(getResources().getString(R.string.index_title_text));
                mPopupWindow.dismiss();
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                mKmID = "all";
                data.clear();
                mSubjectAdapter.setSubjectData(subjectData);
                headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
                tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
                //请求作业列表
                mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20", mKmID, mHomeworkStart, mPrepStart);
            } else {
                // For example, a tap at position 3 reads subjectData index 2, shows its name in
                // the title, filters by its id, and marks it as the only selected entry.
                tv_title_text.setText(MaBiaoUtils.getSubjectForCode(context, subjectData.get(position - 1).getKmID()));
                mPopupWindow.dismiss();
                mKmID = subjectData.get(position - 1).getKmID();
                subjectData.get(position - 1).setIsSelected(true);
                mSubjectAdapter.setSubjectData(subjectData);
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                data.clear();
                //请求作业列表
                mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20", mKmID, mHomeworkStart, mPrepStart);
            }
        }
    };
    /**
     * Created in setRecyclerView. Refresh turns its scrolling off, and every presenter callback
     * turns it back on.
     */
    protected CustomLinearLayoutManager llm;

    /**
     * The presenter is created and bound to mHomeworkIndexView here, so every getBJKBList or
     * getJSKM call must come after this method.
     */
    public void initHomeworkPresenter() {
        mHomeworkIndexPresenter = new HomeworkIndexPresenter(context);
        mHomeworkIndexPresenter.onCreate();
        mHomeworkIndexPresenter.attachView(mHomeworkIndexView);
    }


    //下拉科目选择框
    @TargetApi(4)
    public void initPop() {
        // This must run before initView, because initView sets the subject adapter on rv_subject,
        // which is created here.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_index, null);
        lly_pop = (LinearLayout) contentView.findViewById(R.id.lly_pop);
        rv_subject = (RecyclerView) contentView.findViewById(R.id.rv_subject);
        // The subject grid has three columns.
        GridLayoutManager gm = new GridLayoutManager(context, 3);
        rv_subject.setLayoutManager(gm);
        rv_subject.addItemDecoration(new DividerGridItemDecoration(context));

        // 宽度占满屏幕，高度自适应
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置空背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
    }


    //设置监听
    public void setListener() {
        // This needs mSubjectAdapter from initView, and so it runs after it.
        iv_title_right.setOnClickListener(this);
        tv_title_text.setOnClickListener(this);
        mSubjectAdapter.setOnItemClickListener(subListener);
    }

    /**
     * @description 设置作业列表
     */
    public void setRecyclerView() {
        /**
         * 首页已发布作业显示
         */
        llm = new CustomLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_homework_index_list.setLayoutManager(llm);
        // The activity acts both as the adapter's callback and as its item-click listener, so row
        // taps reach OnItemClickListener below.
        adapter = new IndexHomeworkAdapter(context, this);
        adapter.setOnItemClickListener(this);
        rv_homework_index_list.setAdapter(adapter);
        DemoLoadMoreView demoLoadMoreView = new DemoLoadMoreView(context, rv_homework_index_list.getRecyclerView());
        demoLoadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        demoLoadMoreView.setLoadMorePadding(100);
        rv_homework_index_list.setLoadMoreFooter(demoLoadMoreView);
        // Pull-to-refresh keeps the current subject filter (mKmID) but restarts paging from zero
        // with an empty list.
        rv_homework_index_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHomeworkStart = "0";
                mPrepStart = "0";
                startNum = 0;
                data.clear();
                // Scrolling stays off until onSuccess or onError runs.
                llm.setScrollEnabled(false);
                //请求之前已经选择的科目
                mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20",
                        mKmID, mHomeworkStart, mPrepStart);
            }
        });
        rv_homework_index_list.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // startNum moves forward in fixed steps that match the page size "20": the first
                // page uses 0, then each load-more uses 20, 40 and so on, and it returns to 0 on
                // any reset.
                startNum += 20;
                mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20", mKmID, mHomeworkStart, mPrepStart);
            }
        });
        rv_homework_index_list.setLoadmoreString(getString(R.string.demo_loadmore));
        rv_homework_index_list.setSwipeEnable(true);
    }

    /**
     * @param sffb 是否显示右上角添加按钮
     * @description 界面控件初始化
     */
    public void initView(boolean sffb) {
        // This depends on rv_subject from initPop. The sffb flag only sets whether the add button
        // is visible, and its click listener is attached either way.
        rv_homework_index_list = (PullToRefreshRecyclerView) findViewById(R.id.rv_homework_index_list);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        if (sffb) {
            iv_title_right.setVisibility(View.VISIBLE);
        } else {
            iv_title_right.setVisibility(View.GONE);
        }
        iv_title_right.setImageResource(R.drawable.add_file);
        iv_title_right.setOnClickListener(this);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(getResources().getString(R.string.index_title_text).toString());
        iv_title_text_icon = (ImageView) findViewById(R.id.iv_title_text_icon);
        iv_title_text_icon.setVisibility(View.VISIBLE);

        // The subject adapter's header cell is the all-subjects entry. It starts out in the
        // selected style, white text on the title colour, because mKmID starts as "all".
        mSubjectAdapter = new SubjectAdapter(context);
        View headerView = LayoutInflater.from(context).inflate(R.layout.hreader_subject, null);
        tv_pop_subject = (TextView) headerView.findViewById(R.id.tv_pop_subject);
        tv_pop_subject.setTextColor(ContextCompat.getColor(context, R.color.white));
        mSubjectAdapter.setHeaderView(headerView);
        mSubjectAdapter.getHeaderView().setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
        rv_subject.setAdapter(mSubjectAdapter);

    }

    @Override
    public void onClick(View v) {
        // A title tap opens the subject popup below the title. The right icon opens the
        // offline-homework screen for a result. The left icon closes this screen.
        int id = v.getId();
        if (id == R.id.tv_title_text) {
            // 下拉式呈现窗口显示的控件对象
            mPopupWindow.showAsDropDown(v);
        } else if (id == R.id.iv_title_right) {
            //打开离线作业页面
            Intent intent = new Intent(context, SetNotOnLineHomeworkActivity.class);
            Bundle bundle = new Bundle();
            // subData is set only by the subject reply, and the same list is passed on as the
            // "subject" extra.
            bundle.putSerializable("subject", (Serializable) subData);
            bundle.putString("jsID", jsID);
            intent.putExtras(bundle);
            startActivityForResult(intent, OPEN_MAKE_UNLINE_HW_REQUEST_CODE);
        } else if (id == R.id.iv_title_left) {
            finish();
        }
    }

    protected List<KmListEntity> subData;

    /**
     * @param view
     * @param data
     * @description 首页布置的任务展示列表点击事件, 打开布置的内容。
     */
    @Override
    public void OnItemClickListener(View view, Object data, int position) {
        // The position is used directly as an index into data, so the adapter's rows must stay in
        // the same order as data.
        String zylx = this.data.get(position).getZylx();//作业类型
        String zyxz = this.data.get(position).getZyxz();
        String zyID = this.data.get(position).getZyID();
        String fbdxlx = this.data.get(position).getFbdxlx();
        String fbdxID = this.data.get(position).getFbdxID();
        String zymc = this.data.get(position).getZymc();//作业名称
        String zyfl = this.data.get(position).getZyfl();//布置状态
        String fbdxmc = this.data.get(position).getFbdxmc();//发布对象名称

        //封装好数据，跳转至提交作业页面
        Intent intent = new Intent(context, SubmissionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Zylx", zylx);
        bundle.putString("Zyxz", zyxz);
        bundle.putString("zyID", zyID);
        bundle.putString("fbdxlx", fbdxlx);
        bundle.putString("fbdxID", fbdxID);

        bundle.putString("jsID", jsID);
        bundle.putString("fbdxmc", fbdxmc);

        //判断是线上还是线下的。
        if (TextUtils.isEmpty(zylx)) {
            // When the homework type is empty, the name sent is taken from getKsms instead of
            // getZymc.
            bundle.putString("zymc", this.data.get(position).getKsms());
        } else {
            bundle.putString("zymc", zymc);
        }

        bundle.putString("tjzt", zyfl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may be null if a subclass returned before initHomeworkPresenter, so it is
        // checked before being stopped.
        if (mHomeworkIndexPresenter != null) {
            mHomeworkIndexPresenter.onStop();
        }
        // The subject cache written by onGetSubSuccess is cleared when the screen is destroyed.
        SPStore.putString(context, "subjectInfo", "");
        mHomeworkStart = "0";//已发布作业开始位置
        mPrepStart = "0";//待布置开始位置
        mKmID = "all";
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        上个页面回传的数据
     * @description 从离线作业页面返回后刷新作业界面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return under the offline-homework request code reloads the list, whether or not
        // anything was created.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_MAKE_UNLINE_HW_REQUEST_CODE) {
            refreshList();
        }
    }

    /**
     * Like pull-to-refresh, this keeps the chosen subject, zeroes all three cursors, clears rows
     * and locks scrolling until the reply arrives.
     */
    public void refreshList() {
        mHomeworkStart = "0";//已发布作业开始位置
        mPrepStart = "0";//待布置开始位置
        startNum = 0;
        data.clear();
        llm.setScrollEnabled(false);
        //请求作业列表
        mHomeworkIndexPresenter.getBJKBList(jsID, "" + startNum, "20", mKmID, mHomeworkStart, mPrepStart);
    }
}
