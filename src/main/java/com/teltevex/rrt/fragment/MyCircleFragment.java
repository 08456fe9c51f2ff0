/*
 * Shows the user's joined circles in a paged list with pull-to-refresh and load-more. init sends
 * the first page request, sets up the adapter, and registers refresh and load-more listeners. Each
 * listener updates the shared page counter and circleListBean before calling setData. setData
 * posts the bean to tribe/cxyhsyqz, and its callbacks use isLoadMore to choose between appending
 * rows and replacing them while setting the page status. Taps on a row or on the back view record
 * analytics and open another activity.
 */
package com.teltevex.rrt.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.RingActivity;
import com.teltevex.rrt.acitvity.SearchRingActivity;
import com.teltevex.rrt.adapter.MyCircleAdapter;
import com.teltevex.rrt.base.BaseFragment;
import com.teltevex.rrt.bean.CircleTypeListBean;
import com.teltevex.rrt.bean.MyCircleListBean;
import com.teltevex.rrt.bean.request.CircleListBean;
import com.teltevex.rrt.bean.request.CircleTypeBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.pagestatus.OnRetryListener;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCircleFragment extends BaseFragment {

    @BindView(R.id.add_circle)
    ImageView addCircle;
    @BindView(R.id.mycircle_search_img)
    ImageView mycircleSearchImg;
    @BindView(R.id.rv_my_circie)
    RelativeLayout rvMyCircie;
    @BindView(R.id.rv_myCircle)
    RecyclerView rv_MycirCle;
    @BindView(R.id.mycircle_back)
    RelativeLayout myCircle_back;
    private CircleTypeListBean circleTypeListBean;
    /**
     * Single request bean reused by first load, refresh, load-more and retry; only its page value
     * changes, through setPage.
     */
    private CircleListBean circleListBean;
    private MyCircleAdapter myCircleAdapter;
    List<MyCircleListBean.MyCirCleBean> loadrows = new ArrayList<>();
    /**
     * Page number last asked for. It starts at 1 and moves with the bean's page, except after a
     * failed load-more (see the failure handler).
     */
    int page = 1;
    /**
     * Tells the shared callback whether the current request is a load-more (append) or a first
     * load or refresh (replace). The listeners set it before each setData call; retry reuses
     * whatever value was last set.
     */
    private Boolean isLoadMore = false;
    @BindView(R.id.circle_search)
    ImageView Circle_Search;
    @BindView(R.id.mycircle_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.MyCircle_PageStatus)
    PageStatus MyCirclePageStatus;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;

    @Override
    public void onStart() {
        super.onStart();
        // Starts page timing; onPageEnd is called when a tap opens another activity.
        WdAnalytics.onPageStart();
    }

    @Override
    protected void init() {
        Circle_Search.setImageResource(R.drawable.search_img);
        classicsFooter.setFinishDuration(500);
        circleListBean = new CircleListBean("1", "20", "12");
        // Retry resends the bean as it stands, with whatever page was last set. After a failed
        // load-more it moves page forward again to match the bean.
        MyCirclePageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View view) {
                if (isLoadMore) {
                    page++;
                }
                setData(circleListBean);

            }
        });


        // Sent before initAdapter runs. The success handler uses myCircleAdapter, which
        // initAdapter assigns right after this call.
        setData(circleListBean);
        initAdapter();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared first so the success handler replaces the list rather than appending.
                // page goes back to 1 in both the counter and the bean.
                isLoadMore = false;
                page = 1;
                circleListBean.setPage(page + "");
                setData(circleListBean);

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Counter and bean move forward together, for example from page 2 to 3, before the
                // request is sent.
                isLoadMore = true;
                page++;
                circleListBean.setPage(page + "");
                setData(circleListBean);
            }
        });


    }

    /**
     * Sends the bean and sets the refresh and load-more UI from the result. A failure sets page
     * status NETWORK_ERROR, and a failed load-more moves page back by one.
     */
    private void setData(CircleListBean bean) {
        Log.d("圈子信息参数-=-=-=", bean.toString());
        getRequest("tribe/cxyhsyqz", bean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void successed(okhttp3.Response response, String json) {
                MyCircleListBean bean = new Gson().fromJson(json, MyCircleListBean.class);
                // Stops the refresh or load-more animation before rows are handled, so it also
                // ends when rows is null or empty.
                finishLoadRefresh(smartRefreshLayout);
                List<MyCircleListBean.MyCirCleBean> rows = bean.getRows();
                if (isLoadMore) {


                    if (rows != null && rows.size() > 0) {

                        myCircleAdapter.addData(rows);
                    } else {
                        // No rows are appended, and page stays where the load-more set it. With
                        // page at 3 and nothing returned, the next load-more asks for 4.
                        showToastMessage("加载全部");
                    }
                } else {
                    // On first load or refresh, rows replace the list with LOADING_SUCCESS. A null
                    // or empty result sets EMPTY_CART and keeps the old rows.
                    if (rows != null && rows.size() > 0) {
                        myCircleAdapter.setNewData(rows);
                        MyCirclePageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                    } else {
                        MyCirclePageStatus.setPageStatus(PageStatusValue.EMPTY_CART);
                    }
                }

            }

            @Override
            public void failed(okhttp3.Response response, String message) {
                Log.e("test", " 失败  " + message);
                if (isLoadMore) {
                    // Example: a load-more from page 1 sets page and the bean to 2. On failure
                    // page drops back to 1 while the bean still says "2", and the next load-more
                    // sets both to 2 again.
                    page--;
                }
                MyCirclePageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
                finishLoadRefresh(smartRefreshLayout);

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.mycircle_fragment_layout;
    }

    /**
     * Bound to the mycircle_back view through the binding class. It skips clicks that
     * AntiShakeUtils flags as invalid, then logs a search event, ends page timing and opens
     * SearchRingActivity.
     */
    @OnClick(R.id.mycircle_back)
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        WdAnalytics.setAnalyticEvent(getContext(),"搜索圈子","rrt.circie.search", false, null);
        WdAnalytics.onPageEnd("我的圈子", "rrt.circle.myCircleList");
        SearchRingActivity.startSearchRingActivity(getActivity());
    }

    /**
     * Loads the circle type list into circleTypeListBean, then requests circles with a new bean,
     * so the shared circleListBean and page are left unchanged. Failures are ignored.
     */
    private void getCircleType() {
        getRequest("tribe/cxqzfllb", new CircleTypeBean("1"), false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(okhttp3.Response response, String json) {
                circleTypeListBean = new Gson().fromJson(json, CircleTypeListBean.class);

//                顺便请求回来了圈子
                CircleListBean bean1 = new CircleListBean("1", "20", "12");
                setData(bean1);
            }

            @Override
            public void failed(okhttp3.Response response, String message) {

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Created with null data; rows arrive later through setNewData or addData in setData's
        // success handler.
        myCircleAdapter = new MyCircleAdapter(R.layout.hot_circle_itemlayout, null);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_MycirCle.setLayoutManager(manager);
        rv_MycirCle.setAdapter(myCircleAdapter);
        myCircleAdapter.notifyDataSetChanged();
        myCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The item is cast to the row type the adapter holds. Its name and qid go into the
                // analytics map and are also passed to RingActivity.
                MyCircleListBean.MyCirCleBean item = (MyCircleListBean.MyCirCleBean) adapter.getItem(position);
                WdAnalytics.onPageEnd("我的圈子", "rrt.circle.myCircleList");
                HashMap<String, Object> map = new HashMap<>();
                map.put("title",item.getTribe_name());
                map.put("id",item.getQid());
                WdAnalytics.setAnalyticEvent(getBaseActivity(),"点击我的圈子","rrt.circle.clickMyCircle", false, map);
//                 加入了圈子的type是02
                RingActivity.startActivity(getBaseActivity(), item.getTribe_name(), "02", item.getQkey(), item.getQid());
            }
        });
    }
}
