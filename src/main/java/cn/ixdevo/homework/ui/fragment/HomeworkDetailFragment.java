/*
 * Shows one question from one student's homework submission so a teacher can grade it: the
 * question stem, the correct answer, knowledge points and explanation, the student's answer found
 * in the submission data, and a panel for sending a score. The host builds the fragment with a
 * context and tjzt, then calls setmStListEntity, setParams, setOnlineZytjxxEntity and setQueNum;
 * all of these must come before the view is created, because onCreateView reads them through
 * initPresenter, initView, initData and initRecyclerView. A score goes out through
 * SubmitSingleScorePresenter.updateSTPF, and the callback writes it back into the adapter's answer
 * list. For type "06", clicking a sub-item row records xtID, and submitting requires it.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.homework.service.view.SubmitSingleScoreView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.HWSmallComplexAdapter;
import cn.ixdevo.homework.ui.adapter.HomeworkDetailAdapter;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评阅个人界面
 */

public class HomeworkDetailFragment extends BaseFragment implements BaseRecyclerViewAdapter.ICallBack {
    /**
     * Used as the log tag in showView.
     */
    private final String TAG = HomeworkDetailFragment.class.getSimpleName();
    //滚动控件(所有)
    private ScrollRecyclerView rv_options_list;
    //答案是否正确 布局
    private LinearLayout ly_answer_isTrue;
    //答案对与否
    private ImageView iv_answer_isTrue;
    //答案错误布局
    private LinearLayout ly_answer_false;
    //打分按钮
    private Button bt_comment_score;
    /**
     * ly_objective_score holds the one-tap submit button for the codes 0101, 0102 and 03;
     * ly_comment_score (below) holds the typed-score input.
     */
    private LinearLayout ly_student_answer,ly_objective_score;
    private LinearLayout view_hide;
    private View view;
    private Context mContext;
    /**
     * Compared with "0" in initData and setAnswerByType. When it equals "0", both scoring panels
     * are hidden and fill-blank answers are not written out. It is also passed to the adapter.
     */
    private  String tjzt;
    private TextView tv_total_score;
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;
    private List<StxtListEntity> stxtList;
    private TextView tv_topic_type;
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;

    /**
     * The stored context, not getContext(), is used for inflation, dynamic views, presenter
     * creation and toasts, so this constructor or an equivalent assignment must run first.
     */
    public HomeworkDetailFragment(Context context,String tjzt) {
        this.mContext = context;
        this.tjzt=tjzt;
    }
    public void setmStListEntity(StListEntity mStListEntity) {
        this.mStListEntity = mStListEntity;
    }
    /**
     * These IDs are sent unchanged to updateSTPF in the order jsID, xsID, fbdxID, zyID, sjID.
     * isAllObjective decides whether the one-tap submit panel appears for objective codes.
     */
    public void setParams(String jsID, String zyID, String fbdxID, String sjID, String xsID,boolean isAllObjective) {
        this.jsID = jsID;
        this.zyID = zyID;
        this.fbdxID = fbdxID;
        this.sjID = sjID;
        this.xsID = xsID;
        this.isAllObjective=isAllObjective;
    }
    /**
     * Supplies the daanfk answer list that showStuAnswer searches. If this is null, the score row
     * stays hidden and no adapters are built.
     */
    public void setOnlineZytjxxEntity(OnlineZytjxxEntity onlineZytjxxEntity) {
        this.onlineZytjxxEntity = onlineZytjxxEntity;
    }
    public void setmOnLineStudentHWFBEntity(OnLineStudentHWFBEntity mOnLineStudentHWFBEntity) {
        this.mOnLineStudentHWFBEntity = mOnLineStudentHWFBEntity;
    }

    private OnlineZytjxxEntity onlineZytjxxEntity;
    private String jsID;
    private String zyID;
    private String xsID;
    //评阅的学生的fbdxID
    private String fbdxID;
    private String sjID;
    //描述试题信息
    private StListEntity mStListEntity;
    //知识点
    private String zsd1;
    private TextView tv_mark_knowledge_points;
    private WebView webView_true_answer;
    private TextView tv_mark_score;
    private TextView tv_students_answer;

    private WebView web_topic_title;
    private HomeworkDetailAdapter mAdapter;

    //显示隐藏的布局
    private LinearLayout ly_comment_score;
    //评阅的分数
    private EditText et_comment_score;
    //答案分割符
    private String[] stringArray;
    //答案数组
    private String[] mAnswerArray;
    private LinearLayout ll_fill_blank_list;
    //存储所需的webView
    private WebView web_mark_answer_resolve;
    private WebView web_short_answer;

