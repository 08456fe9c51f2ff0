/*
 * Searches rings by keyword and shows the results as a paged list. Pressing the keyboard search
 * action stores the keyword and page 1 in the shared ringSearchBean and calls requestData.
 * Scrolling to the bottom raises the page and calls requestData again with the same bean.
 * requestData gets "discover/cxqzxxlb" and parses the reply with Gson. A page 1 reply replaces the
 * adapter data, and any later page is appended to it. Tapping a result opens RingActivity for that
 * ring.
 */
package com.teltevex.rrt.acitvity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.SearchRingResultAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.SearchRingResultBean;
import com.teltevex.rrt.bean.request.RingSearchBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.HashMap;

import okhttp3.Response;

public class SearchRingActivity extends BaseActivity {

    @BindView(R.id.tv_search_text)
    EditText searchText;
    @BindView(R.id.rl_ringlist)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.null_content)
    PageStatus emptyContent;

    private RingSearchBean ringSearchBean;
    private SearchRingResultAdapter searchRingResultAdapter;

    /**
     * Static launcher, so callers need neither the Intent nor the class name.
     */
    public static void startSearchRingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchRingActivity.class));
    }

    @Override
    protected void init() {
        WdAnalytics.onPageStart();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRingResultAdapter = new SearchRingResultAdapter(R.layout.item_ring_search_result);
        recyclerView.setAdapter(searchRingResultAdapter);
        // One request bean holds both the keyword and the page number, so load-more repeats the
        // last search with the next page.
        ringSearchBean = new RingSearchBean();
        ((SearchRingResultAdapter) recyclerView.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same row are dropped by AntiShakeUtils, so RingActivity is
                // not opened twice.
                if (AntiShakeUtils.isInvalidClick(view)) return;
                SearchRingResultBean.RowsBean rowsBean = (SearchRingResultBean.RowsBean) adapter.getItem(position);

                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("title", rowsBean.getTribe_name());
                map1.put("id", rowsBean.getQid());
                WdAnalytics.setAnalyticEvent(SearchRingActivity.this, "点击圈子搜索结果", "rrt.circle.clickSearchedCircle", false, map1);
                SearchRingResultBean.RowsBean peopleSchoolBean =
                        (SearchRingResultBean.RowsBean) adapter.getItem(position);
                // The tribe name is passed through Html.fromHtml so any markup in it becomes plain
                // text before it is used as the title.
                RingActivity.startActivity(SearchRingActivity.this,
                        Html.fromHtml(peopleSchoolBean.getTribe_name()).toString(), "02"
                        , peopleSchoolBean.getQkey(), peopleSchoolBean.getQid());
            }
        });
        // Pull-to-refresh is off and load-more is disabled when the list does not fill the screen,
        // so new pages come only from scrolling.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A page of 0 blocks load-more, and only a search sets it to 1. The page is raised
                // before the request, and the failure paths lower it again. For example, page 1
                // becomes 2 and the request fails, so the page goes back to 1 and the next scroll
                // asks for page 2 again.
                if (ringSearchBean.getPage() == 0) return;
                ringSearchBean.setPage(ringSearchBean.getPage() + 1);
                requestData(ringSearchBean);
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed (true). Other editor actions
                // return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = searchText.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        showToastMessage("请输入搜索内容");
                    } else {
                        // Resetting to page 1 makes requestData treat this as a new search: it
                        // shows the dialog and replaces the list instead of appending to it.
                        ringSearchBean.setPage(1);
                        ringSearchBean.setTribe_name(keywords);
                        requestData(ringSearchBean);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(RingSearchBean obj) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("keyword", obj.getTribe_name());
        WdAnalytics.setAnalyticEvent(SearchRingActivity.this, "event", "", false, hashMap);
        // Any page other than 1 counts as load-more. This flag picks the dialog handling, the
        // rollback and whether rows replace or extend the list.
        final boolean isLoadMore = obj.getPage() != 1;
        if (!isLoadMore) {
            showLoadDialog();
        }
        String api = "discover/cxqzxxlb";
        getRequest(api, obj, false, false, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response call, String msg) {
                // On failure a new search only closes its dialog, while a load-more undoes its
                // page increment so the same page can be asked for again.
                finishLoadRefresh(smartRefreshLayout);
                if (!isLoadMore) dismissLoadDialog();
                else ringSearchBean.setPage(ringSearchBean.getPage() - 1);
            }

            @Override
            public void successed(Response call, String s) {
                if (!isLoadMore) dismissLoadDialog();
                SearchRingResultBean ringListShowBean = new Gson().fromJson(s, SearchRingResultBean.class);
                // A reply that parsed but reports failure undoes a load-more page increment, just
                // as the failed callback does.
                if (!ringListShowBean.isSuccess()) {
                    if (isLoadMore) ringSearchBean.setPage(ringSearchBean.getPage() - 1);
                    finishLoadRefresh(smartRefreshLayout);
                    return;
                }
                if (!isLoadMore) {
                    // A new search with no rows hides the list and shows the SEARCHING status view
                    // instead.
                    if (ringListShowBean.getRows() == null || ringListShowBean.getRows().size() == 0) {
                        showToastMessage("暂无数据");
                        emptyContent.setPageStatus(PageStatusValue.SEARCHING);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyContent.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                        recyclerView.setVisibility(View.VISIBLE);
                        searchRingResultAdapter.setNewData(ringListShowBean.getRows());
                    }
                    // Clears any "no more data" state left by an earlier search, so paging works
                    // again for the new keyword.
                    smartRefreshLayout.setLoadmoreFinished(false);
                } else {
                    // An empty later page means the end of the results, so further load-more is
                    // switched off until the next search.
                    if (ringListShowBean.getRows() == null || ringListShowBean.getRows().size() == 0) {
                        showToastMessage("已加载全部数据");
                        smartRefreshLayout.setLoadmoreFinished(true);
                    } else {
                        searchRingResultAdapter.addData(ringListShowBean.getRows());
                    }
                }
                // Ends the load-more animation after every successful path that reaches here.
                finishLoadRefresh(smartRefreshLayout);
            }
        });
    }


    @OnClick(R.id.iv_clear)
    public void clearText(View view) {
        searchText.getText().clear();
    }

    @OnClick(R.id.tv_cancle)
    public void cancle(View view) {
        // Reports the page end to analytics before closing the screen.
        WdAnalytics.onPageEnd("搜索", "66666");
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page-start analytics is sent both here and in init, so a newly created screen reports it
        // twice.
        WdAnalytics.onPageStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page-end analytics is sent when the activity is destroyed, whatever way it was closed.
        WdAnalytics.onPageEnd("圈子搜索", "rrt.circle.search");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_ring;
    }

}
