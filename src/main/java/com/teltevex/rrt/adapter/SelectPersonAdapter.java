/*
 * Draws identity-choice rows, each with a button, head image and divider. The divider is hidden on
 * the row set by setLastPosition, and the row set by clickItemPosition is highlighted. convert
 * reads both fields only when a row is bound, so a change appears only after the rows are bound
 * again.
 */
package com.teltevex.rrt.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.SelectIdentity;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 选择身份页面适配器
 */

public class SelectPersonAdapter extends BaseQuickAdapter<SelectIdentity, BaseViewHolder> {
    private int lastPosition =0;
    /**
     * -1 matches no layout position, so no row starts highlighted.
     */
    private int clickPosition=-1;

    public SelectPersonAdapter(int layoutResId, @Nullable List<SelectIdentity> data) {
        super(layoutResId, data);
    }

    public void clickItemPosition(int position){
        clickPosition=position;
    }
    //设置最后一个循环的位置
    public void setLastPosition(int position){
        lastPosition=position;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectIdentity item) {
        helper.addOnClickListener(R.id.bt_teacher);
        int position= helper.getLayoutPosition();
        // Hides rv_text_one_line only on the row at lastPosition. With the default of 0, that is
        // the first row.
        if (position==lastPosition) {
                helper.setVisible(R.id.rv_text_one_line,false);
        } else {
                helper.setVisible(R.id.rv_text_one_line,true);
        }

        if (clickPosition==position) {
            helper.setBackgroundRes(R.id.bt_teacher,R.drawable.person_select);
            helper.setTextColor(R.id.bt_teacher, Color.parseColor("#42A7FF"));
            helper.setImageResource(R.id.teacher_img,item.getHeadimg());
            helper.setText(R.id.bt_teacher,"当前为"+item.getName());

        }else{
            helper.setBackgroundRes(R.id.bt_teacher,R.drawable.bg_login_corner_blue);
            helper.setTextColor(R.id.bt_teacher, Color.parseColor("#FFFFFF"));
            helper.setImageResource(R.id.teacher_img,item.getHeadimg());
            helper.setText(R.id.bt_teacher,"我是"+item.getName());

        }

    }
}