    //小题id
    private String stxtId;
    /**
     * df is the score string of the last submission: commitListener sets it and onSuccess shows
     * it. stID comes from the question. xtID is the selected sub-item ID and is reset to "" for
     * any type other than "06".
     */
    private String df, stID,xtID;
    private LinearLayout ll_score;

    /**
     * 发送评阅信息接口回调
     */
    private SubmitSingleScoreView mSubmitSingleScoreView = new SubmitSingleScoreView() {
        @Override
        public void onSuccess(ReturnMsg result) {
            // A missing isSuccess value shows nothing. Only the exact string "true" counts as
            // success.
            if (result.getIsSuccess() != null) {
                if (result.getIsSuccess().equals("true")) {
                    AFNotify.Toast(mContext, mContext.getResources().getString(R.string.comment_success),Toast.LENGTH_SHORT);
                    // Shows the just-submitted score in the score row and clears the input so the
                    // next score starts empty.
                    ll_score.setVisibility(View.VISIBLE);
                    tv_mark_score.setText(df);
                    et_comment_score.setText("");
                    //通知打分进行的过程中哪一步是有分数的，并且刷新适配器显示分数
                    if(mAdapter!=null){
                        List<DaanfkEntity> returnList = mAdapter.getReturnList();
                        if(returnList!=null&&returnList.size()>0){
                            for (DaanfkEntity daanfkEntity : returnList) {
                                // Every entry whose XtID equals the selected xtID gets the new
                                // score.
                                if(  daanfkEntity.getXtID().equals(xtID)){
                                    int df1=0;
                                    try {
                                        // A non-integer score leaves df1 at 0, so 0 is stored. For
                                        // example, "7" stores 7 but "4.5" stores 0.
                                        df1 = Integer.valueOf(df);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                     daanfkEntity.setDf(df1);
                                    // Refreshes the list for each matching entry so the new score
                                    // shows in the sub-item rows.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                           }
                    }
                } else {
                    AFNotify.Toast(mContext, mContext.getResources().getString(R.string.comment_fail),Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onError(String msg) {
            // Shows the presenter's error text unchanged. The views are left as they were.
            AFNotify.Toast(mContext,msg,Toast.LENGTH_SHORT);      }
    };

    /**
     * Score taken from the matched answer entry in setAnswerByType (for example, getDf 5 becomes
     * "5"). The one-tap submit button sends it.
     */
    private String topicScore;
    private boolean isAllObjective =false;
    /**
     * Maps sub-item position to its selected flag for type "06". showView starts every position as
     * false.
     */
    private Map<Integer, Boolean> mItemCheckList=new HashMap<>();
    private Button bt_objective_score;
    /**
     * 选项点击刷新背景
     */
    private BaseRecyclerViewAdapter.ICallBack callBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object obj, int position) {
            // Attached only for type "06", and the check repeats that. Every flag is reset to
            // false and then the clicked position is set to true, so at most one sub-item is
            // selected. For example, with three sub-items, clicking position 1 gives {0:false,
            // 1:true, 2:false}.
            if (mStListEntity.getTmlx().equals("06")) {
                List<StxtListEntity> mStxtListEntitys = mAdapter.getmStxtListEntitys();
                StxtListEntity entity = mStxtListEntitys.get(position);
                Map<Integer, Boolean> mItemCheckList = mAdapter.getmItemCheckList();
                for (int i = 0; i < mStxtListEntitys.size(); i++) {
                    mItemCheckList.put(i, false);
                }
                if (mItemCheckList != null && mItemCheckList.containsKey(position)) {
                        mItemCheckList.put(position, true);
                }
                // The sub-item's own type picks the panel. Codes 0101, 0102 and 03 get the one-tap
                // submit, and any other code gets the typed-score input.
                if (entity.getXtlx().equals("0101") || entity.getXtlx().equals("0102") || entity.getXtlx().equals("03")) {
                    ly_comment_score.setVisibility(View.GONE);
                    ly_objective_score.setVisibility(View.VISIBLE);
                } else {
                    ly_comment_score.setVisibility(View.VISIBLE);
                    ly_objective_score.setVisibility(View.GONE);
                }
                mAdapter.setmItemCheckList(mItemCheckList);
                // Remembered so commitListener can send this sub-item's ID. Without a click, a
                // "06" submission is refused.
                xtID = entity.getXtID();
                // Repaints the row backgrounds to match the updated flags.
                changeItem(rv_options_list,mAdapter);
                Logger.getLogger().i("xtID------->>" + xtID);
            }
        }
    };
    private String queNum;

    public void setQueNum(String queNum) {
        this.queNum = queNum;
    }

    private TextView tvTopicTitle;
    private LinearLayout ll_web_short_answer;
    private TextView tvMarkAnswerResolve;
    private TextView tv_topic_title_num;

    /**
     * Leaves mContext and tjzt unset. The two-argument constructor and the setters must supply
     * them before onCreateView runs.
     */
    public HomeworkDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on the first call and reuses it afterwards, so the initialisation
        // below runs once per instance.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mark_person, container, false);
            // Order matters. initView must find the widgets before initData writes into them, and
            // initData creates mAdapter, which initRecyclerView attaches.
            initPresenter();
            initView(view);
            initData();
            initRecyclerView();
        }
        // A reused view may still belong to its previous container. Detaching it stops Android
        // throwing an IllegalStateException when the view is returned and added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Fills every static part of the question from mStListEntity and creates the list adapter. It
     * then calls showView for the correct answer and showStuAnswer for the student's answer, in
     * that order.
     */
    private void initData() {

        //创建需要用到的数据
        String typeCode = mStListEntity.getTmlx();
        // The adapter gets tjzt, the question's type code and the literal "2".
        mAdapter = new HomeworkDetailAdapter(mContext,tjzt, typeCode,"2");
        //得到试题ID
         stID = mStListEntity.getStID();
         // Read here so showStuAnswer can match answer entries against stID and the sub-item ID.
         stxtId = mStListEntity.getStxtId();
         StnrEntity stnrEntity = mStListEntity.getStnr();
        //设置试题类型
        tv_topic_type.setText(MaBiaoUtils.getHWTypeBycode(mContext,typeCode));
        //设置总分
        tv_total_score.setText("("+ getString(R.string.total_score) + mStListEntity.getFz()+getString(R.string.score1)+")");
        //设置标题
        String sttg= "";
        // A null stem is treated as empty, so the split and the HTML wrapping below do not fail.
        if(stnrEntity.getSttg()==null){
            sttg= "";
        }else{
            sttg= stnrEntity.getSttg();
        }
        // For code "02" the stem is split on "<input", and each break becomes a blank, so blanks =
        // pieces − 1. For example, "a<input/>b<input/>c" gives 3 pieces and 2 numbered rows. A
        // stem without "<input" gives one piece and no rows.
        if (typeCode.equals("02")) {
            stringArray = sttg.split("<input");
            mAnswerArray = new String[stringArray.length - 1];
            for (int i = 0; i < stringArray.length - 1; i++) {
                createEditText(i);
            }
        }
        // The stem is wrapped in a white 14px span and shown in the WebView with a transparent
        // background. The same HTML also goes into tvTopicTitle, which is then hidden.
        String stringBuilder1 = "<span style='color: #ffffff;font-size:14px;'>" +sttg + "</span>";
        web_topic_title.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder1).toString(), "text/html", "utf-8", null);
        web_topic_title.getSettings().setJavaScriptEnabled(true);
        //设置背景颜色透明
        web_topic_title.setBackgroundColor(Color.argb(0, 0, 0, 0));
        web_topic_title.setWebChromeClient(new WebChromeClient());
        web_topic_title.setVisibility(View.VISIBLE);
        HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvTopicTitle, stringBuilder1);
        tvTopicTitle.setVisibility(View.GONE);
        String zsdmc;
        if(stnrEntity.getZsdmc()==null){
            zsdmc= "";
        }else{
            zsdmc= stnrEntity.getZsdmc();
        }
        // Every "</br>" is removed from the knowledge-point names. The contains check only skips
        // the replace when there is none.
        if (zsdmc.contains("</br>")) {
            zsd1 = zsdmc.replace("</br>", "");
        } else {
            zsd1 = zsdmc;
        }
        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getResources().getString(R.string.mark_knowledge_points) + zsd1, tv_mark_knowledge_points);
        Logger.getLogger().i("stnrEntity.getZsdmc()===>>"+zsd1);
        //设置答案解析
        String stjx = stnrEntity.getStjx();
        // A null or empty explanation becomes "", so the label is shown without "null".
        if (TextUtils.isEmpty(stjx)) {stjx = "";}
        String stringBuilder = "<span style='color: #ffffff'>" + getResources().getString(R.string.mark_answer_resolve) + stjx + "</span>";
        HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvMarkAnswerResolve, stringBuilder);
        // Hidden first, before showView and showStuAnswer run.
        ly_answer_isTrue.setVisibility(View.GONE);
        showView(typeCode);
        //学生答案
        showStuAnswer(typeCode);
        // Runs last so it overrides any panel that showStuAnswer made visible: with tjzt "0", no
        // scoring panel appears.
        if(tjzt.equals("0")){
            ly_comment_score.setVisibility(View.GONE);
            ly_objective_score.setVisibility(View.GONE);
        }
    }


