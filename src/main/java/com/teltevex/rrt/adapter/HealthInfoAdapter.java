/*
 * Binds each HealthInfoBean row to a name label and a contact label, and registers the contact
 * label for child clicks, so the hosting screen can act on the tapped contact.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HealthInfolistBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 健康早报
 *
 */
public class HealthInfoAdapter extends BaseQuickAdapter<HealthInfolistBean.HealthInfoBean, BaseViewHolder> {


    public HealthInfoAdapter(int layoutResId, @Nullable List<HealthInfolistBean.HealthInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthInfolistBean.HealthInfoBean item) {
        helper.setText(R.id.health_name, item.getRealName());
        helper.setText(R.id.health_info_list_tel, item.getContact());

        // Taps on the contact text reach the adapter's item-child click listener rather than the
        // whole-row click.
        helper.addOnClickListener(R.id.health_info_list_tel);
    }


}
