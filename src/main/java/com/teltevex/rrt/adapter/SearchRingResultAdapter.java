/*
 * Binds one circle search result per row. The row shows the creator's name, a region line made by
 * joining the province, city and county names, and a logo. It also shows the circle name with the
 * server's red highlight rendered through Html.fromHtml, a member count and a school line. An
 * empty logo path shows a local placeholder; any other path is appended to a fixed file-server
 * prefix and loaded with Glide.
 */
package com.teltevex.rrt.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.SearchRingResultBean;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

/**
 * 圈子搜索界面适配器
 */

public class SearchRingResultAdapter extends BaseQuickAdapter<SearchRingResultBean.RowsBean, BaseViewHolder> {

    public SearchRingResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchRingResultBean.RowsBean rowsBean) {
        ImageView imageView =(ImageView) baseViewHolder.getView(R.id.circle_headimg);


        String headimg= rowsBean.getLogo_basis();

        baseViewHolder.setText(R.id.tv_cricleleader,rowsBean.getCreate_uname());

        // The three names are joined with no separator, e.g. "A省" + "B市" + "C区" gives "A省B市C区".
        baseViewHolder.setText(R.id.product_name,rowsBean.getProvince_name()+rowsBean.getCity_name()+rowsBean.getCounty_name());

        if (headimg.equals("")) {

            baseViewHolder.setImageResource(R.id.circle_headimg,R.drawable.circleplacehoder);

        }else {
            String img="http://dl.files.example/" + rowsBean.getLogo_basis();
            GlideImageLoader.display(imageView.getContext(), img,imageView);

        }


        // Rewrites each style="color:red;" attribute into color="red" before Html.fromHtml turns
        // the markup into styled text.
        baseViewHolder.setText(R.id.circle_class,
                Html.fromHtml(rowsBean.getTribe_name().replaceAll("style=\\\"color:red;\\\"","color=\\\"red\\\"")));

        // The member count gets the "人" suffix, e.g. 12 shows as "12人".
        baseViewHolder.setText(R.id.circle_personnum, rowsBean.getMember_num()+"人");

        // An empty school shows the "暂无圈子地点" (no circle location yet) text instead.
        if (rowsBean.getSchool().equals("")) {

            baseViewHolder.setText(R.id.circle_school,"暂无圈子地点");

        }else{

            baseViewHolder.setText(R.id.circle_school,rowsBean.getSchool());
        }




    }
}