    /**
     * Finds this question's entries in the submission data and sets the score row and scoring
     * panels. All three are hidden first, so they stay hidden when there is no data.
     */
    private void showStuAnswer(String typeCode) {
        List<DaanfkEntity> returnList = new ArrayList<>();
        //隐藏打分布局
        ly_comment_score.setVisibility(View.GONE);
        ly_objective_score.setVisibility(View.GONE);
        //隐藏分数
        ll_score.setVisibility(View.GONE);
        // A null entity or a null daanfk list goes to the else branch, which keeps the score row
        // hidden.
        List<DaanfkEntity> daanfk = onlineZytjxxEntity != null ? onlineZytjxxEntity.getDaanfk() : null;
        if (onlineZytjxxEntity != null&&daanfk!=null) {
            boolean isHaveTopic=false;
            for (int i=0;i<daanfk.size();i++) {
                DaanfkEntity fkEntity = daanfk.get(i);
                // For single questions an entry matches on stID. When getFromZht is "ture", its
                // XtID must also equal the question's stxtId.
                if (!mStListEntity.getTmlx().equals("06")) {
                    if(fkEntity==null||fkEntity.getStID()==null){
                        continue;
                    }
                    if (fkEntity.getStID().equals(stID)) {
                        if (mStListEntity.getFromZht().equals("ture")) {
                            if (fkEntity.getXtID().equals(mStListEntity.getStxtId())) {
                                // setAnswerByType returns true only for codes other than 03 and
                                // 02. For 03 and 02 the scan continues, each later match renders
                                // again, and the last match is what shows.
                                if(setAnswerByType(fkEntity)){
                                    Logger.getLogger().i("stID------>" + stID);
                                    isHaveTopic=true;
                                    break;
                                }
                            }
                        } else {
                            if(setAnswerByType(fkEntity)){
                                Logger.getLogger().i("stID------>" + stID);
                                isHaveTopic =true;
                                break;
                            }
                        }
                    }
                } else {
                    if(fkEntity==null||fkEntity.getStID()==null){
                        continue;
                    }
                    // For "06", every entry with a matching stID is collected and none stops the
                    // loop. The list becomes the adapter's answer list.
                    if (fkEntity.getStID().equals(stID)) {
                        isHaveTopic=true;
                        //有可能是组合题，其中有些小题学生没有作答，也要循环全部，这取决于答案反馈的大小
                        //isHaveTopic用来作为存在标识，只要大题中有一个小题解答则设置为true
                        returnList.add(fkEntity);
                    }
                }
            }
            // isHaveTopic is only logged; no branch reads it.
            Logger.getLogger().i("isHaveTopic----------->"+isHaveTopic);
            //设置打分布局
            if (typeCode.equals("0101")||typeCode.equals("0102")||typeCode.equals("03")) {
                //隐藏填写评阅分数按钮
                ly_comment_score.setVisibility(View.GONE);
                //显示点击评阅提交按钮
                if(isAllObjective) {
                    // For objective codes the one-tap submit appears only when setParams passed
                    // isAllObjective true. "06" matches neither branch, so its panels wait for a
                    // sub-item click.
                    ly_objective_score.setVisibility(View.VISIBLE);
                }
                ll_score.setVisibility(View.VISIBLE);
            } else if (typeCode.equals("02") || typeCode.equals("05")) {
                //显示填写评阅分数按钮
                ly_comment_score.setVisibility(View.VISIBLE);
                //隐藏点击评阅提交按钮
                ly_objective_score.setVisibility(View.GONE);
                //显示分数
                ll_score.setVisibility(View.VISIBLE);

            }
            //返回答案
            mAdapter.setReturnList(returnList);
            // Gives the adapter one option adapter per objective sub-item, with the student's
            // choice marked.
            Map<Integer, HWSmallComplexAdapter> itemAdapters = createItemAdapters(mStListEntity.getStnr().getStxtList(),returnList);
            //设置小题的adapter
            mAdapter.setmItemAdapter(itemAdapters);
        }else {
            ll_score.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the correct-answer area and picks the list content for the question's type code. The
     * answer is always drawn as a 14px span in #00CCCC inside webView_true_answer.
     */
    private void showView(String typeCode) {
        if (typeCode.equals("0101") || typeCode.equals("0102")) {
            rv_options_list.setVisibility(View.VISIBLE);
            ll_web_short_answer.setVisibility(View.GONE);
            mAdapter.setmStxuxEntity(mStListEntity.getStnr().getStxux());
            Log.i(TAG, mStListEntity.getStnr().getStxux().toString());
            String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());

        } else if (typeCode.equals("02")) {
            //隐藏正确答案布局
            ly_answer_isTrue.setVisibility(View.GONE);
            // Code "02" shows only the correct answer. The blanks come from createEditText, so the
            // option list and short-answer area are hidden.
            String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());
            rv_options_list.setVisibility(View.GONE);
            ll_web_short_answer.setVisibility(View.GONE);

        } else if (typeCode.equals("03")) {
            // For code 03, each comma-separated value is mapped, "0" to the false label and "1" to
            // the true label, and any other value is kept as it is. The values are rejoined with
            // commas and no trailing comma, so "1,0" becomes "<true label>,<false label>".
            String stda_d = mStListEntity.getStnr().getStda();
            if (stda_d.contains(",")) {
                String[] split = stda_d.split(",");
                String stda="";
                // The separator is added after every element except the last.
                for (int i = 0; i < split.length; i++) {
                    if(split[i].equals("0")){
                        split[i]=getString(R.string.topic_false);
                    }else if(split[i].equals("1")){
                        split[i]=getString(R.string.topic_true);
                    }
                    if(i!=(split.length-1)){
                        stda+= split[i]+",";
                    } else if(i==(split.length-1)){
                        stda+=split[i];
                    }
                }
                String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + stda + "</span>";
                webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
                webView_true_answer.getSettings().setJavaScriptEnabled(true);
                webView_true_answer.setWebChromeClient(new WebChromeClient());
            } else {
                // A single value other than "0" or "1" draws nothing, so the WebView keeps its
                // earlier content.
                if(mStListEntity.getStnr().getStda().equals("0")){
                    String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + getString(R.string.topic_false) + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }else if(mStListEntity.getStnr().getStda().equals("1")){
                    String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + getString(R.string.topic_true) + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
            }

            rv_options_list.setVisibility(View.VISIBLE);
            ll_web_short_answer.setVisibility(View.GONE);
            // Two made-up options are used: A for true and B for false. setAnswerByType relies on
            // this by selecting "B" when the student answered "0" and "A" otherwise.
            StxuxEntity trueStxuxEntity=new StxuxEntity();
            trueStxuxEntity.setXxnr(getString(R.string.topic_true));
            trueStxuxEntity.setXxxh("A");
            StxuxEntity falseStxuxEntity=new StxuxEntity();
            falseStxuxEntity.setXxnr(getString(R.string.topic_false));
            falseStxuxEntity.setXxxh("B");
            List<StxuxEntity>stxuxEntities=new ArrayList<>();
            stxuxEntities.add(trueStxuxEntity);
            stxuxEntities.add(falseStxuxEntity);
            mAdapter.setmStxuxEntity(stxuxEntities);


        } else if (typeCode.equals("05")) {
            // Code "05" shows the correct answer and an empty short-answer area, which
            // setAnswerByType later fills with the student's text.
            rv_options_list.setVisibility(View.GONE);
            //隐藏正确答案布局
            ly_answer_isTrue.setVisibility(View.GONE);
            String stringBuilder = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(stringBuilder).toString(), "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());
            ll_web_short_answer.setVisibility(View.VISIBLE);
            String text = "";
            HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(text, web_short_answer, ll_web_short_answer);
        } else if (typeCode.equals("06")) {
            // Code "06" lists its sub-items. Every position starts unselected, and clicks are
            // routed to callBack, which handles selection.
            view_hide.setVisibility(View.GONE);
            rv_options_list.setVisibility(View.VISIBLE);
            stxtList = mStListEntity.getStnr().getStxtList();
            if(stxtList!=null&&stxtList.size()!=0){
                mAdapter.setmStxtListEntity(stxtList);
                // An empty or null sub-item list leaves the map empty, but the adapter still gets
                // the map and the listener.
                for(int i=0;i<stxtList.size();i++){
                    mItemCheckList.put(i,false);
                }
                }
            mAdapter.setmItemCheckList(mItemCheckList);
            mAdapter.setOnItemClickListener(callBack);
            ll_web_short_answer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row for blank i: an "(i+1)." label followed by an EditText. Rows are added in
     * order, so child index i is blank i, and setAnswerByType depends on this.
     */
    private void createEditText(int i) {
        //创建EditText序号的Layout
        LinearLayout editTextLinearLayout = new LinearLayout(mContext);
        // The 10 in the top margin is in pixels, unlike the dip sizes of the EditText below.
        LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams1.setMargins(0, 10, 0, 0);

        //创建TextView
        TextView tv_str = new TextView(mContext);
        // The EditText is at least 200dp wide and 50dp tall, using DensityUtils.dip2px.
        tv_str.setTextSize(16);
        tv_str.setText(i + 1 + ".");
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //创建edittext
        EditText editText = new EditText(mContext);
        editText.setTextSize(16);
        int width1 = DensityUtils.dip2px(mContext, 200);
        editText.setMinHeight(DensityUtils.dip2px(mContext, 50));
        editText.setMinWidth(width1);
        // Not focusable, so the teacher cannot edit it; setText from setAnswerByType still works.
        editText.setFocusable(false);
        LinearLayout.LayoutParams lParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        // Index 1 of the row is the EditText, which setAnswerByType reads with getChildAt(1).
        editTextLinearLayout.addView(tv_str, lParams2);
        editTextLinearLayout.addView(editText, lParams3);
        ll_fill_blank_list.addView(editTextLinearLayout, lParams1);
    }

    /**
     * 根据答案解释类型，设置result层的所有控件
     *
     * @return 是否结束查找
     */
    private boolean setAnswerByType(DaanfkEntity fkEntity) {
        //首先设置分数布局
        ll_score.setVisibility(View.VISIBLE);
        // Shows the score row and stores the entry's score for the one-tap submit before checking
        // the type. The return value tells showStuAnswer whether to stop scanning.
        topicScore = fkEntity.getDf() + "";
        if (fkEntity != null) {
            //判断题
            if (mStListEntity.getTmlx().equals("03")) {
                // A stored "0" selects option B and shows the false label. Any other value selects
                // A and shows the true label.
                if (fkEntity.getDaannr().equals("0")) {
                    mAdapter.setSelectAnswer("B");
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + getString(R.string.topic_false), tv_students_answer);
                    tv_mark_score.setText("" + fkEntity.getDf());
                } else {
                    mAdapter.setSelectAnswer("A");
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + getString(R.string.topic_true), tv_students_answer);
                    tv_mark_score.setText("" + fkEntity.getDf());
                }
                //判断填空题
            } else if (mStListEntity.getTmlx().equals("02")) {
                // With tjzt "0", fill-blank answers and scores are not written.
                if (!tjzt.equals("0")) {//答案类型
                    if (!TextUtils.isEmpty(fkEntity.getDaannr())) {
                        // The student's answer is split on "<br />", and piece i goes into blank
                        // i. Extra pieces are ignored and missing ones leave a blank empty. For
                        // example, "x<br />y" with three blanks fills rows 1 and 2 only.
                        String[] dananrs = fkEntity.getDaannr().split("<br />");
                        // Uses the stringArray split in initData. That split runs only for "02",
                        // which matches this branch.
                        for (int i = 0; i < stringArray.length - 1; i++) {
                            LinearLayout childAt = (LinearLayout) ll_fill_blank_list.getChildAt(i);
                            EditText childAt2 = (EditText) childAt.getChildAt(1);
                            for (int i1 = 0; i1 < dananrs.length; i1++) {
                                if (i == i1) {
                                    //获取存储答案的数组
                                    childAt2.setText(dananrs[i]);
                                }
                            }
                        }
                    }
                    tv_mark_score.setText("" + fkEntity.getDf());
                }
            } else {
                // Any other code shows the raw answer as text and passes it to the adapter as the
                // selected answer. The answer is also loaded into the short-answer WebView, or ""
                // when the answer is empty.
                Logger.getLogger().i("fkEntity.getDaannr()-------------->"+fkEntity.getDaannr());
                HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + fkEntity.getDaannr(), tv_students_answer);
                tv_mark_score.setText("" + fkEntity.getDf());
                mAdapter.setSelectAnswer(fkEntity.getDaannr());
                if (fkEntity.getDaannr() != null && !TextUtils.isEmpty(fkEntity.getDaannr())) {
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(fkEntity.getDaannr(), web_short_answer, ll_web_short_answer);
                } else {//没有答案
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView("", web_short_answer, ll_web_short_answer);
                }
                // The right/wrong indicators stay hidden for these types.
                ly_answer_false.setVisibility(View.GONE);
                ly_answer_isTrue.setVisibility(View.GONE);
                // True here ends showStuAnswer's scan at the first matching entry.
                return true;
            }
        }
        // False for 02 and 03, so showStuAnswer keeps scanning later entries.
        return false;
    }

