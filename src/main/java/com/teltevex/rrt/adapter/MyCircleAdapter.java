/*
 * Binds the user's own circles with logo or placeholder, name, member count, school and region.
 * The school goes into talk_num, with fixed text when absent. hot_circle_school carries the joined
 * province, city and county names.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.CircleTypeListBean;
import com.teltevex.rrt.bean.MyCircleListBean;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 我的圈子
 */

public class MyCircleAdapter extends BaseQuickAdapter<MyCircleListBean.MyCirCleBean, BaseViewHolder> {


    private CircleTypeListBean circleTypeListBean;

    public MyCircleAdapter(int layoutResId, @Nullable List<MyCircleListBean.MyCirCleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCircleListBean.MyCirCleBean item) {

        ImageView imageView = helper.getView(R.id.hot_circle_headimg);
        // Both branches set the same name and count labels. Only the logo source differs: the
        // bundled placeholder, or Glide loading the path under the fixed image host.
        if (item.getLogo_basis().equals("")) {
            helper.setImageResource(R.id.hot_circle_headimg, R.drawable.circleplacehoder);
            helper.setText(R.id.hot_circle_class, item.getTribe_name());
            helper.setText(R.id.hot_circle_personnum, item.getMember_num() + "人");
        } else {
            GlideImageLoader.display(imageView.getContext(), "http://dl.example/" + item.getLogo_basis(), (ImageView) helper.getView(R.id.hot_circle_headimg));
            helper.setText(R.id.hot_circle_class, item.getTribe_name());
            helper.setText(R.id.hot_circle_personnum, item.getMember_num() + "人");
        }
        // An absent school shows 暂无圈子地点, so the label is always written on bind.
        if (item.getSchool().equals("")) {
            helper.setText(R.id.talk_num, "暂无圈子地点");
        } else {
            helper.setText(R.id.talk_num, item.getSchool());
        }

       // The names are joined with no separator, so parts A, B and C show as ABC.
       helper.setText(R.id.hot_circle_school,item.getProvince_name()+item.getCity_name()+item.getCounty_name());

    }

}
