/*
 * Binds each reply as a "name:" label and a content line; HTML tags are stripped from the name
 * only, and the content is shown as given.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.DiscussResponseBean;
import com.teltevex.rrt.util.FilterH5Util;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

public class TalkinfoListAdapter extends BaseQuickAdapter<DiscussResponseBean.DiscussBean, BaseViewHolder> {
    public TalkinfoListAdapter(int layoutResId, @Nullable List<DiscussResponseBean.DiscussBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussResponseBean.DiscussBean item) {
        // The colon is appended after tag removal, so it is never stripped.
        helper.setText(R.id.talklist_name, FilterH5Util.delHTMLTag(item.getUname()) + ":");
        helper.setText(R.id.talklist_info, item.getContent());

    }
}