    //根据选中状态刷新小题背景
    public void changeItem(RecyclerView recyclerView, HomeworkDetailAdapter mAdapter) {
        // The loop runs up to the adapter's item count but reads the RecyclerView's attached
        // children. It stops at the first missing child, so only attached rows are repainted.
        int childCount = mAdapter.getItemCount();
        Logger.getLogger().i("childCount-------->>"+childCount);
        Map<Integer, Boolean> mmItemCheckList = mAdapter.getmItemCheckList();
        for (int i = 0; i < childCount; i++) {
           View view = recyclerView.getChildAt(i);
           if(view==null){
               return;
           }
           // Every child is assumed to be a HomeworkDetail2ViewHolder.
           HomeworkDetailAdapter.HomeworkDetail2ViewHolder childViewHolder = (HomeworkDetailAdapter.HomeworkDetail2ViewHolder)recyclerView. getChildViewHolder(view);
                // A selected row is drawn #DDDDDD and an unselected row white. A position with no
                // flag is left unchanged.
                if (mmItemCheckList.containsKey(i) ) {
                    if (mmItemCheckList.get(i)) {
                        childViewHolder.view.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    } else {
                        childViewHolder.view.setBackgroundColor(Color.WHITE);
                    }
                }
            } }
    /**
     * 创建学生选中答案
     */
    private Map<Integer, HWSmallComplexAdapter> createItemAdapters(List<StxtListEntity> stxtListEntities, List<DaanfkEntity> returnList) {
        // Builds a map from sub-item position to an option adapter. Only codes 0101, 0102 and 03
        // get one, so keys can skip positions: sub-items [0101, 05, 03] give keys 0 and 2. A null
        // list returns an empty map.
        Map<Integer, HWSmallComplexAdapter> mStxxxEntities = new HashMap<>();
        if (stxtListEntities == null) {
            return mStxxxEntities;
        }
        for (int i = 0; i < stxtListEntities.size(); i++) {
            //循环得到选项实体
            String XTTX_STLX_ID = stxtListEntities.get(i).getXtlx();
            StxtListEntity  stxtListEntity=stxtListEntities.get(i);
            if (XTTX_STLX_ID.equals("0101") || XTTX_STLX_ID.equals("0102")||XTTX_STLX_ID.equals("03")) {
                Logger.getLogger().i("创建item的adapter");
                String mStudentAnswer ="";
                // The student's answer is found by XtID. If several entries match, the last one
                // wins, and none leaves "".
                if (returnList != null) {
                    for (int k = 0; k < returnList.size(); k++) {
                        DaanfkEntity daanfkEntity = returnList.get(k);
                        if(daanfkEntity.getXtID().equals(stxtListEntity.getXtID())){
                            mStudentAnswer = daanfkEntity.getDaannr();
                        }
                    }
                }
                HWSmallComplexAdapter mItemAdapter = new HWSmallComplexAdapter(mContext,XTTX_STLX_ID);
                List<StxuxEntity> mStxuxEntities=new ArrayList<>();
                // Code 03 gets the same A (true) / B (false) options as showView. "0" selects B,
                // "1" selects A, and anything else, including no answer, selects neither and
                // passes "".
                if(XTTX_STLX_ID.equals("03")){
                    Logger.getLogger().i("mStudentAnswer===>>"+mStudentAnswer);
                    StxuxEntity trueStxuxEntity=new StxuxEntity();
                    trueStxuxEntity.setXxnr(getString(R.string.topic_true));
                    trueStxuxEntity.setXxxh("A");
                    StxuxEntity falseStxuxEntity=new StxuxEntity();
                    falseStxuxEntity.setXxnr(getString(R.string.topic_false));
                    falseStxuxEntity.setXxxh("B");
                    if(mStudentAnswer.equals("0")){
                        falseStxuxEntity.setIsSelect(true);
                        trueStxuxEntity.setIsSelect(false);
                        mStudentAnswer = "B";
                    }else if(mStudentAnswer.equals("1")){
                        falseStxuxEntity.setIsSelect(false);
                        trueStxuxEntity.setIsSelect(true);
                        mStudentAnswer = "A";
                    }else{
                        mStudentAnswer = "";
                    }
                    mStxuxEntities.add(trueStxuxEntity);
                    mStxuxEntities.add(falseStxuxEntity);
                }else{
                    // Other objective codes use the sub-item's own options and pass the raw answer
                    // unchanged.
                    mStxuxEntities=stxtListEntities.get(i).getXtnr().getXtxux();
                }
                mItemAdapter.setmStxuxEntity(mStxuxEntities);
                mItemAdapter.setTopicAnswer(mStudentAnswer);
                mStxxxEntities.put(i, mItemAdapter);
            }
        }
        return mStxxxEntities;
    }

