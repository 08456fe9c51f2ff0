/*
 * Shows teaching to-do rows with a title and icon chosen by the one-character dbrwType, plus a
 * creation time. The time comes from getCreateTime turned into a string and formatted by LongDate.
 */
package com.teltevex.rrt.adapter;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HomeTeachingBean;
import com.teltevex.rrt.util.date.LongDate;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

/**
 * 教学
 *
 */
public class HomeTeachAdapter extends BaseQuickAdapter<HomeTeachingBean.DataBean, BaseViewHolder> {

    public HomeTeachAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeTeachingBean.DataBean item) {

        //时间转化
        String createTime = LongDate.stampToDate(item.getCreateTime() + "");


        // Each type reads a different title field: actionTitle for 评, title for 教, kcmc for 备. Any
        // other value sets neither title nor icon.
        switch (item.getDbrwType()) {

            case "评":
                helper.setText(R.id.teach_name, item.getActionTitle());
                helper.setImageResource(R.id.teach_img, R.drawable.teach_talk);
                break;
            case "教":
                helper.setText(R.id.teach_name, item.getTitle());
                helper.setImageResource(R.id.teach_img, R.drawable.teach);
                break;
            case "备":
                helper.setText(R.id.teach_name, item.getKcmc());
                helper.setImageResource(R.id.teach_img, R.drawable.teach_bk);
                break;


        }

        // Set after the switch, so the time is filled for every type, unmatched ones included.
        helper.setText(R.id.teach_time, createTime);


    }



}
