/*
 * Fills a two-label row from each HealthPersonBean with a name and its info text. The constructor
 * takes only the layout, so rows come from data given to the adapter later.
 */
package com.teltevex.rrt.adapter;

import com.teltevex.rrt.R;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;
import com.teltevex.rrt.widget.HealthPersonInfoLayout;

/**
 * 健康早报
 */
public class HealthPersonInfoAdapter extends BaseQuickAdapter<HealthPersonInfoLayout.HealthPersonBean,BaseViewHolder> {


    public HealthPersonInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthPersonInfoLayout.HealthPersonBean item) {
        helper.setText(R.id.healthinfo_public_name,item.getName());
        helper.setText(R.id.healthinfo_name,item.getInfo());


    }
}
