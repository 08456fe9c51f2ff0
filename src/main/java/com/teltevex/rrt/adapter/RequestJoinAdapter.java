/*
 * Holds MyCircleListBean items for a join-request list.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.bean.MyCircleListBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 申请加入圈子
 */

public class RequestJoinAdapter extends BaseQuickAdapter<MyCircleListBean,BaseViewHolder>{

    public RequestJoinAdapter(int layoutResId, @Nullable List<MyCircleListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Sets no views, so each row shows only what its layout defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCircleListBean item) {

    }
}
