/*
 * A plain text list. Each RecycleBean name fills rv_textview, and that view is registered for
 * child clicks so the host receives taps through the item-child click listener.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.RecycleBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

public class RecycleViewApdater extends BaseQuickAdapter<RecycleBean,BaseViewHolder>{

    public RecycleViewApdater(int layoutResId, @Nullable List<RecycleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleBean item) {
        helper.setText(R.id.rv_textview, item.getName());
        helper.addOnClickListener(R.id.rv_textview);
    }
}
