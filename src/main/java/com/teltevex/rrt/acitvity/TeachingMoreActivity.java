/*
 * Shows a pull-to-refresh, paged list of teaching-research items. Tapping an item hands the stored
 * login name and password to OpenAppUtil to launch a separate app. init reads the saved
 * credentials, sets up refresh and load-more, builds the adapter and loads the first page. Every
 * request goes through initData with the shared homeTeachingBean, whose start value moves in steps
 * of 20. The isLoad flag tells the callback whether to append rows or replace them, and whether to
 * undo the step on failure.
 */
package com.teltevex.rrt.acitvity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HomeTeachAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.HomeTeachingBean;
import com.teltevex.rrt.bean.request.HomeTeachingrBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.OpenAppUtil;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class TeachingMoreActivity extends BaseActivity {

    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.rv_Teaching)
    RecyclerView rvTeaching;
    @BindView(R.id.sr_teaching)
    SmartRefreshLayout srTeaching;
    @BindView(R.id.ps_Teaching)
    PageStatus ps_Teaching;
    /**
     * True while the request in flight is a load-more: rows are appended and start is rolled back
     * on failure. False for the first load and for refresh.
     */
    private boolean isLoad = false;
    private LinearLayoutManager teach_linearLayoutManager;
    private HomeTeachAdapter homeTeachAdapter;
    private HomeTeachingrBean homeTeachingBean;
    private SharedPreferencesHelper instance;
    /**
     * Read once in init from SharedPreferencesHelper, defaulting to "" when nothing is stored.
     * They are used only in the item click map.
     */
    private String rrt_login_name, rrt_login_pass;

    @Override
    protected void init() {
        instance = SharedPreferencesHelper.getInstance();
        rrt_login_name = (String) instance.getData("rrt_login_name", "");
        rrt_login_pass = (String) instance.getData("rrt_login_pass", "");
        // Start is the second argument, "1", and is the value refresh and load-more change. The
        // third, "20", matches their step of 20.
        homeTeachingBean = new HomeTeachingrBean("01", "1", "20");
        newPublicTvTitle.setText("教研");
        newPublicSendTalkText.setVisibility(View.GONE);

        srTeaching.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoad = false;
                // Refresh restarts from offset 1 so the response replaces the whole list.
                homeTeachingBean.setStart("1");
                initData(homeTeachingBean);
            }
        });
        srTeaching.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoad = true;
                // Moves to the next page, for example "1" to "21". parseInt throws if start is not
                // numeric.
                int start = Integer.parseInt(homeTeachingBean.getStart()) + 20;
                homeTeachingBean.setStart(start + "");
                initData(homeTeachingBean);
            }
        });
        // The adapter is built before the first request because the success callback writes into
        // it.
        initAdapter();
        initData(homeTeachingBean);
    }

    @OnClick(R.id.new_public_talk_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Vertical list backed by HomeTeachAdapter with a scale-in animation replayed on every bind. A
     * tap on any row takes the same action.
     */
    private void initAdapter() {
        teach_linearLayoutManager = new LinearLayoutManager(this);
        teach_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeTeachAdapter = new HomeTeachAdapter(R.layout.home_teach_itemlayout);
        rvTeaching.setLayoutManager(teach_linearLayoutManager);
        homeTeachAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeTeachAdapter.isFirstOnly(false);
        rvTeaching.setAdapter(homeTeachAdapter);
        rvTeaching.setNestedScrollingEnabled(false);
        homeTeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that repeat too quickly on the same view.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                List<HomeTeachingBean.DataBean> data = (List<HomeTeachingBean.DataBean>) adapter.getData();
                HomeTeachingBean.DataBean dataBean = data.get(position);
                // The map sent to the other app holds a jump target "main" and the saved login
                // name and password under "name" and "pwd".
                HashMap<String, String> map = new HashMap<>();
                map.put("jump_acitvity", "main");
                map.put("name", rrt_login_name);
                map.put("pwd", rrt_login_pass);
                String packageName = "com.teltevex.eduresearchplatform";
                String classToName = "com.teltevex.eduresearchplatform.modle.main.JumpMiddleActivity";
                // Passes the map together with the target package and entry activity names to
                // OpenAppUtil.isAppInstalled.
                OpenAppUtil.isAppInstalled(TeachingMoreActivity.this, map, packageName, classToName);
            }
        });
    }



    /**
     * Requests the given page through BaseActivity.getRequest and applies the result. The
     * parameter is always the homeTeachingBean field, so the rollback in failed() changes the
     * shared request.
     */
    private void initData(HomeTeachingrBean homeTeachingBean) {
        String teacherteach = "http://portal.example/zone/v2/api/0/getTeacherResearch";
        getRequest(teacherteach, homeTeachingBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String json) {
                finishLoadRefresh(srTeaching);
                if (isLoad) {
                    // Undoes the +20 of the failed load-more, for example 21 back to 1, so the
                    // next load-more asks for that page again.
                    int start = Integer.parseInt(homeTeachingBean.getStart()) - 20;
                    homeTeachingBean.setStart(start + "");
                }
                ps_Teaching.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String json) {
                finishLoadRefresh(srTeaching);
                HomeTeachingBean teachingBean = new Gson().fromJson(json, HomeTeachingBean.class);
                int records = teachingBean.getRecords();
                List<HomeTeachingBean.DataBean> data = teachingBean.getData();
                // Set before the checks so a non-empty result shows the list. An empty refresh
                // below changes it to DATE_ERROR.
                ps_Teaching.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                if (isLoad) {
                    // Load-more appends a non-empty page, or shows "all loaded" if the page is
                    // empty. Refresh replaces the rows; when it returns nothing the adapter keeps
                    // what it had and the error status is shown.
                    if (data.size() > 0) {
                        homeTeachAdapter.addData(data);
                    } else {
                        showToastMessage("已加载全部");
                    }
                } else {
                    if (data.size() > 0) {
                        homeTeachAdapter.setNewData(data);
                    } else {
                        ps_Teaching.setPageStatus(PageStatusValue.DATE_ERROR);
                    }
                }
                // Load-more is turned off once the rows held equal the server total. For example,
                // 20 of 20 turns it off, while 20 of 35 keeps it on.
                if (records == homeTeachAdapter.getData().size()) {
                    srTeaching.setEnableLoadmore(false);
                } else {
                    srTeaching.setEnableLoadmore(true);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teaching_more;
    }
}
