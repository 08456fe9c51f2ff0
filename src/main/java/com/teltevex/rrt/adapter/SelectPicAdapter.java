/*
 * Renders a grid of selected picture URIs, where a special placeholder string marks the add
 * button. convert shows either the add cell or a picture with its delete icon, and loads pictures
 * with Glide. Clicks on the add area, the delete icon and the picture are each registered as child
 * click targets.
 */
package com.teltevex.rrt.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltevex.rrt.R;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 发表话题/评论时已选图片的网格，最后一格为添加按钮
 */
public class SelectPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 添加按钮的占位项
     */
    public static String clickIndexPic = "res://com.teltevex.rrt/addgridview_adapter_item";
    private Context context;
    /**
     * 图片数量上限
     */
    private int max_count = 9;
    private int picType;

    public SelectPicAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * 1 话题，2 评论
     */
    public void setPicType(int picType) {
        this.picType = picType;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // All three click targets are registered for every cell, but only the views visible in
        // that cell can actually be tapped.
        helper.addOnClickListener(R.id.addgridview_adapter_item_linearlayout);
        helper.addOnClickListener(R.id.addgridview_adapter_item_delete);
        helper.addOnClickListener(R.id.addgridview_adapter_item_draweeView);
        //图片数量已满时隐藏添加按钮
        helper.itemView.setVisibility(helper.getLayoutPosition() == max_count ? android.view.View.GONE : android.view.View.VISIBLE);
        // Items must not be null, since equals is called on them; any item equal to the
        // placeholder string is drawn as the add cell.
        if (item.equals(clickIndexPic)) {
            helper.setVisible(R.id.addgridview_adapter_item_delete, false);
            helper.setVisible(R.id.addgridview_adapter_item_draweeView, false);
            helper.setVisible(R.id.addgridview_adapter_item_linearlayout, true);
        } else {
            helper.setVisible(R.id.addgridview_adapter_item_delete, true);
            helper.setVisible(R.id.addgridview_adapter_item_draweeView, true);
            helper.setVisible(R.id.addgridview_adapter_item_linearlayout, false);
            ImageView imageView = helper.getView(R.id.addgridview_adapter_item_draweeView);
            Glide.with(context).load(item).into(imageView);
        }
    }
}
