/*
 * Shows either a list of answer options or a list of questions, depending on which list the caller
 * has set. When only mStxuxEntitys is set, each row is one option: its xxxh label and HTML
 * content, highlighted when the label appears in the comma-separated selectAnswer. Otherwise each
 * row is a question from mStxtListEntitys, with its stem and answer rendered through
 * HtmlStringUtils. For the codes "0101", "0102" and "03" the row also gets a nested RecyclerView,
 * whose adapter comes from the caller-supplied map keyed by position. onCreateViewHolder,
 * onBindViewHolder and getItemCount all use the same null test, so the lists must be set before
 * the adapter is attached or refreshed. The fields stxtListEntity, xtnr, xtda and xtlx are
 * overwritten on each question bind and read by showQuestionType within that same call.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.XtnrEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkDetailForQueAdapter extends BaseRecyclerViewAdapter {
    private final String TAG = HomeworkDetailAdapter.class.getSimpleName();
    private Context mContext;
    private String df;
    /**
     * Option rows; these are used only while mStxtListEntitys is null.
     */
    private List<StxuxEntity> mStxuxEntitys;
    /**
     * Question rows; when non-null this list wins, even if mStxuxEntitys is also set.
     */
    private List<StxtListEntity> mStxtListEntitys;
    /**
     * Holds the question being bound; it is reassigned on every question bind and carries no
     * meaning between binds.
     */
    private StxtListEntity stxtListEntity;
    /**
     * Content of the question being bound, or null when that question has none; showQuestionType
     * reads it for the nested option list.
     */
    private XtnrEntity xtnr;
    private String selectAnswer;//选中的答案
    private String xtda;//选项题的答案
    private HWSmallComplexAdapter mAdapter;
    private String xsDn;//学生答案
    /**
     * Nested adapters keyed by adapter position. Only positions present in the map get an adapter,
     * and the setter may replace the map with null, which initRecycler tolerates.
     */
    private Map<Integer, HWSmallComplexAdapter> mItemAdapter = new HashMap<>();
    /**
     * Only stored and returned through its setter and getter here; no binding code reads it.
     */
    private List<DaanfkEntity> returnList;
    /**
     * Question type code of the row being bound, reset from the entity on every question bind.
     */
    private String xtlx;

    public HomeworkDetailForQueAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setmItemAdapter(Map<Integer, HWSmallComplexAdapter> mItemAdapter) {
        this.mItemAdapter = mItemAdapter;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public void setReturnList(List<DaanfkEntity> returnList) {
        this.returnList = returnList;
    }

    public List<StxtListEntity> getmStxtListEntitys() {
        return mStxtListEntitys;
    }

    public List<DaanfkEntity> getReturnList() {
        return returnList;
    }

    public void setmStxuxEntity(List<StxuxEntity> listEntities) {
        mStxuxEntitys = listEntities;
    }

    public void setmStxtListEntity(List<StxtListEntity> mStxtListEntitys) {
        this.mStxtListEntitys = mStxtListEntitys;
    }

    @Override
    public BaseRecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every holder's kind follows from which lists are set. If both lists
        // are null, this takes the question branch.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            View view = layoutInflater.inflate(R.layout.item_problem_detail, parent, false);
            HomeworkDetail1ViewHolder viewHolder = new HomeworkDetail1ViewHolder(view);
            Log.i(TAG, mStxuxEntitys.toString());
            return viewHolder;
        } else {
            View view = layoutInflater.inflate(R.layout.item_comprehensive_question, parent, false);
            HomeworkDetail2ViewHolder viewHolder = new HomeworkDetail2ViewHolder(view);
            Log.i(TAG, mStxtListEntitys.toString());
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Repeats the test from onCreateViewHolder, so this cast matches the holder type that was
        // created.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            HomeworkDetail1ViewHolder viewHolder = (HomeworkDetail1ViewHolder) holder;
            if (mStxuxEntitys.get(position).getXxnr() != null) {
                // The option content is first passed through getStringBuilder and then rendered
                // with images into the content view.
                String content = HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(mStxuxEntitys.get(position).getXxnr()).toString();
                HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(content, viewHolder.tv_problem_content);
            }
            viewHolder.tv_problem_item.setText(mStxuxEntitys.get(position).getXxxh());
            // Restores the colours captured when the holder was built. Without this, a recycled
            // holder highlighted for an earlier row would stay highlighted.
            viewHolder.tv_problem_item.setTextColor(viewHolder.defaultTextColors);
            viewHolder.tv_problem_item.setBackgroundDrawable(viewHolder.defaultBackground);
            // Every xxxh found in selectAnswer gets white text and the selected background. With
            // "A,C", rows A and C are highlighted and row B keeps its default look.
            if (selectAnswer != null) {
                // Matching uses exact equality on each piece, so "A, C" would highlight A but not
                // " C" with its leading space.
                String[] s = selectAnswer.split(",");
                for (int i = 0; i < s.length; i++) {
                    if (mStxuxEntitys.get(position).getXxxh().equals(s[i])) {
                        viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select);
                        viewHolder.tv_problem_item.setBackgroundDrawable((drawable));
                    }
                }
            }
            viewHolder.setPosition(position);
        } else {
            HomeworkDetail2ViewHolder viewHolder = (HomeworkDetail2ViewHolder) holder;
            if (mStxtListEntitys != null && mStxtListEntitys.size() > 0) {
                stxtListEntity = mStxtListEntitys.get(position);//获取综合题目
                // Resets the per-bind fields so that a question without content cannot show the
                // previous row's xtnr or answer.
                xtnr = null;
                xtda = "";
                xtlx = stxtListEntity.getXtlx();
                if (stxtListEntity.getXtnr() != null) {
                    xtnr = stxtListEntity.getXtnr();//获取题型内容
                    if (xtnr.getXttg() != null) {//获取题干信息
                        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(xtnr.getXttg(), viewHolder.tv_answer_title);
                    }
                    if (stxtListEntity.getXtlx() != null) {//获取题型类型
                        xtlx = mStxtListEntitys.get(position).getXtlx();
                    }
                    if (xtnr.getXtda() != null) {//获取学生答案
                        // For type "03", an answer of "1" or "0" is replaced by the localized true
                        // or false text; any other value is shown as it is.
                        xtda = xtnr.getXtda() == null ? "" : xtnr.getXtda();
                        if ("03".equals(xtlx)) {//选项转化
                            if (xtda.equals("1")) {
                                xtda = mContext.getString(R.string.topic_true);
                            } else if (xtda.equals("0")) {
                                xtda = mContext.getString(R.string.topic_false);
                            }
                            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(xtda, viewHolder.tv_item_answer_content);
                        } else {
                            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(xtda, viewHolder.tv_item_answer_content);
                        }
                    } else {
                        xtda = "";
                    }
                }
                // Runs even when the question has no xtnr. A null xtlx falls to the plain-text
                // branch because each comparison calls equals on the literal.
                showQuestionType(xtlx, viewHolder, position);
            }
            viewHolder.setPosition(position);
        }
    }

    private void showQuestionType(String xtlx, HomeworkDetail2ViewHolder viewHolder, int position) {
        // Only the codes "0101", "0102" and "03" swap the plain answer text for the nested option
        // list. Other codes show the plain answer text and hide the option list.
        if ("0101".equals(xtlx) || "0102".equals(xtlx) || "03".equals(xtlx)) {
            viewHolder.rv_small_topic_options.setVisibility(View.VISIBLE);
            viewHolder.tv_item_answer_content.setVisibility(View.GONE);
            if (xtlx.equals("03")) {//如果是判断题
                List<StxuxEntity> stxuxEntities = new ArrayList<>();
                StxuxEntity stxuxEntity1 = new StxuxEntity();
                stxuxEntity1.setXxnr(mContext.getString(R.string.topic_true));//对
                stxuxEntity1.setXxxh("A");
                StxuxEntity stxuxEntity2 = new StxuxEntity();
                stxuxEntity2.setXxnr(mContext.getString(R.string.topic_false));//错
                stxuxEntity2.setXxxh("B");

                // Selection is set only when xtda equals "0" or "1" at this point. Any other value
                // leaves both options' isSelect untouched.
                if (xtda.equals("0")) {//选择项是错
                    stxuxEntity2.setIsSelect(true);
                    stxuxEntity1.setIsSelect(false);
                } else if (xtda.equals("1")) {//选择项是对
                    stxuxEntity2.setIsSelect(false);
                    stxuxEntity1.setIsSelect(true);
                }
                stxuxEntities.add(stxuxEntity1);
                stxuxEntities.add(stxuxEntity2);

                initRecycler(viewHolder.rv_small_topic_options, stxuxEntities, position);
            } else {
                // For "0101" and "0102" this passes the question's own options, or null when the
                // question has no content.
                initRecycler(viewHolder.rv_small_topic_options, xtnr == null ? null : xtnr.getXtxux(), position);//选择题
            }
        } else {
            viewHolder.rv_small_topic_options.setVisibility(View.GONE);
            viewHolder.tv_item_answer_content.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler(RecyclerView recyclerView, List<StxuxEntity> stxuxEntities, int position) {
        Logger.getLogger().i("initRecycler---------->true");
        // A new manager is built on every bind because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        SyLinearLayoutManager manager = new SyLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // If the map is null or has no entry for this position, the nested list's current adapter
        // is left unchanged.
        if (mItemAdapter != null && mItemAdapter.containsKey(position)) {
            recyclerView.setAdapter(mItemAdapter.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same mode test as creation and binding, and returns 0 when neither list is set.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            return mStxuxEntitys.size();
        } else if (mStxtListEntitys != null) {
            return mStxtListEntitys.size();
        } else {
            return 0;
        }
    }

    //选项题
    protected class HomeworkDetail1ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        TextView tv_problem_item;
        TextView tv_problem_content;
        /**
         * Captured from the freshly inflated layout so that each bind can undo a previous
         * highlight.
         */
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        public HomeworkDetail1ViewHolder(View itemView) {
            super(itemView);
            tv_problem_item = (TextView) itemView.findViewById(R.id.tv_problem_item);
            tv_problem_content = (TextView) itemView.findViewById(R.id.tv_problem_content);
            defaultTextColors = tv_problem_item.getTextColors();
            defaultBackground = tv_problem_item.getBackground();
        }
    }

    //综合题
    protected class HomeworkDetail2ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        RecyclerView rv_small_topic_options;
        TextView tv_item_score;
        TextView tv_item_comment;
        TextView tv_answer_title;
        TextView tv_item_answer_content;
        TextView tv_item_answer_resolve;

        public HomeworkDetail2ViewHolder(View itemView) {
            super(itemView);
            rv_small_topic_options = (RecyclerView) itemView.findViewById(R.id.rv_small_topic_options);
            tv_item_answer_content = (TextView) itemView.findViewById(R.id.tv_item_answer_content);
            tv_answer_title = (TextView) itemView.findViewById(R.id.tv_answer_title);
        }
    }
}
