/*
 * Builds pending study-task rows from NoCompleteTalkBean.DataBean, choosing icon, title and a
 * submitted/total counter by the lx code. Code "01" and every unmatched code read the same fields
 * and differ only in icon, while "03" reads the title and test-count fields instead.
 */
package com.teltevex.rrt.adapter;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.NoCompleteTalkBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

/**
 * 学习
 *
 */
public class HomeStudyAdapter extends BaseQuickAdapter<NoCompleteTalkBean.DataBean, BaseViewHolder> {

    public HomeStudyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoCompleteTalkBean.DataBean item) {
        //判断通知类型
        String  lx = item.getLx();

        if(lx.equals("01")){
            helper.setImageResource(R.id.study_img,R.drawable.teach_yx);
            helper.setText(R.id.study_name,item.getBjmc()+item.getBt());

            helper.setText(R.id.study_submit,item.getTjrs());
            // The two labels sit side by side, so tjrs 12 and fbdxrs 30 read as 12/30.
            helper.setText(R.id.study_submit_num, "/" + item.getFbdxrs());
        }else if(lx.equals("03")){
            //测试
            helper.setImageResource(R.id.study_img,R.drawable.teach_cs);
            helper.setText(R.id.study_name, item.getTitle());

            helper.setText(R.id.study_submit,item.getHasTest());
            // The same split counter, taken here from hasTest and testSum, so 8 and 20 read as
            // 8/20.
            helper.setText(R.id.study_submit_num,"/"+item.getTestSum());
        }else{
            //作业
            helper.setImageResource(R.id.study_img, R.drawable.home_work);
            helper.setText(R.id.study_name,item.getBjmc()+item.getBt());

            helper.setText(R.id.study_submit,item.getTjrs());
            helper.setText(R.id.study_submit_num,"/"+item.getFbdxrs());
        }

    }


}