    /**
     * Must run after initData, because it attaches mAdapter to the list with a vertical
     * SyLinearLayoutManager.
     */
    private void initRecyclerView() {
        SyLinearLayoutManager syLinearLayoutManager = new SyLinearLayoutManager(mContext);
        syLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_options_list.setLayoutManager(syLinearLayoutManager);
        rv_options_list.setAdapter(mAdapter);
    }


    /**
     * Looks up every widget that initData and the callbacks use. Both submit buttons share
     * commitListener.
     */
    private void initView(View view) {
        tv_total_score = (TextView) view.findViewById(R.id.tv_total_score);
        ll_fill_blank_list = (LinearLayout) view.findViewById(R.id.ll_fill_blank_list);
        ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
        //设置试题标题
        web_topic_title = (WebView) view.findViewById(R.id.web_topic_title);
        tvTopicTitle = (TextView) view.findViewById(R.id.tv_topic_title);
        web_mark_answer_resolve= (WebView) view.findViewById(R.id.web_mark_answer_resolve);
        tvMarkAnswerResolve= (TextView) view.findViewById(R.id.tv_mark_answer_resolve);

        tv_topic_type = (TextView) view.findViewById(R.id.tv_topic_type);
        tv_topic_title_num = (TextView) view.findViewById(R.id.tv_topic_title_num);
        ly_objective_score= (LinearLayout) view.findViewById(R.id.ly_objective_score);
        bt_objective_score= (Button) view.findViewById(R.id.bt_objective_score);
        bt_objective_score.setOnClickListener(commitListener);
        // queNum is read here, so setQueNum must be called before the view is created.
        tv_topic_title_num.setText(queNum);
        view_hide = (LinearLayout) view.findViewById(R.id.view_hide);
        rv_options_list = (ScrollRecyclerView) view.findViewById(R.id.rv_options_list);
        ly_answer_isTrue = (LinearLayout) view.findViewById(R.id.ly_answer_isTrue);
        webView_true_answer = (WebView) view.findViewById(R.id.webView_true_answer);
        tv_mark_score = (TextView) view.findViewById(R.id.tv_mark_score);
        tv_mark_knowledge_points = (TextView) view.findViewById(R.id.tv_mark_knowledge_points);
        tv_students_answer = (TextView) view.findViewById(R.id.tv_students_answer);
        //评阅分数
        ly_comment_score = (LinearLayout) view.findViewById(R.id.ly_comment_score);
        et_comment_score = (EditText) view.findViewById(R.id.et_comment_score);
        // The Done action hides the keyboard and consumes the event. Any other action returns
        // false so the default handling runs.
        et_comment_score.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        //提交评阅
        bt_comment_score = (Button) view.findViewById(R.id.bt_comment_score);
        ly_student_answer = (LinearLayout) view.findViewById(R.id.ly_student_answer);
        bt_comment_score.setOnClickListener(commitListener);
        ly_answer_false = (LinearLayout) view.findViewById(R.id.ly_answer_false);
        // Hidden from the start. setAnswerByType hides it again for types it handles in its final
        // branch.
        ly_answer_false.setVisibility(View.GONE);

        //文字答案
        ll_web_short_answer = (LinearLayout) view.findViewById(R.id.ll_web_short_answer);
        web_short_answer = (WebView) view.findViewById(R.id.web_short_answer);

    }


