/*
 * Renders the options of one question. Each StxuxEntity becomes a row with HTML content set
 * through HtmlStringUtils and an option label from getXxxh. topicAnswer, either one value or a
 * comma-separated list, decides which rows are highlighted. When xtlx is "03" the label is hidden
 * and the whole option layout is shaded instead. The list setters do not refresh, while
 * setTopicAnswer does. selectAnswer, returnList and the StxtListEntity list are held for callers,
 * and binding does not read them.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.XtnrEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.utils.HtmlStringUtils;

import java.util.List;

public class HWSmallComplexAdapter extends BaseRecyclerViewAdapter {

    private final String TAG = HomeworkDetailAdapter.class.getSimpleName();

    private Context mContext;

    private List<StxtListEntity> mStxtListEntitys;
    private List<StxuxEntity> mStxuxEntitys;
    private XtnrEntity xtnr;
    private StxtListEntity stxtListEntity;
    /**
     * Fixed at construction. "03" switches binding to the layout-shading style, and any other
     * value shows the option label; it must be non-null because bind calls equals on it.
     */
    private String xtlx;
    private String topicAnswer;
    private String xsDn;

    private String selectAnswer;
    private List<DaanfkEntity> returnList;

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public void setReturnList(List<DaanfkEntity> returnList) {
        this.returnList = returnList;
    }

    /**
     * Refreshes every row so the highlights match the new answer.
     */
    public void setTopicAnswer(String topicAnswer) {
        this.topicAnswer = topicAnswer;
        notifyDataSetChanged();
    }

    public List<StxtListEntity> getmStxtListEntitys() {
        return mStxtListEntitys;
    }

    public List<DaanfkEntity> getReturnList() {
        return returnList;
    }

    public HWSmallComplexAdapter(Context context, String xtlx) {
        super(context);
        this.mContext = context;
        this.xtlx = xtlx;
    }


    /**
     * No refresh here; visible rows change only after setTopicAnswer or another notify.
     */
    public void setmStxuxEntity(List<StxuxEntity> mStxuxEntitys) {
        this.mStxuxEntitys = mStxuxEntitys;
    }

    public void setmStxtListEntity(List<StxtListEntity> mStxtListEntitys) {
        this.mStxtListEntitys = mStxtListEntitys;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mview;
        HomeworkDetail1ViewHolder viewholder;

        mview = layoutInflater.inflate(R.layout.item_problem_detail, parent, false);


        viewholder = new HomeworkDetail1ViewHolder(mview);

        // Logs the whole option list each time a holder is created, so the list must be set before
        // any row is created.
        Log.i(TAG, mStxuxEntitys.toString());
        return viewholder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final StxuxEntity data = mStxuxEntitys.get(position);
        // null becomes "", so the matching below always runs; an empty answer matches only an
        // option whose label is also "".
        if (topicAnswer == null) {
            topicAnswer = "";
        }

        HomeworkDetail1ViewHolder itemViewHolder = (HomeworkDetail1ViewHolder) holder;
        // With null content the content TextView is left as it was.
        if (mStxuxEntitys.get(position).getXxnr() != null) {
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(mStxuxEntitys.get(position).getXxnr(), itemViewHolder.tv_problem_content);
        }

        if (xtlx.equals("03")) {
            itemViewHolder.tv_problem_item.setVisibility(View.GONE);
        } else {
            // Outside "03", the label is reset to the colours and background captured when the
            // holder was created, which clears a recycled row's highlight before matching.
            itemViewHolder.tv_problem_item.setVisibility(View.VISIBLE);
            itemViewHolder.tv_problem_item.setText(mStxuxEntitys.get(position).getXxxh());
            itemViewHolder.tv_problem_item.setTextColor(itemViewHolder.defaultItemColors);
            itemViewHolder.tv_problem_item.setBackgroundDrawable(itemViewHolder.defaultItemBackground);
        }

        if (topicAnswer != null) {
            // A comma means several answers. For example, "A,C" splits into ["A","C"], so options
            // labelled "A" and "C" get the selected style while "B" keeps the reset style. The
            // parts are not trimmed, so "A, C" matches "A" and " C".
            if (topicAnswer.contains(",")) {
                String[] answers = topicAnswer.split(",");
                // 先重置样式，再标记所有选中的答案
                if (xtlx.equals("03")) {
                    itemViewHolder.tv_problem_item.setTextColor(Color.GRAY);
                    itemViewHolder.ly_topic_options.setBackgroundResource(R.color.white);
                }
                for (int i = 0; i < answers.length; i++) {
                    if (xtlx.equals("03")) {
                        if (mStxuxEntitys.get(position).getXxxh().equals(answers[i])) {
                            itemViewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            itemViewHolder.ly_topic_options.setBackgroundResource(R.color.gray_probar);
                        }
                    } else {
                        if (mStxuxEntitys.get(position).getXxxh().equals(answers[i])) {
                            itemViewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select);
                            itemViewHolder.tv_problem_item.setBackgroundDrawable(drawable1);
                        }
                    }
                }
            } else {

                // Single answer: in "03" style the layout is reset and then shaded on an exact
                // match; otherwise a matching label is restyled on top of the reset done above.
                if (xtlx.equals("03")) {
                    itemViewHolder.tv_problem_item.setTextColor(Color.GRAY);
                    itemViewHolder.ly_topic_options.setBackgroundResource(R.color.white);
                    if (mStxuxEntitys.get(position).getXxxh().equals(topicAnswer)) {
                        itemViewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        itemViewHolder.ly_topic_options.setBackgroundResource(R.color.gray_probar);
                    }
                } else {
                    if (mStxuxEntitys.get(position).getXxxh().equals(topicAnswer)) {
                        itemViewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select);
                        itemViewHolder.tv_problem_item.setBackgroundDrawable(drawable1);
                    }
                }
            }

        }
        itemViewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        if (mStxuxEntitys != null) {
            return mStxuxEntitys.size();
        }
        return 0;
    }

    protected class HomeworkDetail1ViewHolder extends BaseViewHolder {

        TextView tv_problem_item;
        TextView tv_problem_content;
        LinearLayout ly_topic_options;
        /**
         * Captured from the inflated layout before any restyling; these are the defaults that
         * clear highlights on rebind.
         */
        ColorStateList defaultItemColors;
        Drawable defaultItemBackground;

        public HomeworkDetail1ViewHolder(View view) {
            super(view);
            tv_problem_item = (TextView) view.findViewById(R.id.tv_problem_item);
            defaultItemColors = tv_problem_item.getTextColors();
            defaultItemBackground = tv_problem_item.getBackground();
            tv_problem_content = (TextView) view.findViewById(R.id.tv_problem_content);
            ly_topic_options = (LinearLayout) view.findViewById(R.id.ly_topic_options);
        }
    }

}
