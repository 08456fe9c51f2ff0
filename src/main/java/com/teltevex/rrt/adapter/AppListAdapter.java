/*
 * Binds each AppListBean to one recycler row: joined entries show their icon and name inside the
 * parent layout, and all other entries collapse that layout so they take no space.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.AppListBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

public class AppListAdapter extends BaseQuickAdapter<AppListBean,BaseViewHolder> {
    public AppListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppListBean item) {
        RelativeLayout parerlayout=helper.getView(R.id.rv_home_appparent);
        // Visibility is set in both branches because a recycled holder may arrive hidden from an
        // earlier entry that was not joined.
        if(item.getJoin()){
            helper.setImageResource(R.id.app_img,item.getAppImg());
            helper.setText(R.id.app_name,item.getAppName());
            parerlayout.setVisibility(View.VISIBLE);
        }else{
            parerlayout.setVisibility(View.GONE);
        }
    }
}
