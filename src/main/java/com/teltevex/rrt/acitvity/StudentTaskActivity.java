/*
 * Shows a chosen student's assignments in a paged list that the user can refresh or extend by
 * pulling. The student id and account arrive in the Intent, and init stores them in a
 * HomeStudentInfo request whose start is "1". The refresh and load-more listeners move that start
 * value before calling initStudentHomeWorkData, which posts the request. Its callback uses the
 * isLoad flag to replace or append the list, sets the page status, and turns load-more on or off
 * from the server's record count. Tapping an item opens the marking screen for the student, except
 * for type "03".
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixdevo.phomework.ui.activity.HomeworkPZActivity;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.ParentStudentinfoAdapter;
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

/**
 * 查看指定学生的待办页面
 */
public class StudentTaskActivity extends BaseActivity {
    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.rv_study_task)
    RecyclerView rvStudyTask;
    @BindView(R.id.ps_studytask)
    PageStatus psStudytask;
    @BindView(R.id.samrt_studytask)
    SmartRefreshLayout samrtStudytask;
    //适配器
    private ParentStudentinfoAdapter parentStudentinfoAdapter;


    /**
     * Read once from the Intent. An item tap checks it for null or empty before opening the
     * marking screen.
     */
    private String studentid; //依照学生id进行查询的
    /**
     * Shared between the listeners and the request callback. It is set just before each request,
     * and the callback reads it to choose between appending and replacing.
     */
    private Boolean isLoad = false; //是否为上拉加载更多
    @Override
    public int getContentViewId() {
        return R.layout.activity_student_task;
    }

    /**
     * Reads the bound views, so the views must be bound before this runs.
     */
    @Override
    protected void init() {
        //隐藏发送按钮
        newPublicSendTalkText.setVisibility(View.GONE);
        //设置标题
        newPublicTvTitle.setText("学生待办");
        Intent intent = getIntent();

        //获取studentid
        studentid = intent.getStringExtra("studentid");
        String xszh = intent.getStringExtra("xszh");

        // The start value "1" marks the first page. The load-more listener moves it in steps of
        // 20, the same as the last argument.
        homeStudentInfo = new HomeStudentInfo(xszh, studentid, "1", "20");
        // The request starts before initAdapter is called. The success callback uses
        // parentStudentinfoAdapter, so it depends on running after initAdapter has returned.
        initStudentHomeWorkData(homeStudentInfo); //初始化数据
        initAdapter(); //初始化适配器
        //设置刷新组件
        samrtStudytask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoad = false; //不是上拉加载更多
                // Resetting start makes a refresh after several loads fetch the first page again;
                // for example, 41 goes back to 1.
                homeStudentInfo.setStart("1"); //开始位置重设
                initStudentHomeWorkData(homeStudentInfo);
            }
        });

        //刷新加载
        samrtStudytask.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Set before the request so the callback appends. start then moves ahead one page
                // of 20: 1 -> 21 -> 41. start is only ever set from "1" or by moving it 20, so
                // parseInt always gets a number.
                isLoad = true; //是上拉加载更多
                //设置开始为多少
                int start = Integer.parseInt(homeStudentInfo.getStart()) + 20;
                //设置homeInfo的开始位置的数据
                homeStudentInfo.setStart(start + "");
                //刷新
                initStudentHomeWorkData(homeStudentInfo);
            }
        });

    }

    private void initAdapter() {
        parentStudentinfoAdapter = new ParentStudentinfoAdapter(R.layout.parent_teach_layout);
        //设置item进入动画
        parentStudentinfoAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //每次都执行动画
        parentStudentinfoAdapter.isFirstOnly(false);
        //线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StudentTaskActivity.this);
        //设置为竖直
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        rvStudyTask.setAdapter(parentStudentinfoAdapter);
        //设置布局管理器
        rvStudyTask.setLayoutManager(linearLayoutManager);
        // Stops the list from taking part in nested scrolling with its parent.
        rvStudyTask.setNestedScrollingEnabled(false);


        parentStudentinfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防抖措施
                if (AntiShakeUtils.isInvalidClick(view)) {
                    // A click that AntiShakeUtils rejects is dropped with no feedback.
                    return;
                }
                StudyTalkBean.DataBean dataBean = (StudyTalkBean.DataBean) adapter.getData().get(position);
                // Assignments of type "03" only get a message; every other type goes on to the
                // marking screen.
                if (dataBean.getLx().equals("03")) {
                    //抱歉测评任务暂不支持手机查看，您可通过网页版访问
                    showToastMessage("抱歉，测评任务暂不支持手机查看，您可通过网页版访问");
                } else {
                    if (studentid == null || studentid.equals("")) {
                        showToastMessage("请刷新身份信息");
                    } else {
                        //跳转到批阅页面
                        Intent intent = new Intent(StudentTaskActivity.this, HomeworkPZActivity.class);
                        // The extra key here is "studentID", while this activity read "studentid"
                        // from its own Intent.
                        intent.putExtra("studentID", studentid);
                        startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and looks views up in the activity window, so
        // the content view must be set by then.
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    //网络数据请求
    private HomeStudentInfo homeStudentInfo;

    /**
     * The parameter shadows the field. Every caller passes the field itself, so both names refer
     * to the same request object.
     */
    private void initStudentHomeWorkData(HomeStudentInfo homeStudentInfo) {
        getRequest("http://api.example/zone/v2/api/0/getStudentAssignmentAsParents", homeStudentInfo, true, true, new NetUtils.NetCallBack() {
            // On failure the adapter data stays as it was. Only the indicator and page status
            // change, and a failed load-more moves start back one page.
            @Override
            public void failed(Response response, String result) {
                //隐藏上下拉控件，显示样式
                finishLoadRefresh(samrtStudytask);
                if (isLoad) {
                    // Undoes the listener's step so the next pull asks for the same page again;
                    // for example, a failed load from 21 puts start back to 1.
                    int start = Integer.parseInt(StudentTaskActivity.this.homeStudentInfo.getStart()) - 20;
                    StudentTaskActivity.this.homeStudentInfo.setStart(start + "");
                }
                //显示错误界面
                psStudytask.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            // A refresh with rows replaces the list, and a refresh with none only shows the empty
            // status. A load-more with rows appends them, and a load-more with none shows an
            // all-loaded message. Load-more is then enabled unless the adapter's row count equals
            // the record total. With 45 records, loads of 20, 20 and 5 give sizes of 20, 40 and
            // 45, and the third load disables it.
            @Override
            public void successed(Response response, String result) {
                //隐藏上下拉控件，显示样式
                finishLoadRefresh(samrtStudytask);
                //解析数据
                StudyTalkBean studyTalkBean = new Gson().fromJson(result, StudyTalkBean.class);
                //获取服务器数据总数
                int countNum = studyTalkBean.getRecords();
                //获取分页数据
                List<StudyTalkBean.DataBean> data = studyTalkBean.getData();
                //显示正常界面
                psStudytask.setPageStatus(PageStatusValue.LOADING_SUCCESS);

                //判断当前是不是加载更多
                if (isLoad) {
                    //如果是加载更多
                    if (data.size() > 0) {
                        //集合有添加数据
                        //显示数据
                        parentStudentinfoAdapter.addData(data);
                    } else {
                        //没有加载到更多数据,显示更新完了
                        showToastMessage("已加载全部");
                    }

                } else {
                    //如果不是加载更多，那么就是刷新,如果刷新不到就显示
                    if (data.size() > 0) {
                        //显示数据给RecycleView
                        parentStudentinfoAdapter.setNewData(data);
                    } else {
                        //没有数据显示
                        //显示没有界面
                        psStudytask.setPageStatus(PageStatusValue.EMPTY_MSG);
                    }
                }

                //判断当前是不是已经加载完全
                if (countNum == parentStudentinfoAdapter.getData().size()) {
                    //关闭加载更多
                    samrtStudytask.setEnableLoadmore(false);

                } else {
                    //开启加载更多
                    samrtStudytask.setEnableLoadmore(true);

                }

            }
        });
    }

    @OnClick(R.id.new_public_talk_back)
    public void onViewClicked() {
        // The binding class attaches this to the back button; it closes the screen.
        finish();
    }
}
