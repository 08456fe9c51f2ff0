/*
 * Shows a paged, refreshable list of people who have filed the health report, or who have not,
 * fetched from a survey endpoint. init reads the report type and a CensusBean of filters from the
 * intent, then builds one CommitpersonBean that the initial load, pull-to-refresh and load-more
 * all reuse, changing only its page. The shared fields page and isLoadMore are set by the
 * listeners before each request and read by the response callback, which replaces or appends rows
 * to match. Tapping a row opens the person's detail screen with the same filters, and tapping a
 * phone field opens the dialer.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.teltevex.rrt.adapter.HealthInfoAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.HealthInfolistBean;
import com.teltevex.rrt.bean.request.CensusBean;
import com.teltevex.rrt.bean.request.CommitpersonBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.List;

import okhttp3.Response;

public class CommitPersonActivity extends BaseActivity {
    @BindView(R.id.rv_commitperson_info)
    RecyclerView rvCommitpersonInfo;
    @BindView(R.id.samrt_commitperson_info)
    SmartRefreshLayout samrtCommitpersonInfo;
    @BindView(R.id.health_pulic_click)
    RelativeLayout healthPulicClick;
    @BindView(R.id.health_public_text)
    TextView healthPublicText;

    /**
     * A value of "1" labels the list as filed; any other value labels it as not filed.
     */
    private String commitType;
    private CensusBean censusBean;
    private HealthInfoAdapter healthInfoAdapter;
    /**
     * Set by the listeners just before each request; the callback reads it to choose between
     * append and replace.
     */
    private Boolean isLoadMore = false;
    /**
     * One-based page number; each request asks for 20 rows.
     */
    private int page = 1;


    private TextView health_info_head_text;

    @Override
    public int getContentViewId() {
        return R.layout.activity_commit_person;
    }

    @Override
    protected void init() {
        // Must run before addHeaderView below, because it creates the adapter.
        initAdapter();
        Intent intent = getIntent();
        commitType = intent.getStringExtra("CommitType");
        // The filters must be present: their getters are called at once, so a missing extra throws
        // here.
        censusBean = (CensusBean) intent.getSerializableExtra("CommitParm");
        healthInfoAdapter.addHeaderView(getHeadView());

        // One final instance is shared by both listeners, so only its page changes between
        // requests; the first request always asks for page "1".
        final CommitpersonBean commitpersonBean = new CommitpersonBean(commitType,"1","20",censusBean.getSearchType(),censusBean.getSearchOrgCode(),
                censusBean.getSearchGrade(),censusBean.getSearchClassesId(),censusBean.getReportDate());
        initHealthInfoData(commitpersonBean);
        samrtCommitpersonInfo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh returns to page 1 in replace mode, which drops rows loaded earlier.
                page = 1;
                isLoadMore = false;
                commitpersonBean.setPage(page+"");
                initHealthInfoData(commitpersonBean);
            }
        });


        samrtCommitpersonInfo.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, going from page 2 to page 3 requests "3"; if that fails, the
                // callback steps page back to 2.
                page++;
                isLoadMore = true;
                commitpersonBean.setPage(page+"");
                initHealthInfoData(commitpersonBean);
            }
        });

    }

    @OnClick({R.id.health_pulic_click, R.id.health_public_text})
    public void onViewClicked(View view) {
        // Both bound views reach this handler, but only the back area acts; a tap on the title
        // text does nothing.
        if (view.getId() == R.id.health_pulic_click) {
            finish();
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Starts with no data; rows arrive through setNewData or addData in the response callback.
        healthInfoAdapter = new HealthInfoAdapter(R.layout.health_info_layout, null);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommitpersonInfo.setLayoutManager(manager);
        rvCommitpersonInfo.setAdapter(healthInfoAdapter);

        healthInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthInfolistBean.HealthInfoBean healthInfoBean = (HealthInfolistBean.HealthInfoBean) adapter.getData().get(position);
                Intent intent = new Intent(CommitPersonActivity.this, HealthPersonInfoActivity.class);
                intent.putExtra("userId",healthInfoBean.getUid());
                //将查询参数传递到详情页
                intent.putExtra("userinfo",censusBean);
                startActivity(intent);
            }
        });
        healthInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the phone field is handled; other child clicks are ignored.
                if (view.getId() == R.id.health_info_list_tel) {
                    HealthInfolistBean.HealthInfoBean healthInfoBean = (HealthInfolistBean.HealthInfoBean) adapter.getData().get(position);
                    callPhone(healthInfoBean.getContact());
                }
            }
        });


    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    private View getHeadView() {
        // Inflated with the RecyclerView's parent for layout params but not attached, since the
        // adapter places it as a header; the count text view is kept so each response can update
        // it.
        View view = getLayoutInflater().inflate(R.layout.health_info_head_layout, (ViewGroup) rvCommitpersonInfo.getParent(), false);
        health_info_head_text = view.findViewById(R.id.health_info_text);
        return view;

    }


    private void initHealthInfoData(CommitpersonBean commitpersonBean) {
        String url = "http://survey.portal.example/api/questionnaire/analysis/get_report_by_type/wh-ncov2019-0001";
        NetUtils.HealthgetParamer(url, commitpersonBean, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String responseStr) {
                // Stops the refresh and load-more indicators before parsing, so they end even if
                // the response is empty.
                finishLoadRefresh(samrtCommitpersonInfo);
                HealthInfolistBean healthInfolistBean = new Gson().fromJson(responseStr, HealthInfolistBean.class);
                HealthInfolistBean.HealthInfoListBean healthInfoBean = healthInfolistBean.getHealthInfoBean();

                List<HealthInfolistBean.HealthInfoBean> beans = healthInfoBean.getHealthInfoBeanList();

                // With 35 records the title reads 已填报(35人) for type "1" and 未填报(35人) otherwise,
                // and the header shows 共35人.
                if (commitType.equals("1")) {
                    healthPublicText.setText("已填报("+healthInfoBean.getRecords()+"人)");
                }else {
                    healthPublicText.setText("未填报("+healthInfoBean.getRecords()+"人)");
                }


                health_info_head_text.setText("共"+healthInfoBean.getRecords()+"人");

                // On load-more, a non-empty page is appended; an empty page means the end and only
                // shows the toast.
                if (isLoadMore) {

                    if (beans.size() > 0) {
                        healthInfoAdapter.addData(beans);
                    }else {
                        showToastMessage("加载全部");
                    }
                }else {

                    // On a first load or refresh the data is replaced even when it is empty, so
                    // stale rows from earlier filters are cleared.
                    if (beans.size() > 0) {

                        healthInfoAdapter.setNewData(beans);
                    }else {
                        healthInfoAdapter.setNewData(beans);
                        showToastMessage("加载全部");
                    }

                }



            }

            @Override
            public void failed(Response response, String e) {
                finishLoadRefresh(samrtCommitpersonInfo);
                // A failed load-more steps the page back so the next swipe asks for the same page
                // again; a failed refresh leaves the page at 1.
                if (isLoadMore) {
                    page--;
                }
            }
        });
    }
}
