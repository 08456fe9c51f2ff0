/*
 * Shows a vertical RecyclerView of RecycleBean rows with a fade-in load animation and toasts the
 * tapped row's position. The adapter is built in init over a local list, and the layout comes from
 * getContentView.
 */
package com.teltevex.rrt.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.RecycleViewApdater;
import com.teltevex.rrt.base.BaseFragment;
import com.teltevex.rrt.bean.RecycleBean;
import com.teltevex.rrt.presenter.DataPresenter;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.animation.AlphaInAnimation;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;

import java.util.ArrayList;

public class OneFragment extends BaseFragment {

    @BindView(R.id.rv_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.one_status)
    PageStatus oneStatus;

    private DataPresenter dataPresenter;




    @Override
    protected void init() {
        // The helper is initialised with the context before getInstance is used on the next line,
        // which then stores a fixed value under a fixed key.
        SharedPreferencesHelper.init(getContext());
        SharedPreferencesHelper.getInstance().saveData("数据","123");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The list starts empty and nothing in init fills it, so the adapter shows no rows until
        // data is added to this list or to the adapter.
        final ArrayList<RecycleBean> list = new ArrayList<>();
        final RecycleViewApdater apdater = new RecycleViewApdater(R.layout.rv_layout, list);
        recyclerView.setAdapter(apdater);
        apdater.openLoadAnimation(new AlphaInAnimation());
        apdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index, so tapping the first row shows 0.
                Toast.makeText(getContext(), "点击了" + position + "数据", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.onefragment_layout;
    }
}
