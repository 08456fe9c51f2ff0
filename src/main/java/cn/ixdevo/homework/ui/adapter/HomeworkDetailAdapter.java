/*
 * Binds homework questions into a RecyclerView in one of two modes, chosen by which list is set.
 * With only the option list (mStxuxEntitys), each row is one answer option, highlighted against a
 * comma-separated selected answer. Otherwise each row is one question from mStxtListEntitys,
 * showing its stem and score, numbered blank fields, the correct answer, the student's answer and
 * mark (from the question or from returnList) and an explanation in a WebView. onCreateViewHolder,
 * onBindViewHolder and getItemCount test the same two references, so they agree only while those
 * lists stay unchanged. A bind leaves the current question in adapter fields that later steps
 * read, so call order matters.
 */
package cn.ixdevo.homework.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.XtnrEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.uibase.customwidget.RichText;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkDetailAdapter extends BaseRecyclerViewAdapter {
    /**
     * 动态获得答案
     */
    private String selectAnswer;
    private List<StxuxEntity> mStxuxEntitys;
    private List<StxtListEntity> mStxtListEntitys;
    /***试题选项**/
    private StxtListEntity stxtListEntity;
    /**
     * The question being bound, set in onBindViewHolder and read afterwards by showQuestionType
     * for its option list, so it is valid only within the current bind.
     */
    private XtnrEntity xtnr;
    private HWSmallComplexAdapter mAdapter;
    /** 答案分割*/
    private String[] mAnswerArray;
    /** 保存每个item需要ans的是否点击的Map集合*/
    private Map<Integer,Boolean> mItemCheckList=new HashMap<>();
    /** 保存每个item的adapter-见tem里面的选项*/
    private Map<Integer,HWSmallComplexAdapter> mItemAdapter=new HashMap<>();
    /** 综合填空*/
    private String[] stringArray;
    private Context mContext;
    /**
     * Raw correct answer of the last bound question, stored before "1"/"0" are turned into display
     * text.
     */
    private String topicAnswer;
    private final String TAG = HomeworkDetailAdapter.class.getSimpleName();
    /**
     * 要带到批改或查看的答案
     */
    private List<DaanfkEntity> returnList;

    /** 作业提交状态*/
    private String tjzt;

    /** 题目类型*/
    private String tmlx;
    /** 作业类型*/
    private String zylx;
    /**批改的分数**/
    private String df,sfzq;


    public HomeworkDetailAdapter(Context context, String tjzt ,String tmlx ,String zylx ){
        super(context);
        this.mContext = context;
        this.tjzt = tjzt;
        this.tmlx = tmlx;
        this.zylx = zylx;
    }
    /**
     * tjzt, tmlx and zylx stay null here, while binding calls equals on them, so this form fits
     * only where those paths are not reached.
     */
    public HomeworkDetailAdapter(Context context){
        super(context);
        this.mContext = context;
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

    /**
     * Returns the live map, not a copy, so callers can change selection state in place and then
     * refresh the adapter.
     */
    public Map<Integer, Boolean> getmItemCheckList() {
        return mItemCheckList;
    }

    public void setmItemCheckList(Map<Integer, Boolean> mItemCheckList) {
        this.mItemCheckList = mItemCheckList;
    }

    public void setmStxuxEntity(List<StxuxEntity> mStxuxEntity) {
        this.mStxuxEntitys = mStxuxEntity;
    }

    public void setmStxtListEntity(List<StxtListEntity> mStxtListEntitys) {
        this.mStxtListEntitys = mStxtListEntitys;
    }


    /**
     * viewType is ignored; the layout follows the same list test as binding, and the else branch
     * is reached only with mStxtListEntitys set, since getItemCount returns 0 when both lists are
     * null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            View itemView1 = layoutInflater.inflate(R.layout.item_problem_detail, parent, false);
            HomeworkDetail1ViewHolder holder1 = new HomeworkDetail1ViewHolder(itemView1);
            Log.i(TAG, mStxuxEntitys.toString());
            return holder1;
        } else { // 综合填空
            View itemView2 = layoutInflater.inflate(R.layout.item_problem_short_answer, parent, false);
            HomeworkDetail2ViewHolder holder2 = new HomeworkDetail2ViewHolder(itemView2);
            Log.i(TAG, mStxtListEntitys.toString());
            return holder2;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Option mode: needs tmlx set, because its value decides whether the option label is shown
        // and how a selection is drawn.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            HomeworkDetail1ViewHolder viewHolder = (HomeworkDetail1ViewHolder) holder;
            if(mStxuxEntitys.get(position).getXxnr() != null){
                HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(mStxuxEntitys.get(position).getXxnr(), viewHolder.tv_problem_content);
            }
            // Options that are not type "03" show their label, reset to the colors and background
            // saved when the holder was built, so a recycled row loses any earlier highlight.
            if (!tmlx.equals("03")) {
                viewHolder.tv_problem_item.setVisibility(View.VISIBLE);
                viewHolder.tv_problem_item.setText(mStxuxEntitys.get(position).getXxxh());
                viewHolder.tv_problem_item.setTextColor(viewHolder.defaultItemColors);
                viewHolder.tv_problem_item.setBackgroundDrawable(viewHolder.defaultItemBackground);
            } else {
                viewHolder.tv_problem_item.setVisibility(View.GONE);
            }
            if (selectAnswer != null) {
                // Type "03": each pass first resets the row to gray and white, then colors it and
                // stops on a match, so it ends highlighted only if some part matches. Other types
                // never reset or stop, so "A,C" highlights both rows.
                String[] split=selectAnswer.split(",");
                for(int i=0;i<split.length;i++){
                    if(tmlx.equals("03")){ //判断题
                        viewHolder.tv_problem_item.setTextColor(Color.GRAY);
                        viewHolder.ly_topic_options.setBackgroundResource(R.color.white);
                        setJudgment(false, viewHolder.tv_problem_content, tmlx);
                        if (mStxuxEntitys.get(position).getXxxh().equals(selectAnswer.split(",")[i])) {
                            setJudgment(true, viewHolder.tv_problem_content, tmlx);
                            //选中是绿色
                            viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            viewHolder.ly_topic_options.setBackgroundResource(R.color.gray_probar);
                            break;
                        }
                    }else {
                        if (mStxuxEntitys.get(position).getXxxh().equals(selectAnswer.split(",")[i])) {
                            viewHolder.tv_problem_item.setTextColor(Color.WHITE);
                            Drawable background = mContext.getResources().getDrawable(R.drawable.shape_problem_item_select);
                            viewHolder.tv_problem_item.setBackgroundDrawable(background);
                        }
                    }
                }
            }

            viewHolder.setPosition(position);
        } else { //综合填空
            HomeworkDetail2ViewHolder holder2 = (HomeworkDetail2ViewHolder) holder;
            String resultTxt = "";
            if (mStxtListEntitys != null && mStxtListEntitys.size() > 0) {
                stxtListEntity = mStxtListEntitys.get(position);
                // Skipped when the map is empty, leaving the background from the previous binding
                // of this holder.
                if(mItemCheckList!=null&&mItemCheckList.size()>0){
                    if(mItemCheckList.get(position)){
                        holder2.ly_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.borderColorDeep));
                    }else{
                        holder2.ly_item.setBackgroundColor(Color.WHITE);
                    }
                }

                if (stxtListEntity.getXtnr() != null) {
                    xtnr = stxtListEntity.getXtnr();
                    if(xtnr.getXttg() != null){
                        // An empty zylx shows the bare stem; otherwise the score is appended, e.g.
                        // a score of 5 gives stem + "(" + total_score + "5" + score + ")".
                        if (zylx.equals("")) { //课堂作业无分数
                            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(xtnr.getXttg() ,holder2.tv_answer_title);
                        } else {
                            String totalQuestion = xtnr.getXttg()  +"(" + mContext.getResources().getString(R.string.total_score) + stxtListEntity.getFz() + mContext.getResources().getString(R.string.score) + ")";
                            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(totalQuestion , holder2.tv_answer_title);
                        }
                    }
                    String tama_leix = stxtListEntity.getXtlx();
                    String questionContent = stxtListEntity.getXtnr().getXttg();
                    // Cleared before rebuilding so a recycled holder does not keep blank rows from
                    // another question.
                    holder2.ll_comprehensive_fill_blank_list.removeAllViews();
                    // For a fill-in stem split into n pieces, n - 1 rows are built, labelled 1. to
                    // n - 1; a stem without "<input" yields none.
                    if (tama_leix.equals("02")) { // 综合填空
                        stringArray = questionContent.split("<input");
                        holder2.ll_comprehensive_fill_blank_list.removeAllViews();
                        mAnswerArray =new String[stringArray.length - 1];
                        for (int i = 0; i < stringArray.length - 1; i++) {
                           createEditText(holder2,i);
                        }
                    }
                    /** 题目的答案*/
                    String da_an;
                    if (xtnr.getXtda() == null) {
                        da_an = "";
                    } else {
                        da_an = xtnr.getXtda();
                    }
                    topicAnswer = da_an;
                    // Judgment answers arrive as "1" or "0" and are shown as the localized
                    // true/false text; any other value is shown unchanged.
                    if(tama_leix.equals("03") ){ //判断题
                        if(da_an.equals("1")){
                            da_an = mContext.getString(R.string.topic_true);
                        }else if(da_an.equals("0")){
                            da_an = mContext.getString(R.string.topic_false);
                        }
                        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(da_an,holder2.tv_mark_true_answer);
                    }else{
                        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(da_an,holder2.tv_mark_true_answer);
                    }

                    // The empty-zylx path takes the student's answer from the question itself and
                    // fills the blanks only when tjzt is "1".
                    if (zylx.equals("")) { // 课堂作业--学生答案
                        if (tama_leix.equals("02")) { // 综合填空
                            //回答答案
                             resultTxt = xtnr.getHdda();
                            if(tjzt.equals("1")&&!TextUtils.isEmpty(resultTxt)){
                                // Answers are separated by "<br />"; blank i receives part i when
                                // it exists, so extra parts are ignored and missing ones leave the
                                // field empty. Child 1 of each row is the EditText because
                                // createEditText adds the label first.
                                String[] myAnswer = resultTxt.split("<br />");
                                for (int i = 0; i < stringArray.length - 1; i++) {
                                    EditText editText = (EditText) ((LinearLayout) holder2.ll_comprehensive_fill_blank_list.getChildAt(i)).getChildAt(1);
                                    for (int k = 0; k < myAnswer.length; k++) {
                                        if (i == k) {
                                            editText.setText(myAnswer[i]);
                                        }

                                    }
                                }
                            }
                        }

                    }else{
                        //课后作业
                        if(returnList != null && returnList.size() > 0){
                            // No break: if several entries share the question id, the last one
                            // supplies the answer, correctness and mark.
                            for (int i = 0; i < returnList.size(); i++) {
                                if(returnList.get(i).getXtID().equals(stxtListEntity.getXtID())){
                                    resultTxt = returnList.get(i).getDaannr();
                                    sfzq = returnList.get(i).getSfzq();
                                    df = ""+returnList.get(i).getDf();
                                    if(resultTxt != null){
                                        if(tama_leix.equals("03") ){ //判断题
                                            if(resultTxt.equals("1")){
                                                resultTxt = mContext.getString(R.string.topic_true);
                                            }else if(resultTxt.equals("0")){
                                                resultTxt = mContext.getString(R.string.topic_false);
                                            }

                                        }else if(tama_leix.equals("02")){ //综合填空
                                            // stringArray here comes from this bind's fill-in
                                            // branch, since tama_leix is "02" in both places, so
                                            // the loop covers exactly the rows just built.
                                            if (!tjzt.equals("0")) {
                                                if(!TextUtils.isEmpty(resultTxt)){
                                                    String[] myAnswer = resultTxt.split("<br />");
                                                    for (int j = 0; j < stringArray.length - 1; j++) {
                                                        EditText editText = (EditText) ((LinearLayout) holder2.ll_comprehensive_fill_blank_list.getChildAt(j)).getChildAt(1);
                                                        for (int k = 0; k < myAnswer.length; k++) {
                                                            if (j == k) {
                                                                editText.setText(myAnswer[j]);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                    String mxx = xtnr.getXtjx() == null ? "" : xtnr.getXtjx();
                    // The explanation text, prefixed with its label, is wrapped in white text and
                    // passed through HtmlStringUtils before loading; the transparent background
                    // lets the row color show behind it.
                    String s1 = "<span style='color: #ffffff'>" + mContext.getResources().getString(R.string.mark_answer_resolve) + mxx + "</span>";
                    // A null base URL means relative links in the explanation HTML have no base to
                    // resolve against.
                    holder2.web_mark_answer_resolve.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(s1).toString(), "text/html", "utf-8", null);

                    holder2.web_mark_answer_resolve.getSettings().setJavaScriptEnabled(true);
                    holder2.web_mark_answer_resolve.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    holder2.web_mark_answer_resolve.setWebChromeClient(new WebChromeClient());
                    // The answer passed on depends on the path: the raw hdda for an empty zylx, or
                    // the returnList answer (already turned into true/false text for judgment
                    // questions) otherwise.
                    if (zylx.equals("")) {
                        showQuestionType(tama_leix, holder2, position,xtnr.getHdda());
                    }else {
                        showQuestionType(tama_leix, holder2, position,resultTxt);
                    }

                }
            }
        }
    }
    /**
     * Does nothing unless the type is "03"; otherwise draws the judgment option as chosen (green
     * shape, white text) or not (white shape, gray text), centered either way.
     */
    public void setJudgment(boolean judgChose, TextView mTextView, String mTopicType) {
        if( !mTopicType.equals("03")){
            return;
        }
        if (judgChose) {
            mTextView.setBackgroundResource(R.drawable.shape_green);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(Color.WHITE);

        } else {
            mTextView.setBackgroundResource(R.drawable.shape_white);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(Color.GRAY);

        }
    }

    /**
     * Builds one blank row, a number label and then an EditText, appended to the fill-in list;
     * binding later reads child index 1 as the field, so this order must stay.
     */
    private void createEditText(HomeworkDetail2ViewHolder holder2, int i){

        LinearLayout linearLayout = new LinearLayout(mContext);
        // 子布局的layoutParam
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 10 is not scaled by density, unlike the dp-converted
        // sizes below.
        layoutParam.setMargins(0, 10, 0, 0);
        TextView textView = new TextView(mContext);
        textView.setTextSize(16f);
        textView.setText(i + 1 + ".");
        LinearLayout.LayoutParams tvparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        EditText editText = new EditText(mContext);
        editText.setTextSize(16f);

        // 设置默认的大小
        int width = DensityUtils.dip2px(mContext, 200);
        int height = DensityUtils.dip2px(mContext, 50);
        editText.setMinHeight(height);
        editText.setMinWidth(width);
        // Not focusable, so the field only displays answers filled in by binding and cannot be
        // edited.
        editText.setFocusable(false);

        Logger.getLogger().i("et--width" + width);
        Logger.getLogger().i("et--height" + height);
        LinearLayout.LayoutParams etparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.addView(textView, tvparam);
        linearLayout.addView(editText, etparam);
        holder2.ll_comprehensive_fill_blank_list.addView(linearLayout, layoutParam);
    }

    /**
     * Sets which answer views show for a question type and submission state tjzt, where v is the
     * student's answer. Types other than "0101", "0102", "03", "02" and "05", and tjzt values
     * other than "0", "1" and "2", change nothing, leaving the recycled holder's earlier
     * visibility.
     */
    private void showQuestionType(String questionType, HomeworkDetail2ViewHolder holder2, int position, String v) {
        if (questionType.equals("0101") || questionType.equals("0102") ||questionType.equals("03") ) {
            holder2.rv_small_topic_options.setVisibility(View.VISIBLE);
            holder2.tv_item_answer_content.setVisibility(View.GONE);
            holder2.ly_answer_false.setVisibility(View.GONE);
            holder2.ly_answer_isTrue.setVisibility(View.GONE);

            // Only tjzt "2" shows the score row, filled from the adapter-wide df; for "1" and "2"
            // the answer text is rendered into tv_students_answer while ll_student_answer stays
            // hidden.
            if (tjzt.equals("0")) {
                holder2.ll_student_answer.setVisibility(View.GONE);
                holder2.ll_score.setVisibility(View.GONE);
            } else if(tjzt.equals("1")){
                holder2.ll_student_answer.setVisibility(View.GONE);
                if(v!= null&& !TextUtils.isEmpty(v)){
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(v,holder2.tv_students_answer);
                }
                holder2.ll_score.setVisibility(View.GONE);
            }else if(tjzt.equals("2")){
                holder2.ll_student_answer.setVisibility(View.GONE);
                if(v!= null&& !TextUtils.isEmpty(v)) {
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(v,holder2.tv_students_answer);
                }
                holder2.ll_score.setVisibility(View.VISIBLE);
                holder2.tv_mark_score.setText(df);
            }
            //初始化选项列表
            if(questionType.equals("03")){ //判断题没有选项
                List<StxuxEntity> xtxuxEntitys = new ArrayList<>();
                initRecycler(holder2.rv_small_topic_options, xtxuxEntitys, position);
            }else {
                List<StxuxEntity> xtxuxEntitys = xtnr.getXtxux();
                initRecycler(holder2.rv_small_topic_options, xtxuxEntitys, position);
            }
          } else if (questionType.equals("02")) {
            holder2.rv_small_topic_options.setVisibility(View.GONE);
            holder2.tv_item_answer_content.setVisibility(View.GONE);
            holder2.ly_answer_false.setVisibility(View.GONE);
            holder2.ly_answer_isTrue.setVisibility(View.GONE);
            if (tjzt.equals("0")) {
                holder2.ll_student_answer.setVisibility(View.GONE);
                holder2.ll_score.setVisibility(View.GONE);
            } else if(tjzt.equals("1")){
                holder2.ll_student_answer.setVisibility(View.GONE);
                holder2.ll_score.setVisibility(View.GONE);
            }else if(tjzt.equals("2")) {
                holder2.ll_student_answer.setVisibility(View.GONE);
                holder2.ll_score.setVisibility(View.VISIBLE);
                holder2.tv_mark_score.setText(df);
            }


        }else if(questionType.equals("05")){ //  简答／计算
            // Cleared first so a recycled row does not show another question's answer when v is
            // empty or tjzt is "0".
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml("",holder2.tv_item_answer_content);
            holder2.rv_small_topic_options.setVisibility(View.GONE);
            holder2.tv_item_answer_content.setVisibility(View.VISIBLE);
            holder2.ly_answer_false.setVisibility(View.GONE);
            holder2.ly_answer_isTrue.setVisibility(View.GONE);
            if (tjzt.equals("0")) {
                holder2.ll_student_answer.setVisibility(View.GONE);
                holder2.ll_score.setVisibility(View.GONE);
            } else if(tjzt.equals("1")){
                holder2.ll_student_answer.setVisibility(View.GONE);
                if(v!=null&& !TextUtils.isEmpty(v)) {
                    //支持图片的显示
                    if(holder2.richText != null){
                        // The RichText left from the previous binding of this holder is released
                        // before a new one is built from v, with image resizing and download
                        // turned on.
                        holder2.richText.release();
                        holder2.richText = null;
                    }
                    holder2.richText = RichText.fromHtml(v).with(mContext);
                    holder2.richText.isResize(true).isDownload(true).into(holder2.tv_item_answer_content, null);
                }else {
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml("",holder2.tv_item_answer_content);
                }
                holder2.ll_score.setVisibility(View.GONE);
            }else if(tjzt.equals("2")) {
                holder2.ll_student_answer.setVisibility(View.GONE);
                Logger.getLogger().i("xsda=====>>"+v);
                if(v!=null&& !TextUtils.isEmpty(v)) {
                    //支持图片的显示
                    if(holder2.richText != null){
                        holder2.richText.release();
                        holder2.richText = null;
                    }
                    holder2.richText = RichText.fromHtml(v).with(mContext);
                    holder2.richText.isResize(true).isDownload(true).into(holder2.tv_item_answer_content, null);
                }else {
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml("",holder2.tv_item_answer_content);
                }
                holder2.ll_score.setVisibility(View.VISIBLE);
                holder2.tv_mark_score.setText(df);

            }

        }

    }

    /**
     * A new vertical layout manager is set on every bind; the adapter comes from mItemAdapter by
     * position, and with no entry the recycler keeps whatever adapter it already had.
     */
    private void initRecycler(RecyclerView recycler, List<StxuxEntity> xuxEntitys, int position) {
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(mContext);
        layoutManager.setOrientation(SyLinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        if(mItemAdapter!=null&&mItemAdapter.containsKey(position)){
            recycler.setAdapter(mItemAdapter.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // Mirrors the mode test in onCreateViewHolder and onBindViewHolder, so the count always
        // comes from the list whose mode those methods use.
        if (mStxuxEntitys != null && mStxtListEntitys == null) {
            return mStxuxEntitys.size() ;
        } else if(mStxtListEntitys != null) {
            return mStxtListEntitys.size();
        }else{
            return 0;
        }
    }

    /**
     * Holds the views of one question row, plus the RichText last loaded into it so the next bind
     * can release it.
     */
    public class HomeworkDetail2ViewHolder extends BaseViewHolder {
        public View view;
        /**
         * ll_comprehensive_fill_blank_list 综合填空
         **/
        LinearLayout ll_comprehensive_fill_blank_list;

        RecyclerView rv_small_topic_options;
        LinearLayout ly_answer_isTrue,ly_answer_false, ly_item;
        LinearLayout ll_student_answer, ll_score;
        TextView tv_students_answer, tv_item_answer_resolve, tv_item_score, tv_item_answer_content, tv_mark_true_answer, tv_item_comment;
        TextView tv_mark_score,tv_answer_title;
        WebView web_mark_answer_resolve;
        RichText richText;

        public HomeworkDetail2ViewHolder(View view) {
            super(view);
            this.view=view;
            ll_comprehensive_fill_blank_list = (LinearLayout) view.findViewById(R.id.ll_comprehensive_fill_blank_list);
            rv_small_topic_options = (RecyclerView) view.findViewById(R.id.rv_small_topic_options);
            ly_answer_isTrue = (LinearLayout) view.findViewById(R.id.ly_answer_isTrue);
            ly_answer_false = (LinearLayout) view.findViewById(R.id.ly_answer_false);

            ll_student_answer = (LinearLayout) view.findViewById(R.id.ll_student_answer);
            tv_students_answer = (TextView) view.findViewById(R.id.tv_students_answer);

            ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
            tv_mark_score = (TextView) view.findViewById(R.id.tv_mark_score);

            web_mark_answer_resolve= (WebView) view.findViewById(R.id.web_mark_answer_resolve);
            tv_mark_true_answer = (TextView) view.findViewById(R.id.tv_mark_true_answer);

            tv_answer_title = (TextView) view.findViewById(R.id.tv_answer_title);
            tv_item_answer_content = (TextView) view.findViewById(R.id.tv_item_answer_content);
            ly_item = (LinearLayout) view.findViewById(R.id.ly_item);

        }
    }


    /**
     * Holds the views of one option row; the text colors and background are captured at
     * construction so binding can restore them after a highlight.
     */
    protected class HomeworkDetail1ViewHolder extends BaseViewHolder {
        TextView tv_problem_item,tv_problem_content;

        LinearLayout ly_topic_options;
        ColorStateList defaultItemColors;
        Drawable defaultItemBackground;

        public HomeworkDetail1ViewHolder(View itemView) {
            super(itemView);
            tv_problem_item = (TextView) itemView.findViewById(R.id.tv_problem_item);
            tv_problem_content = (TextView) itemView.findViewById(R.id.tv_problem_content);
            ly_topic_options = (LinearLayout) itemView.findViewById(R.id.ly_topic_options);
            defaultItemColors = tv_problem_item.getTextColors();
            defaultItemBackground = tv_problem_item.getBackground();

        }
    }
}
