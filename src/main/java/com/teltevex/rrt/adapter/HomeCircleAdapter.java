/*
 * Binds circle rows with logo, name, member count, location and discussion count. A missing logo
 * falls back to a bundled placeholder, and a missing school falls back to the county name.
 */
package com.teltevex.rrt.adapter;

import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.HotCircleBean;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

public class HomeCircleAdapter  extends BaseQuickAdapter<HotCircleBean.RowsBean,BaseViewHolder>{


    public HomeCircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCircleBean.RowsBean item) {


        ImageView hot_circle_headimg = helper.getView(R.id.hot_circle_headimg);
        if(item.getLogo_basis().equals("")){
            hot_circle_headimg.setImageResource(R.drawable.circleplacehoder);
        }else{
            // Logo_basis is a relative path. It is joined to the fixed image host before Glide
            // loads it, so a/b.png is fetched from that host under a/b.png.
            GlideImageLoader.display(hot_circle_headimg.getContext(),"http://dl.example/"+item.getLogo_basis(), hot_circle_headimg);
        }
        helper.setText(R.id.hot_circle_class,item.getTribe_name());
        // Counts get a unit suffix: member_num 25 shows as 25人, and talk_num 3 shows as 3讨论 below.
        helper.setText(R.id.hot_circle_personnum,item.getMember_num()+"人");

        if(item.getSchool().equals("")){
            helper.setText(R.id.hot_circle_school,item.getCounty_name());
        }else{
            helper.setText(R.id.hot_circle_school,item.getSchool());
        }

        helper.setText(R.id.talk_num,item.getTalk_num()+"讨论");
    }
}