    /**
     * Creates the presenter, calls its onCreate and attaches the callback so that updateSTPF
     * results reach mSubmitSingleScoreView. onCreateView calls this first.
     */
    private void initPresenter() {
        mSubmitSingleScorePresenter = new SubmitSingleScorePresenter(mContext);
        mSubmitSingleScorePresenter.onCreate();
        mSubmitSingleScorePresenter.attachView(mSubmitSingleScoreView);
    }
    /**
     * Both buttons end in one updateSTPF call with the stored IDs, stID, xtID and the chosen
     * score.
     */
    private View.OnClickListener commitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores clicks from views without an ID.
            if (v == null || v.getId() == 0) {
                return;
            }
            // The typed score is trimmed. An empty score shows a prompt and sends nothing.
            if (v.getId() == R.id.bt_comment_score) {
                //填写分数
                String s = et_comment_score.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    AFNotify.Toast(mContext, getResources().getString(R.string.please_write_score),Toast.LENGTH_SHORT);
                    return;
                } else {
                    df = s;
                }
            }else if(v.getId() == R.id.bt_objective_score){
                // The one-tap submit sends the matched entry's score, or "0" when no answer entry
                // was matched.
                if (!TextUtils.isEmpty(topicScore)) {
                    df = topicScore;
                } else {//没有答案哪来分数
                   df="0";
                }
            }
            //判断是否是组合题
            if (!mStListEntity.getTmlx().equals("06")) {
                xtID = "";
            } else {
                if (TextUtils.isEmpty(xtID)) {
                    AFNotify.Toast(mContext,mContext.getString(R.string.teacher_choose_topic),Toast.LENGTH_SHORT);
                    return;
                }
            }
            mSubmitSingleScorePresenter.updateSTPF(jsID, xsID, fbdxID, zyID, sjID,stID, xtID, df);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Required by the ICallBack interface. It does nothing here, because "06" row clicks go
     * through the separate callBack field.
     */
    @Override
    public void OnItemClickListener(View view, Object obj, int position) {
    }

}
