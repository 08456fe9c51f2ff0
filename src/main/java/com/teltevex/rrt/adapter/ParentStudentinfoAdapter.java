/*
 * Renders a parent's view of a child's study items. For lx "02" the title is km plus zybt and the
 * body is zynr. Every other value gets the other icon, km plus yxbt as title, and kczjmlmc
 * followed by ks as body.
 */
package com.teltevex.rrt.adapter;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.StudyTalkBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

/**
 * 家长 孩子学习
 *
 */
public class ParentStudentinfoAdapter extends BaseQuickAdapter<StudyTalkBean.DataBean, BaseViewHolder> {

    public ParentStudentinfoAdapter(int layoutResId) {
        super(layoutResId);
        
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyTalkBean.DataBean item) {

        //判断通知类型
        String  lx = item.getLx();

        if(lx.equals("02")){
            //作业
            helper.setImageResource(R.id.parent_teach_img,R.drawable.home_work);
            // Subject and title are concatenated directly, with no space between them.
            helper.setText(R.id.parent_info_name, item.getKm()+item.getZybt());
            helper.setText(R.id.parent_info_text, item.getZynr());

        }else{
            helper.setImageResource(R.id.parent_teach_img,R.drawable.teach_yx);
            helper.setText(R.id.parent_info_name,item.getKm()+item.getYxbt());
            helper.setText(R.id.parent_info_text,item.getKczjmlmc()+item.getKs());

        }
        
            
    }


}
