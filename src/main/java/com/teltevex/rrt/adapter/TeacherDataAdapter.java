/*
 * Binds one row per ZyListBean: an icon chosen by whether zylx is empty, and three text fields
 * copied from the bean.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.ZhjyxTeacherBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

public class TeacherDataAdapter extends BaseQuickAdapter<ZhjyxTeacherBean.ZyListBean, BaseViewHolder> {

    public TeacherDataAdapter(int layoutResId, @Nullable List<ZhjyxTeacherBean.ZyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhjyxTeacherBean.ZyListBean item) {
        String zylx = item.getZylx();
        // Only emptiness matters: an empty zylx shows teach_yx, and any other value shows
        // home_work.
        if (zylx.equals("")) {
            helper.setImageResource(R.id.study_img, R.drawable.teach_yx);
        } else {
            helper.setImageResource(R.id.study_img, R.drawable.home_work);
        }
        // zrs, ytjs and zymc are set as text exactly as the bean returns them.
        helper.setText(R.id.study_submit_num, item.getZrs());
        helper.setText(R.id.study_submit, item.getYtjs());
        helper.setText(R.id.study_name, item.getZymc());
    }
}
