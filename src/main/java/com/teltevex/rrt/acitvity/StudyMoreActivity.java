/*
 * Shows a paged, pull-to-refresh list of a student's study feedback, loaded from the server, and
 * opens HomeworkPZActivity when an item is tapped. init reads the student ids from the launching
 * intent and builds one shared HomeStudentInfo request object. It then sets up the adapter and
 * sends the first request. The refresh and load-more listeners change that object's start offset
 * and the isLoad flag before calling initStudentWorkData. Its callbacks read isLoad to choose
 * between replacing and appending the list, and to undo the offset step when a load-more fails.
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

import cn.ixdevo.phomework.ui.activity.HomeworkPZActivity;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.HomeStudyInfoAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.StudyTalkBean;
import com.teltevex.rrt.bean.request.HomeStudentInfo;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.List;

import okhttp3.Response;

public class StudyMoreActivity extends BaseActivity {

    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.rv_Studymore)
    RecyclerView rvStudymore;
    @BindView(R.id.ps_studyMore)
    PageStatus psStudyMore;
    @BindView(R.id.sr_studyMore)
    SmartRefreshLayout sr_tudymore;
    /**
     * One request object is reused for every page. Its start value is the paging offset, and it is
     * changed in place by both listeners and by the failure callback.
     */
    private HomeStudentInfo homeStudentInfo;
    private HomeStudyInfoAdapter homeStudyInfoAdapter;
    private String studentid;
    /**
     * True while the pending request is a load-more. Both callbacks read it, so it has to be set
     * before each call to initStudentWorkData.
     */
    private boolean isLoad = false;

    @Override
    protected void init() {
        //获取数据
        Intent intent = getIntent();
        studentid = intent.getStringExtra("studentid");
        //请求参数
        String xszh = intent.getStringExtra("xszh");
        // Start "1" and page size "20" are passed as strings. The listeners step start by 20 to
        // match, giving offsets 1, 21, 41 and so on.
        homeStudentInfo = new HomeStudentInfo(xszh, studentid, "1", "20");
        //头部布局
        newPublicTvTitle.setText("学业反馈");
        newPublicSendTalkText.setVisibility(View.GONE);

        //请求数据
        initAdapter();
        initStudentWorkData(homeStudentInfo);

        sr_tudymore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to the first offset, and clearing isLoad makes a successful
                // response replace the list through setNewData.
                isLoad = false;
                homeStudentInfo.setStart("1");
                initStudentWorkData(homeStudentInfo);
            }
        });
        sr_tudymore.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isLoad = true;
                // Advances by one page of 20, so start "21" becomes "41" before the request.
                // parseInt relies on start always holding a numeric string.
                int xscxint = Integer.parseInt(homeStudentInfo.getStart());
                xscxint = xscxint + 20;
                homeStudentInfo.setStart(xscxint + "");
                initStudentWorkData(homeStudentInfo);
            }
        });
    }

    /**
     * The back bar simply closes the screen.
     */
    @OnClick(R.id.new_public_talk_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 学业反馈列表的适配器
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeStudyInfoAdapter = new HomeStudyInfoAdapter(R.layout.home_studyinfo_itemlayout);
        rvStudymore.setLayoutManager(manager);
        //设置布局动画
        homeStudyInfoAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //每次加载都显示动画
        homeStudyInfoAdapter.isFirstOnly(false);
        rvStudymore.setAdapter(homeStudyInfoAdapter);
        rvStudymore.setNestedScrollingEnabled(false);

        //创建监听器
        homeStudyInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same view are dropped before any item is read.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // getLx() is called on the tapped item, so every item is expected to carry a
                // non-null lx.
                StudyTalkBean.DataBean dataBean = (StudyTalkBean.DataBean) adapter.getData().get(position);
                // Items with lx "03" only show a toast. Any other item opens HomeworkPZActivity,
                // but only when studentid is non-empty, and only studentid is passed, not the
                // tapped item.
                if (dataBean.getLx().equals("03")) {

                    showToastMessage("抱歉，测评任务暂不支持手机查看，您可通过网页版访问");

                } else if (studentid != null && !studentid.equals("")) {
                    Intent intent = new Intent(StudyMoreActivity.this, HomeworkPZActivity.class);
                    intent.putExtra("studentID", studentid);
                    startActivity(intent);
                } else {
                    showToastMessage("请重新刷新身份");
                }
            }
        });
    }

    /**
     * 获取家长学业反馈信息
     *
     * @param homeStudentInfo 请求参数
     */
    private void initStudentWorkData(HomeStudentInfo homeStudentInfo) {
        String url = "http://api.example/zone/v2/api/0/getStudentFeedbackAsParents";
        getRequest(url, homeStudentInfo, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String result) {
                // Both callbacks stop the refresh or load indicator first, whatever the outcome.
                finishLoadRefresh(sr_tudymore);
                if (isLoad) {
                    // The field is reached through StudyMoreActivity.this because the parameter
                    // shadows it. Subtracting 20 undoes the load-more step, for example 41 back to
                    // 21, so the next pull asks for the same page again.
                    int xscxint = Integer.parseInt(StudyMoreActivity.this.homeStudentInfo.getStart());
                    StudyMoreActivity.this.homeStudentInfo.setStart((xscxint - 20) + "");
                }
                psStudyMore.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String result) {
                finishLoadRefresh(sr_tudymore);
                Gson gson = new Gson();
                // records is the total count reported by the server, and data holds only this
                // page's items.
                StudyTalkBean StudyTalkBean = gson.fromJson(result, StudyTalkBean.class);
                int records = StudyTalkBean.getRecords();
                List<StudyTalkBean.DataBean> data = StudyTalkBean.getData();
                // LOADING_SUCCESS is set before the list is filled. An empty first page then
                // replaces it with EMPTY_MSG.
                psStudyMore.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                if (isLoad) {
                    if (data.size() > 0) {
                        homeStudyInfoAdapter.addData(data);
                    } else {
                        // An empty appended page leaves the adapter unchanged and only shows a
                        // toast.
                        showToastMessage("已加载全部");
                    }
                } else {
                    if (data.size() > 0) {
                        homeStudyInfoAdapter.setNewData(data);
                    } else {
                        psStudyMore.setPageStatus(PageStatusValue.EMPTY_MSG);
                    }
                }
                // Load-more stays on until the adapter holds exactly records items. With records
                // 45, pages of 20, 20 and 5 reach 45 and switch it off.
                if (records == homeStudyInfoAdapter.getData().size()) {
                    sr_tudymore.setEnableLoadmore(false);
                } else {
                    sr_tudymore.setEnableLoadmore(true);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_study_more;
    }
}
