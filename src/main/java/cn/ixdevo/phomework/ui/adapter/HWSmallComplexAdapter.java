/*
 * Shows one row per option in the list given to setmStxuxEntity, with the option content rendered
 * as HTML into one text view and its label in another. Rows are highlighted when their label
 * appears in topicAnswer, a comma-separated list of labels. The constructor's type code picks the
 * style: for "03" the label is hidden and setJudgment restyles the content view, and for other
 * codes the label gets the select drawable. setTopicAnswer or setSelectAnswer redraws every row,
 * so the option list must be set before either is called.
 */
package cn.ixdevo.phomework.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.XtnrEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.utils.HtmlStringUtils;
import cn.ixdevo.utils.Logger;

import java.util.List;

public class HWSmallComplexAdapter extends BaseRecyclerViewAdapter {
    private String xtlx;
    private final String TAG = HomeworkDetailAdapter.class.getSimpleName();
    /**
     * Label or comma-separated labels to highlight; bind replaces null with an empty string so the
     * later contains and split calls have a string to work on.
     */
    private String topicAnswer;

    private String selectAnswer;
    private String xsDn;

    private XtnrEntity xtnr;
    private StxtListEntity stxtListEntity;
    private List<StxuxEntity> mStxuxEntitys;
    private List<StxtListEntity> mStxtListEntitys;

    private Context mContext;

    private List<DaanfkEntity> returnList;

    private BaseRecyclerViewAdapter.ICallBack callBack;


    /**
     * xtlx is compared with "03" on every bind, so it must not be null.
     */
    public HWSmallComplexAdapter(Context context, String xtlx) {
        super(context);
        mContext = context;
        this.xtlx = xtlx;
    }

    /**
     * Writes topicAnswer, the same field setTopicAnswer writes, and redraws all rows.
     */
    public void setSelectAnswer(String selectAnswer) {
        this.topicAnswer = selectAnswer;
        notifyDataSetChanged();
    }

    public void setReturnList(List<DaanfkEntity> returnList) {
        this.returnList = returnList;
    }

    public void setTopicAnswer(String topicAnswe) {
        this.topicAnswer = topicAnswe;
        notifyDataSetChanged();
    }

    public List<StxtListEntity> getmStxtListEntitys() {
        return mStxtListEntitys;
    }

    public List<DaanfkEntity> getReturnList() {
        return returnList;
    }

    /**
     * Does not notify the adapter, so a new list shows only after a later refresh such as
     * setTopicAnswer.
     */
    public void setmStxuxEntity(List<StxuxEntity> stxuxEntitys) {
        this.mStxuxEntitys = stxuxEntitys;
    }


