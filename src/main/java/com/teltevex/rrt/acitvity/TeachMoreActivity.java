/*
 * Shows a pull-to-refresh, paged list of teaching items for a teacher and opens the homework
 * screen when an item is tapped. init wires the retry, refresh and load-more listeners, builds the
 * adapter, and sends the first request. Every request goes through initTeacherTeachData with the
 * one shared homeTeachBean, whose start value the listeners move by 20. The isLoad flag decides
 * what the callback does with the response: it either appends rows or replaces them, and on
 * failure it rolls the start value back. After each success, load-more is switched on or off by
 * comparing the server's total with the rows held.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.galnolia.login.service.presenter.LoginPresenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HomeStudyAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.NoCompleteTalkBean;
import com.teltevex.rrt.bean.request.HomeTeachBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.pagestatus.OnRetryListener;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.List;

import okhttp3.Response;

public class TeachMoreActivity extends BaseActivity {


    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.rv_teach_more)
    RecyclerView rvTeachMore;
    @BindView(R.id.ps_teachmore)
    PageStatus ps_Teachmore;
    @BindView(R.id.samrt_teachmore)
    SmartRefreshLayout samrtTeachmore;
    @BindView(R.id.new_public_send_talk_text)
    TextView new_Sendtext;
    private LoginPresenter mLoginPresenter;
    private String studentid;
    private HomeStudyAdapter homeStudyAdapter;
    /**
     * Paging request shared by every listener and by the callback. Its start is a 1-based string
     * offset that moves in steps of 20.
     */
    private HomeTeachBean homeTeachBean;
    private LinearLayoutManager study_linearLayoutManager;
    /**
     * True when the request in flight is a load-more, so the callback appends rows and undoes the
     * start step on failure. False for the first load and for refresh, so rows are replaced.
     */
    private Boolean isLoad = false;

    @Override
    protected void init() {
        mLoginPresenter = new LoginPresenter(this);
        newPublicTvTitle.setText("教学");
        new_Sendtext.setVisibility(View.GONE);
        // The second argument stays "20", which matches the step of 20 that load-more and retry
        // add to start.
        homeTeachBean = new HomeTeachBean("1", "20");
        // After a failed load-more, failed() has already moved start back by 20, so retry moves it
        // forward again and asks for the same page. For example, 21 becomes 1 on failure, then 21
        // again on retry. After a failed refresh or first load, start is resent unchanged.
        ps_Teachmore.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                if (isLoad) {
                    int start = Integer.parseInt(homeTeachBean.getStart()) + 20;
                    homeTeachBean.setStart(start + "");
                }
                initTeacherTeachData(homeTeachBean);
            }
        });

        // The adapter must exist before the first request, because the success callback writes
        // rows into it.
        initAdapter();
        initTeacherTeachData(homeTeachBean);
        samrtTeachmore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from offset 1 and clears isLoad, so the response
                // replaces the list.
                isLoad = false;
                homeTeachBean.setStart("1");
                initTeacherTeachData(homeTeachBean);
            }
        });

        samrtTeachmore.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoad = true;
                // Steps start to the next page, for example "1" to "21" to "41". parseInt throws
                // NumberFormatException if start is not numeric.
                int start = Integer.parseInt(homeTeachBean.getStart()) + 20;
                homeTeachBean.setStart(start + "");
                initTeacherTeachData(homeTeachBean);
            }
        });
    }

    /**
     * Sets up a vertical list backed by HomeStudyAdapter with a scale-in animation that replays on
     * every bind, not only the first. It also sets the item tap handling.
     */
    private void initAdapter() {
        study_linearLayoutManager = new LinearLayoutManager(this);
        homeStudyAdapter = new HomeStudyAdapter(R.layout.home_study_itemlayout);
        homeStudyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        homeStudyAdapter.isFirstOnly(false);
        study_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeachMore.setAdapter(homeStudyAdapter);
        rvTeachMore.setNestedScrollingEnabled(false);
        rvTeachMore.setLayoutManager(study_linearLayoutManager);
        homeStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops repeated taps on the same view that come too close together.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The cast relies on the adapter holding only NoCompleteTalkBean.DataBean rows,
                // the type the success callback feeds it.
                List<NoCompleteTalkBean.DataBean> data = (List<NoCompleteTalkBean.DataBean>) adapter.getData();
                NoCompleteTalkBean.DataBean dataBean = data.get(position);
                String lx = dataBean.getLx();
                // Items with lx "03" only show a toast saying evaluation tasks can't be viewed on
                // the phone and must be opened on the web.
                if (lx.equals("03")) {
                    showToastMessage("抱歉，测评任务暂不支持手机查看，您可通过网页版访问");
                } else {
                    // Reads the login info JSON stored under "infoBase" and takes the teacher ID
                    // from it. The homework screen opens only when that ID is non-empty; otherwise
                    // the user is asked to refresh their identity info. The Intent carries no
                    // extras.
                    String infoBase = SPStore.getString(TeachMoreActivity.this, "infoBase");
                    InfoBase infoBaseBean = new Gson().fromJson(infoBase, InfoBase.class);
                    String teacherID = infoBaseBean.getTeacherInfo().getPersonalInfo().getTeacherID();
                    if(teacherID != null && !teacherID.equals("")){
                        Intent publishWork = new Intent(TeachMoreActivity.this, HomeworkPZActivity.class);
                        startActivity(publishWork);
                    }else{
                        showToastMessage("请刷新身份信息");
                    }
                }

            }
        });
    }

    /**
     * Sends the paging request through BaseActivity.getRequest and applies the result to the list,
     * the page status view and the load-more switch. The parameter and the field are the same
     * object in every call here, so the rollback in failed() changes the request that was just
     * sent.
     */
    private void initTeacherTeachData(HomeTeachBean homeTeachBean) {
        String teacherTeachPath = "http://portal.example/zone/v2/api/0/getTeacherEducation";
        getRequest(teacherTeachPath,homeTeachBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String json) {
               // Ends the pull or load animation on both paths so the layout doesn't stay in its
               // loading state.
               finishLoadRefresh(samrtTeachmore);
                if (isLoad) {
                    // Undoes the +20 from the failed load-more, for example 41 back to 21, so the
                    // next load-more asks for that page again.
                    int start = Integer.parseInt(TeachMoreActivity.this.homeTeachBean.getStart()) - 20;
                    TeachMoreActivity.this.homeTeachBean.setStart(start + "");
                }
                ps_Teachmore.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String json) {
                finishLoadRefresh(samrtTeachmore);
                // Success is set first; an empty refresh below replaces it with EMPTY_DATA.
                ps_Teachmore.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                NoCompleteTalkBean noCompleteTalkBean = new Gson().fromJson(json, NoCompleteTalkBean.class);
                List<NoCompleteTalkBean.DataBean> data = noCompleteTalkBean.getData();
                int records = noCompleteTalkBean.getRecords();
                // Load-more appends a non-empty page, or shows "all loaded" if the page is empty.
                // Refresh replaces the rows; when it returns nothing it shows the empty state and
                // leaves the adapter's existing rows in place.
                if (isLoad) {
                    if (data.size() > 0) {
                        homeStudyAdapter.addData(data);
                    } else {
                        showToastMessage("已加载全部");
                    }
                } else {
                    if(data.size()>0){
                        homeStudyAdapter.setNewData(data);
                    }else{
                        ps_Teachmore.setPageStatus(PageStatusValue.EMPTY_DATA);
                    }
                }
                // Load-more stays on until the row count reaches the server total. For example,
                // with 35 records the first page of 20 leaves it on, and the next 15 make 35 and
                // turn it off.
                if(records==homeStudyAdapter.getData().size()){
                    samrtTeachmore.setEnableLoadmore(false);
                }else{
                    samrtTeachmore.setEnableLoadmore(true);
                }

            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_teach_more;
    }


    /**
     * The back button in the title bar closes the screen.
     */
    @OnClick(R.id.new_public_talk_back)
    public void onViewClicked() {
        finish();
    }
}
