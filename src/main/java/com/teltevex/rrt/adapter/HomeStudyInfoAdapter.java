/*
 * Turns each StudyTalkBean.DataBean into an icon and one line of text picked by lx. Code "01"
 * shows the yxbt title, "03" a generated score sentence, and every other value a sentence naming
 * subject km.
 */
package com.teltevex.rrt.adapter;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.StudyTalkBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

/**
 * 教学动态
 *
 */
public class HomeStudyInfoAdapter extends BaseQuickAdapter<StudyTalkBean.DataBean, BaseViewHolder> {

    public HomeStudyInfoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyTalkBean.DataBean item) {
        //判断通知类型
        String  lx = item.getLx();

        if(lx.equals("01")){
            helper.setImageResource(R.id.study_info_img,R.drawable.teach_yx);
            helper.setText(R.id.study_info_name,item.getYxbt());
        }else if(lx.equals("03")){
            helper.setImageResource(R.id.study_info_img,R.drawable.teach_cs);
            // The parts are concatenated with no spacing, so subjectName 数学 and score 95 give
            // 孩子的本次数学测试成绩是95.
            helper.setText(R.id.study_info_name,"孩子的本次"+item.getSubjectName()+"测试成绩是"+item.getScore());
        }else{
            helper.setImageResource(R.id.study_info_img, R.drawable.home_work);
            helper.setText(R.id.study_info_name,"教师批改了孩子的"+item.getKm()+"作业");
        }

    }


}
