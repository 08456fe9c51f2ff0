/*
 * Binds one row per option from mStxuxEntitys, rendering its content as HTML, plus either its
 * label or, for type "03" as passed to the constructor, a judge icon. For "03", a row is
 * highlighted when its label equals an entry of the comma-separated selectAnswer. For other types,
 * each option's own isSelect flag decides the style. The setters only store values and do not
 * trigger a redraw.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.utils.HtmlStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkDetailAdapter extends BaseRecyclerViewAdapter {
    private final String TAG = HomeworkDetailAdapter.class.getSimpleName();

    private String selectAnswer;
    private String sfzq;

    private String df;


    private StxtListEntity stxtListEntity;
    private List<StxuxEntity> mStxuxEntitys;
    private List<StxtListEntity> mStxtListEntitys;
    private Context mContext;
    private Map<Integer, Boolean> mItemCheckList = new HashMap<>();
    private Map<Integer, HWSmallComplexAdapter> mItemAdapter = new HashMap<>();

    private String tjzt;
    private String tmlx;
    private String zylx;

    private List<DaanfkEntity> returnList;

    /**
     * Leaves tmlx unset, while bind calls tmlx.equals; rows can be bound only after an instance is
     * made with the four-argument constructor.
     */
    public HomeworkDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public HomeworkDetailAdapter(Context context, String tjzt, String tmlx, String zylx) {
        super(context);
        mContext = context;
        this.tjzt = tjzt;
        this.tmlx = tmlx;
        this.zylx = zylx;

    }

    public void setmItemAdapter(Map<Integer, HWSmallComplexAdapter> mItemAdapter) {
        this.mItemAdapter = mItemAdapter;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    /**
     * Stores the answer only; bind reads it on the next redraw.
     */
    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public List<StxtListEntity> getmStxtListEntitys() {
        return mStxtListEntitys;
    }

    public List<DaanfkEntity> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<DaanfkEntity> returnList) {
        this.returnList = returnList;
    }


    public List<StxuxEntity> getmStxuxEntity() {
        return mStxuxEntitys;
    }

    public void setmStxuxEntity(List<StxuxEntity> stxuxEntitys) {
        this.mStxuxEntitys = stxuxEntitys;
    }

    public void setmStxtListEntity(List<StxtListEntity> mStxtListEntitys) {
        this.mStxtListEntitys = mStxtListEntitys;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_problem_detail_p, parent, false);

        return new HomeworkDetail1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);

        HomeworkDetail1ViewHolder viewHolder = (HomeworkDetail1ViewHolder) holder;
        //选项内容
        if (mStxuxEntitys.get(position).getXxnr() != null) {
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(mStxuxEntitys.get(position).getXxnr(), viewHolder.tv_problem_content);
        }
        // "03" hides the label, shows the judge icon and resets it to the unselected look for this
        // row's position.
        if (tmlx.equals("03")) {
            viewHolder.tv_problem_item.setVisibility(View.GONE);
            setJudgment(false, viewHolder.iv_judge_item, viewHolder.ly_topic_options, tmlx, position);//题目样式
            viewHolder.iv_judge_item.setVisibility(View.VISIBLE);
        } else {

            viewHolder.tv_problem_item.setVisibility(View.VISIBLE);
            viewHolder.tv_problem_item.setText(mStxuxEntitys.get(position).getXxxh());
            viewHolder.iv_judge_item.setVisibility(View.GONE);
        }

        // With no answer nothing is styled beyond the reset above.
        if (selectAnswer != null) {
            String dns[] = selectAnswer.split(",");
            for (int i = 0; i < dns.length; i++) {
                // Each entry first resets the row, and a matching entry sets the selected look and
                // stops the loop so it sticks. For example, if the label equals dns[1], pass 0
                // resets and pass 1 selects.
                if (tmlx.equals("03")) {
                    viewHolder.tv_problem_item.setTextColor(Color.GRAY);

                    setJudgment(false, viewHolder.iv_judge_item, viewHolder.ly_topic_options, tmlx, position);

                    if (mStxuxEntitys.get(position).getXxxh().equals(dns[i])) {
                        setJudgment(true, viewHolder.iv_judge_item, viewHolder.ly_topic_options, tmlx, position);

                        viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        break;
                    }
                } else {
                    // This branch reads only isSelect, so every entry in dns produces the same
                    // result; an option with isSelect true gets the select drawable and
                    // tk_select_bg.
                    if (mStxuxEntitys.get(position).isSelect()) {
                        viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select_p);
                        viewHolder.tv_problem_item.setBackgroundDrawable(drawable);
                        viewHolder.ly_topic_options.setBackgroundColor(mContext.getResources().getColor(R.color.tk_select_bg));
                    } else {
                        viewHolder.tv_problem_item.setTextColor(mContext.getResources().getColor(R.color.stnr_title_text));
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_problem_item_p);
                        viewHolder.tv_problem_item.setBackgroundDrawable(drawable);
                        viewHolder.ly_topic_options.setBackgroundColor(mContext.getResources().getColor(R.color.tk_bg));
                    }

                }
            }
        }
        viewHolder.setPosition(position);
    }

    /**
     * Only "03" is styled; the position chooses the icon set and b chooses the look. Position 0
     * uses the small_right icons and any other position uses small_false. Selected shows the white
     * icon on the select shape over tk_select_bg, and unselected shows the black icon on the plain
     * shape over tk_bg.
     */
    public void setJudgment(boolean b, ImageView iv, LinearLayout ly, String stype, int position) {
        if (stype.equals("03")) {


            // 第一项为“对”，其余为“错”
            if (position == 0) {

                if (b) {
                    iv.setImageResource(R.drawable.small_right_white);
                    iv.setBackgroundResource(R.drawable.shape_problem_item_select_p);
                    ly.setBackgroundColor(mContext.getResources().getColor(R.color.tk_select_bg));

                } else {
                    iv.setImageResource(R.drawable.small_right_black);
                    iv.setBackgroundResource(R.drawable.shape_problem_item_p);
                    ly.setBackgroundColor(mContext.getResources().getColor(R.color.tk_bg));
                }

            } else {
                if (!b) {
                    iv.setImageResource(R.drawable.small_false_black);
                    iv.setBackgroundResource(R.drawable.shape_problem_item_p);
                    ly.setBackgroundColor(mContext.getResources().getColor(R.color.tk_bg));

                } else {
                    iv.setImageResource(R.drawable.small_false_white);
                    iv.setBackgroundResource(R.drawable.shape_problem_item_select_p);
                    ly.setBackgroundColor(mContext.getResources().getColor(R.color.tk_select_bg));
                }
            }


        } else {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from mStxtListEntitys whenever that list is set, otherwise from
        // mStxuxEntitys, and is 0 when neither is set.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            return mStxuxEntitys.size();
        } else if (mStxtListEntitys != null) {
            return mStxtListEntitys.size();
        }
        return 0;
    }


    protected class HomeworkDetail1ViewHolder extends BaseViewHolder {
        //题目名称
        TextView tv_problem_item;
        //题目内容
        TextView tv_problem_content;

        LinearLayout ly_topic_options;

        ImageView iv_judge_item;

        public HomeworkDetail1ViewHolder(View itemView) {
            super(itemView);
            tv_problem_item = (TextView) itemView.findViewById(R.id.tv_problem_item);
            tv_problem_content = (TextView) itemView.findViewById(R.id.tv_problem_content);
            ly_topic_options = (LinearLayout) itemView.findViewById(R.id.ly_topic_options);
            // The judge icon is shown only for "03" rows; bind hides it for other types.
            iv_judge_item = (ImageView) itemView.findViewById(R.id.iv_judge_item);
        }
    }
}
