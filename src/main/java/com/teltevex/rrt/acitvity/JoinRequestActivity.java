/*
 * Screen with a vertical RecyclerView of MyCircleListBean rows, backed by a list that starts out
 * empty. Taps on the per-row pass and no-pass child views show a toast with the row position.
 * Three fixed views, the back icon and the two bottom bars, share onViewClicked, which the
 * generated binding wires up. The base class supplies the layout through getContentViewId and
 * calls init.
 */
package com.teltevex.rrt.acitvity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.RequestJoinAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.MyCircleListBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinRequestActivity extends BaseActivity {
    @BindView(R.id.joingrequest_headtext)
    TextView joingrequest_Headtext;
    @BindView(R.id.back_joinrequest)
    ImageView backJoinrequest;
    @BindView(R.id.rv_joinrequest_list)
    RecyclerView rvJoinrequestList;
    @BindView(R.id.rv_join_allpass)
    RelativeLayout rvJoinAllpass;
    @BindView(R.id.rv_allnopass)
    RelativeLayout rvAllnopass;

    @Override
    protected void init() {
        // The adapter is handed this list, so its rows come from the items in it.
        List<MyCircleListBean> requestJoinList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(JoinRequestActivity.this);
        // Vertical orientation stacks the rows top to bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJoinrequestList.setLayoutManager(linearLayoutManager);
        RequestJoinAdapter requestJoinAdapter = new RequestJoinAdapter(R.layout.join_request_itemlayout, requestJoinList);
        rvJoinrequestList.setAdapter(requestJoinAdapter);
        requestJoinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch runs on the id of the tapped child view. Any other child id falls
                // through without doing anything.
                switch (view.getId()) {
                    case R.id.request_allnopass:
                        // The position is inserted unchanged. Position 2 gives "点击了第2个不通过".
                        showToastMessage("点击了第" + position + "个不通过");
                        break;
                    case R.id.request_allpass:
                        showToastMessage("点击了第" + position + "个通过");
                        break;
                }
            }
        });


    }


    @Override
    public int getContentViewId() {
        // The base activity inflates this layout before the views are bound.
        return R.layout.activity_join_request;
    }


    /**
     * One handler serves all three ids and tells them apart by the id of the clicked view.
     */
    @OnClick({R.id.back_joinrequest, R.id.rv_join_allpass, R.id.rv_allnopass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_joinrequest:
                break;
            case R.id.rv_join_allpass:
                break;
            case R.id.rv_allnopass:
                break;
        }
    }
}
