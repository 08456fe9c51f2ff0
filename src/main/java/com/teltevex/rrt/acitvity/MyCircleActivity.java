/*
 * Shows the user's circles as a paged RecyclerView list with pull-to-refresh and load-more. init
 * asks for the circle categories, and only when that succeeds does it fetch the first page and
 * install the refresh and load-more listeners. Every page goes through setData, which appends the
 * returned rows to loadrows, the list the adapter was built on, and then updates the page status.
 * The fields page and loadrows are shared by all the callbacks: refresh resets both, load-more
 * advances page, and a failed request moves page back.
 */
package com.teltevex.rrt.acitvity;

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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.MyCircleAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.CircleTypeListBean;
import com.teltevex.rrt.bean.MyCircleListBean;
import com.teltevex.rrt.bean.request.CircleListBean;
import com.teltevex.rrt.bean.request.CircleTypeBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.pagestatus.OnRetryListener;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class MyCircleActivity extends BaseActivity {
    @BindView(R.id.rv_myCircle)
    RecyclerView rv_MycirCle;
    @BindView(R.id.mycircle_search_img)
    ImageView mycircleSearchImg;
    @BindView(R.id.mycircle_back)
    RelativeLayout myCircle_back;
    @BindView(R.id.rv_my_circie)
    RelativeLayout rvMyCircie;
    @BindView(R.id.add_circle)
    ImageView addCircle;
    @BindView(R.id.mycircle_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private MyCircleAdapter myCircleAdapter;
    /**
     * Holds every row loaded so far, across pages. The adapter is built over this same list, so
     * changes made with addAll or clear only show up after notifyDataSetChanged.
     */
    List<MyCircleListBean.MyCirCleBean> loadrows = new ArrayList<>();
    @BindView(R.id.MyCircle_PageStatus)
    PageStatus MyCirclePageStatus;
    /**
     * Page number, starting at 1. Refresh sets it back to 1, load-more raises it before
     * requesting, and a failed request lowers it again but never below 1.
     */
    int page=1;
    private CircleTypeListBean circleTypeListBean;

    @Override
    public int getContentViewId() {
        return  R.layout.mycircle_fragment_layout;
    }

    @Override
    protected void init() {
        // setData and the refresh and load-more listeners run only from this request's success
        // callback. If it fails, the page shows the network error, and its retry asks again.
        MyCirclePageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View view) {
                getCircleType();
            }
        });
        getCircleType();
    }


    /**
     * The view binding wires this to clicks on the mycircle_back view; it opens
     * SearchRingActivity.
     */
    @OnClick(R.id.mycircle_back)
    public void onViewClicked() {
        SearchRingActivity.startSearchRingActivity(this);
    }

    /**
     * 设置网络数据
     */
    private void setData(final CircleListBean c) {
        Log.d("圈子信息参数-=-=-=", c.toString());
        getRequest("tribe/cxyhsyqz", c, false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, final String body) {
                // Gson maps the whole response body onto MyCircleListBean, and its rows are read
                // with getRows.
                MyCircleListBean map= new Gson().fromJson(body,MyCircleListBean.class);
                List<MyCircleListBean.MyCirCleBean> rows=map.getRows();
                // An empty page leaves loadrows as it was and only shows a toast. Otherwise rows
                // are appended: after two pages of 10 rows, loadrows holds 20.
                if(map.getRows().size()==0){
                    showToastMessage("加载全部");
                }else{
                    loadrows.addAll(rows);
                    // The layout manager and adapter are created on the first non-empty page and
                    // reused after that, so later pages only need the notify call to appear.
                    if (linearLayoutManager == null) {
                        linearLayoutManager = new LinearLayoutManager(MyCircleActivity.this);
                    }
                    if(myCircleAdapter==null){
                        myCircleAdapter = new MyCircleAdapter(R.layout.circle_fragment_item_layout, loadrows);
                    }
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_MycirCle.setLayoutManager(linearLayoutManager);
                    myCircleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    myCircleAdapter.isFirstOnly(false);
                    // The adapter is attached only once; on later pages the RecyclerView keeps the
                    // adapter it already has.
                    if (rv_MycirCle.getAdapter() != myCircleAdapter) {
                        rv_MycirCle.setAdapter(myCircleAdapter);
                    }
                    myCircleAdapter.notifyDataSetChanged();
                    // This is registered again on every non-empty page, and each registration
                    // replaces the one before. It only reads the clicked item.
                    myCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            MyCircleListBean.MyCirCleBean bean= (MyCircleListBean.MyCirCleBean) adapter.getItem(position);
                        }
                    });
                }
                Log.e("test", " 成功  " + body);
                finishLoadRefresh(smartRefreshLayout);
                // The status depends on all rows loaded so far: EMPTY_DATA when there are none,
                // LOADING_SUCCESS otherwise.
                if(loadrows.size()==0){
                    MyCirclePageStatus.setPageStatus(PageStatusValue.EMPTY_DATA);
                }else{
                    MyCirclePageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                }
            }

            @Override
            public void failed(Response response, String message) {
                Log.e("test", " 失败  " + message);
                // This undoes the increment from load-more. For example, load-more raises page
                // from 2 to 3 and the request fails; page returns to 2, so the next load-more asks
                // for 3 again.
                if (page > 1) {
                    page--;
                }
                finishLoadRefresh(smartRefreshLayout);
            }
        });
    }


    /**
     * Fetches the circle categories, then starts the paged list and sets up its listeners. On
     * failure the page shows the network error.
     */
    private void getCircleType() {
        getRequest("tribe/cxqzfllb", new CircleTypeBean("1"), false, false, new NetUtils.NetCallBack() {

            @Override
            public void successed(Response response, String body) {

                circleTypeListBean = new Gson().fromJson(body, CircleTypeListBean.class);
                // One request bean is built here and captured by both listeners below. They change
                // only its page through setPage and send it again.
                final CircleListBean circleListBean = new CircleListBean("1", "10","12");
                //请求数据
                setData(circleListBean);
                // The listeners are set inside the success callback, so each successful retry
                // replaces them.
                smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Refresh starts over: page goes back to 1 and the rows are cleared, with
                        // a notify so the list empties before the request. The null check is
                        // needed because the adapter exists only after a non-empty page.
                        page=1;
                        //清空数组
                        loadrows.clear();
                        if (myCircleAdapter != null) {
                            myCircleAdapter.notifyDataSetChanged();
                        }
                        circleListBean.setPage(page+"");
                        setData(circleListBean);
                    }
                });
                smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        // The page is raised before the request; if the request fails, setData's
                        // failure path lowers it again.
                        page++;
                        circleListBean.setPage(page+"");
                        setData(circleListBean);

                    }
                });
            }

            @Override
            public void failed(Response response, String message) {
                // The retry listener set in init calls this method again from this state.
                MyCirclePageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }
        });
    }
}