    public void setmStxtListEntity(List<StxtListEntity> mStxtListEntitys) {
        this.mStxtListEntitys = mStxtListEntitys;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The log call reads mStxuxEntitys, so the list must be set before the first row is
        // created.
        View view = layoutInflater.inflate(R.layout.item_problem_detail_p, parent, false);
        BaseViewHolder holder = new HomeworkDetail1ViewHolder(view);
        Log.i(TAG, mStxuxEntitys.toString());

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        StxuxEntity stxuxEntity = mStxuxEntitys.get(position);


        if (topicAnswer == null) {
            topicAnswer = "";
        }
        HomeworkDetail1ViewHolder viewHolder = (HomeworkDetail1ViewHolder) holder;
        //选项内容
        if (mStxuxEntitys.get(position).getXxnr() != null) {
            // Null content skips rendering, and the content view keeps whatever text it already
            // had.
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(mStxuxEntitys.get(position).getXxnr(), viewHolder.tv_problem_content);
        }
        //选项名称
        if (xtlx.equals("03")) {
            viewHolder.tv_problem_item.setVisibility(View.GONE);
            setJudgment(false, viewHolder.tv_problem_content, xtlx);//题目样式
        } else {
            viewHolder.tv_problem_item.setVisibility(View.VISIBLE);
            viewHolder.tv_problem_item.setText(mStxuxEntitys.get(position).getXxxh());
        }

        //显示提交选项

        if (topicAnswer != null) {

            // Starts from the label colours and background saved when the holder was created, so a
            // recycled row drops an earlier highlight before matching.
            viewHolder.tv_problem_item.setTextColor(viewHolder.defaultItemColors);
            viewHolder.tv_problem_item.setBackgroundDrawable(viewHolder.defaultItemBackground);
            // Several labels: for example "A,C" splits into ["A","C"], row "C" matches at i = 1
            // and turns white with the select drawable, and row "B" keeps the defaults.
            if (topicAnswer.contains(",")) {

                String dns[] = topicAnswer.split(",");
                for (int i = 0; i < dns.length; i++) {
                    if (xtlx.equals("03")) {
                        // The reset runs once, on the first entry, so a match on any later entry
                        // is not undone.
                        if (i == 0) {
                            viewHolder.tv_problem_item.setTextColor(Color.GRAY);
                            viewHolder.ly_topic_options.setBackgroundResource(R.color.white);

                            setJudgment(false, viewHolder.tv_problem_content, xtlx);
                        }

                        // getXxxh is called with equals on it here, so each option needs a
                        // non-null label.
                        if (mStxuxEntitys.get(position).getXxxh().equals(dns[i])) {
                            setJudgment(true, viewHolder.tv_problem_content, xtlx);
                            viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            viewHolder.ly_topic_options.setBackgroundResource(R.color.gray_probar);
                        }
                    } else {
                        if (mStxuxEntitys.get(position).getXxxh().equals(dns[i])) {
                            viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select_p);
                            viewHolder.tv_problem_item.setBackgroundDrawable(drawable);
                        }
                    }


                }
            } else {
                // Single label: the whole string is compared with the row label, so "B" highlights
                // only row "B".
                if (xtlx.equals("03")) {
                    viewHolder.tv_problem_item.setTextColor(Color.GRAY);
                    viewHolder.ly_topic_options.setBackgroundResource(R.color.white);
                    setJudgment(false, viewHolder.tv_problem_content, xtlx);
                    if (mStxuxEntitys.get(position).getXxxh().equals(topicAnswer)) {
                        setJudgment(true, viewHolder.tv_problem_content, xtlx);

                        viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        viewHolder.ly_topic_options.setBackgroundResource(R.color.gray_probar);
                    }
                } else {
                    if (mStxuxEntitys.get(position).getXxxh().equals(topicAnswer)) {
                        viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select_p);
                        viewHolder.tv_problem_item.setBackgroundDrawable(drawable);
                    }
                }


            }
        }
        // Stores the bound position on the holder for the base class.
        viewHolder.setPosition(position);
    }

    /**
     * @param b     true 为选中 false 为未选中
     * @param tView 选项内容
     * @param stype 题目类型，仅 "03" 时生效
     */
    public void setJudgment(boolean b, TextView tView, String stype) {
        // Both states centre the text; selected uses the green shape with white text and
        // unselected uses the white shape with gray text.
        if (stype.equals("03")) {
            if (b) {
                tView.setBackgroundResource(R.drawable.shape_green_p);
                tView.setGravity(Gravity.CENTER);
                tView.setTextColor(Color.WHITE);
            } else {
                tView.setBackgroundResource(R.drawable.shape_white_p);
                tView.setGravity(Gravity.CENTER);
                tView.setTextColor(Color.GRAY);
            }
        } else {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // Logs the count on each call and reports 0 until a list is set.
        if (mStxuxEntitys != null) {
            Logger.getLogger().i("getItemCount-------->" + mStxuxEntitys.size());
            return mStxuxEntitys.size();
        } else {
            Logger.getLogger().i("getItemCount-------->" + 0);
            return 0;
        }
    }

    protected class HomeworkDetail1ViewHolder extends BaseViewHolder {
        //题目名称
        TextView tv_problem_item;
        //题目内容
        TextView tv_problem_content;

        LinearLayout ly_topic_options;

        /**
         * Taken from the freshly inflated label before any bind changes it; bind restores these to
         * clear an earlier highlight.
         */
        ColorStateList defaultItemColors;
        Drawable defaultItemBackground;

        public HomeworkDetail1ViewHolder(View itemView) {
            // Passes this adapter's callBack field to the base holder.
            super(itemView, callBack);
            tv_problem_item = (TextView) itemView.findViewById(R.id.tv_problem_item);
            tv_problem_content = (TextView) itemView.findViewById(R.id.tv_problem_content);
            ly_topic_options = (LinearLayout) itemView.findViewById(R.id.ly_topic_options);
            defaultItemColors = tv_problem_item.getTextColors();
            defaultItemBackground = tv_problem_item.getBackground();
        }
    }


}
