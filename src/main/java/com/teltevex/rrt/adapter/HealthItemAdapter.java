/*
 * Renders one answer option per StemBean as its text plus a select icon. The icon and the text
 * color switch on the item's string selection flag.
 */
package com.teltevex.rrt.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HealthInfoBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 健康早报
 */
public class HealthItemAdapter extends BaseQuickAdapter<HealthInfoBean.StemBean,BaseViewHolder> {


    public HealthItemAdapter(int layoutResId, @Nullable List<HealthInfoBean.StemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthInfoBean.StemBean item) {

        // Taps on the icon go to the item-child click listener, where the host decides what a tap
        // does to the flag.
        helper.addOnClickListener(R.id.exam_select_img);

        helper.setText(R.id.exam_text,item.getOptionValue());
        // Only the exact string "true" counts as selected. Any other value, such as "True" or "1",
        // draws the unselected icon and color.
        if (item.getIsselect().equals("true")){
            helper.setImageResource(R.id.exam_select_img,R.drawable.health_select);
            helper.setTextColor(R.id.exam_text, Color.parseColor("#2373F8"));

        }else{
            helper.setImageResource(R.id.exam_select_img,R.drawable.health_noselect);
            helper.setTextColor(R.id.exam_text, Color.parseColor("#666666"));
        }

    }
}
