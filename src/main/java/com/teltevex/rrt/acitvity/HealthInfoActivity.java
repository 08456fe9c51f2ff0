/*
 * Shows a paged list of the people who picked one answer option in a survey analysis, and lets the
 * user open a person's detail screen or dial their contact number. init builds the list and its
 * header, reads the question, option and census filters from the launching intent, and fetches
 * page 1 with 20 rows. Pull-to-refresh and load-more then reuse that same request object and
 * change only its page. The page counter and the isLoadMore flag are shared with the network
 * callback, which uses the flag to append or replace rows, and which rolls the page back when a
 * load-more fetch returns nothing or fails.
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

import cn.ixdevo.storage.sharepreference.SPStore;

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
import com.teltevex.rrt.bean.request.HealthinfoRequestBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.List;

import okhttp3.Response;

public class HealthInfoActivity extends BaseActivity {

    @BindView(R.id.health_public_text)
    TextView healthPublicText;
    @BindView(R.id.rv_health_info)
    RecyclerView rvHealthInfo;
    @BindView(R.id.samrt_health_info)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.health_pulic_click)
    RelativeLayout healthPulicClick;
    private HealthInfoAdapter healthInfoAdapter;
    /**
     * Page last requested. It starts at 1, goes up before each load-more, and goes back down when
     * that load returns no rows or fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by whichever listener fired last. The network callback reads it to choose between
     * appending and replacing rows, so it must be set before the request is sent.
     */
    private Boolean isLoadMore = false;
    private String userType;
    /**
     * Header text showing the total record count. It is assigned in getHeadView, which init runs
     * before the first fetch so the success callback has a view to write to.
     */
    private TextView health_info_head_text;
    private HealthinfoRequestBean healthinfoRequestBean;
    private CensusBean censusBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_info;
    }

    @Override
    protected void init() {
        // The adapter must exist before a header is added to it. The header must be built before
        // the fetch so its count text is ready for the callback.
        initAdapter();
        userType = SPStore.getString(this,"userType");
        healthInfoAdapter.addHeaderView(getHeadView());

        Intent intent = getIntent();
        String questionId = intent.getStringExtra("questionId");
        String optionKey = intent.getStringExtra("optionKey");
        String title = intent.getStringExtra("Title");
        // The census filters feed the request below and are also forwarded to the person detail
        // screen when a row is tapped.
        censusBean = (CensusBean) intent.getSerializableExtra("healthCensusBean");
        String selectvalue = intent.getStringExtra("selectvalue");
        // The heading combines the question title with the chosen option's label, both passed by
        // the caller.
        healthPublicText.setText(title+"选择"+selectvalue+"的人员列表");
        // Page "1" and page size "20" start the list. The listeners below capture this object and
        // change only its page, so every later fetch keeps the same question, option and filters.
        HealthinfoRequestBean healthinfoRequestBean = new HealthinfoRequestBean(
                questionId,optionKey,"1","20",censusBean.getSearchType(),censusBean.getSearchOrgCode(),
                censusBean.getSearchGrade(),censusBean.getSearchClassesId(),censusBean.getReportDate());
        initHealthInfoData(healthinfoRequestBean);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and to replace mode, so the callback swaps out the
                // adapter's rows instead of appending to them.
                page = 1;
                isLoadMore = false;
                healthinfoRequestBean.setPage(""+page);
                initHealthInfoData(healthinfoRequestBean);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 are shown, this asks for page 3. If page 3 comes
                // back empty or fails, page returns to 2.
                page++;
                isLoadMore = true;
                healthinfoRequestBean.setPage(""+page);
                initHealthInfoData(healthinfoRequestBean);
            }
        });

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data; rows arrive through setNewData or addData in the
        // network callback.
        healthInfoAdapter = new HealthInfoAdapter(R.layout.health_info_layout, null);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHealthInfo.setLayoutManager(linearLayoutManager);
        rvHealthInfo.setAdapter(healthInfoAdapter);
        healthInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthInfolistBean.HealthInfoBean  healthInfoBean = (HealthInfolistBean.HealthInfoBean) adapter.getData().get(position);
                // The extras "userId" and "userinfo" are the keys HealthPersonInfoActivity reads
                // to load this person's report for the same report date.
                Intent intent = new Intent(HealthInfoActivity.this,HealthPersonInfoActivity.class);
                intent.putExtra("userId",healthInfoBean.getUid());
                intent.putExtra("userinfo",censusBean);
                startActivity(intent);
            }
        });
        healthInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only taps on the row's phone view are handled; any other child id falls
                    // through.
                    case R.id.health_info_list_tel:
                        HealthInfolistBean.HealthInfoBean  healthInfoBean = (HealthInfolistBean.HealthInfoBean) adapter.getData().get(position);
                        callPhone(healthInfoBean.getContact());
                        break;
                }
            }
        });
    }
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private View getHeadView() {
        // Inflating against the RecyclerView's parent gives the header proper layout params, while
        // attachToRoot false leaves adding it to the adapter.
        View view = getLayoutInflater().inflate(R.layout.health_info_head_layout, (ViewGroup) rvHealthInfo.getParent(), false);
        health_info_head_text = view.findViewById(R.id.health_info_text);
        return view;
    }

    private void initHealthInfoData(HealthinfoRequestBean healthinfoRequestBean) {
        NetUtils.HealthgetParamer( "https://survey.example/api/questionnaire/analysis/get_analysis_detail_by_type", healthinfoRequestBean,
                new NetUtils.NetCallBack() {
                    @Override
                    public void successed(Response response, String result) {
                        // The refresh or load-more spinner is stopped first, so it ends whichever
                        // branch handles the result.
                        finishLoadRefresh(smartRefreshLayout);
                        HealthInfolistBean healthInfolistBean = new Gson().fromJson(result, HealthInfolistBean.class);
                        HealthInfolistBean.HealthInfoListBean healthInfoBean = healthInfolistBean.getHealthInfoBean();
                        List<HealthInfolistBean.HealthInfoBean> healthInfoBeanList = healthInfoBean.getHealthInfoBeanList();
                        // The header shows the server's total record count, not the number of rows
                        // loaded so far.
                        health_info_head_text.setText("共"+healthInfoBean.getRecords()+"人");
                        if (isLoadMore) {
                            if (healthInfoBeanList.size()>0) {
                                healthInfoAdapter.addData(healthInfoBeanList);
                            }else {
                                // An empty load-more page means the end was reached. Undoing the
                                // increment keeps page at the last page that had rows.
                                page--;
                                showToastMessage("加载全部");
                            }
                        } else {
                            // An empty first page clears the rows already shown.
                            if (healthInfoBeanList.size()>0) {
                                healthInfoAdapter.setNewData(healthInfoBeanList);
                            } else {
                                healthInfoAdapter.setNewData(healthInfoBeanList);
                                showToastMessage("加载全部");
                            }
                        }
                    }
                    @Override
                    public void failed(Response response, String message) {
                        // Stopping the spinner on failure keeps the layout from staying in its
                        // loading state.
                        finishLoadRefresh(smartRefreshLayout);
                        if (isLoadMore) {
                            // A failed load-more gives back the page number so the next attempt
                            // requests the same page. A failed refresh keeps the rows already
                            // shown.
                            page--;
                        }
                    }
                });
    }

    @OnClick(R.id.health_pulic_click)
    public void onViewClicked() {
        finish();
    }
}
