/*
 * Binds study rows that are either homework or another resource, told apart by whether zylx is
 * empty. Homework rows show the home_work icon and getZymc. Other rows show the teach_yx icon and
 * a label rebuilt from the ">>"-separated getNr text.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.Nullable;

import com.teltevex.rrt.R;
import com.teltevex.rrt.bean.StudyMoreDataBean;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseViewHolder;

import java.util.List;

/**
 * 学习界面作业和资源适配器
 */

public class StudyMoreAdapter extends BaseQuickAdapter<StudyMoreDataBean.ZyListBean, BaseViewHolder> {

    public StudyMoreAdapter(int layoutResId, @Nullable List<StudyMoreDataBean.ZyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudyMoreDataBean.ZyListBean zyListBean) {


        String zylx = zyListBean.getZylx();

        if (zylx.equals("")){
            //非作业
            baseViewHolder.setImageResource(R.id.study_info_img,R.drawable.teach_yx);

            String xd = zyListBean.getNr();

            String localxd="";

            // Joins the segments from the last one down to index 2, in reverse and without
            // separators. For example, "a>>b>>c>>d" gives "dc". Text with no ">>", or with fewer
            // than four segments such as "a>>b", gives an empty or shorter label.
            if (xd.contains(">>")) {

            String[] split = xd.split(">>");

            for (int i = split.length-1; i >=2 ; i--) {

                localxd+=split[i];

            }

            }

            baseViewHolder.setText(R.id.study_info_name,localxd);

        }else{
            //作业
            baseViewHolder.setImageResource(R.id.study_info_img,R.drawable.home_work);

            baseViewHolder.setText(R.id.study_info_name,zyListBean.getZymc());


        }


    }
}
