/*
 * Lists a user's students by studentName and marks the row at CurrentPosition in the highlight
 * color. The initial value 0 selects the first student.
 */
package com.teltevex.rrt.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;

import com.teltevex.rrt.R;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 切换孩子选择
 */

public class HomeSelectStudentAdapter extends BaseQuickAdapter<Student,BaseViewHolder> {
    //记录当前选中的位置
    private int CurrentPosition = 0;

    public HomeSelectStudentAdapter(int layoutResId, @Nullable List<Student> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Student item) {

        int  adapterPosition = helper.getLayoutPosition();
        helper.setText(R.id.tx_select_teacher, item.getStudentName());

        // Layout position is compared on each bind. A new selection shows only after the affected
        // rows are rebound through a notify call.
        if (adapterPosition == CurrentPosition) {
            helper.setTextColor(R.id.tx_select_teacher, Color.parseColor("#42A7FF"));
        } else {
            helper.setTextColor(R.id.tx_select_teacher, Color.parseColor("#333333"));
        }

    }

    /**
     * Accepts any int. Out-of-range values leave every row in the plain color, because no layout
     * position equals them.
     */
    public void setCurrentPosition(int position) {
        this.CurrentPosition = position;
    }
}
