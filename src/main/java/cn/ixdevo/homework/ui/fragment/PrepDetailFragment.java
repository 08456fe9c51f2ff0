/*
 * Shows one homework question in read-only form, with its stem, the student's answer, the correct
 * answer, knowledge points and analysis, all taken from a StListEntity. The caller sets the
 * question, number and submission state with the setters before the first onCreateView.
 * onCreateView then runs initView, initData and initRecyclerView, in that order, exactly once.
 * initData fills the fields every question type shares and hands off to showView, which switches
 * on the type code to show and fill the right widgets. For composite questions, createItemAdapters
 * builds one option adapter per sub-question and passes the map to the main list adapter. Only
 * tjzt, queNum and the question are saved across recreation.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.homework.ui.adapter.HWSmallComplexAdapter;
import cn.ixdevo.homework.ui.adapter.HomeworkDetailAdapter;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view reference below is bound once in initView, and its content is set once in initData
 * and showView; the fragment never refreshes them afterwards.
 */
public class PrepDetailFragment extends BaseFragment {
    /**
     * The tag is taken from HomeworkDetailFragment's class name, so Log output from this fragment
     * appears under that name.
     */
    private final String TAG = HomeworkDetailFragment.class.getSimpleName();
    private Context mContext;
    private StListEntity mStListEntity;//题目详情对象
    private OnlineZytjxxEntity onlineZytjxxEntity;
    private View view;
    private TextView tv_topic_type;
    private TextView tv_topic_title_num;
    /**
     * Submission state passed to HomeworkDetailAdapter; when it is not "0", initData copies the
     * student's fill-in answers into the blank boxes.
     */
    private String tjzt;
    private String jsID;
    private String zyID;
    private String fbdxID;
    private String sjID;
    private String xsID;

    private RecyclerView rv_options_list;
    private WebView webView_true_answer;
    private TextView tv_students_answer;
    private TextView tvTopicTitle;
    private WebView web_topic_title;
    private HomeworkDetailAdapter mAdapter;
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;
    private String stID;
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;
    private TextView tv_mark_knowledge_points;
    private String queNum;
    private LinearLayout ly_student_answer;
    /**
     * Created in code in initView rather than found in the layout; showView hands it, with
     * ll_web_short_answer, to HtmlStringUtils to show a short-answer reply.
     */
    private WebView webView;
    private WebView web_mark_answer_resolve;
    private LinearLayout ll_web_short_answer;
    private ImageView iv_answer_isTrue;
    private TextView tvMarkAnswerResolve;
    private TextView tv_total_score;
    private String xtID;
    private LinearLayout ll_fill_blank_list;
    /**
     * The stem split on "<input", so the number of blanks is its length minus one.
     */
    private String[] stringArray;//分割字符串——填空
    /**
     * Sized to the blank count in initData; nothing in this class writes into it.
     */
    private String[] mAnswerArray;//学生答案
    private String df;
    private String zsd1;

    /**
     * mContext may be left null here; onCreateView then falls back to the host activity.
     */
    public PrepDetailFragment(Context mContext,String tjzt){
        this.mContext=mContext;
        this.tjzt=tjzt;
    }
   /**
    * Used when the system recreates the fragment; tjzt, queNum and the question come back through
    * onCreate instead.
    */
   public PrepDetailFragment(){

    }



    public void setmStListEntity(StListEntity bean){
        this.mStListEntity = bean;
    }

    /**
     * These ids are stored here but are not written out in onSaveInstanceState, so a recreated
     * fragment loses them.
     */
    public void setParams(String jsID,String zyID,String fbdxID, String sjID,String xsID) {
        this.jsID=jsID;
        this.zyID = zyID;
        this.fbdxID= fbdxID;
        this.sjID = sjID;
        this.xsID=xsID;
    }
    /**
     * Must be called before the first onCreateView, because initView copies it into the number
     * label only once.
     */
    public void setQueNum(String queNum){
        this.queNum=queNum;
    }

    /**
     * A fragment the system recreates (after rotation or process death) comes through the empty
     * constructor, so tjzt, the question and its number are read back from onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tjzt = savedInstanceState.getString("tjzt");
            queNum = savedInstanceState.getString("queNum");
            mStListEntity = (StListEntity) savedInstanceState.getSerializable("mStListEntity");
        }
    }

    /**
     * Only these three values are written; the context and the ids from setParams are rebuilt or
     * lost on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tjzt", tjzt);
        outState.putString("queNum", queNum);
        outState.putSerializable("mStListEntity", mStListEntity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled only once and then cached, so later calls return the
        // same tree without rebuilding it. Inflation uses mContext, which is the host activity
        // when the fragment was recreated without it, and setmStListEntity and setQueNum must be
        // called before the first call (a recreated fragment has them from onCreate).
        if (mContext == null) {
            mContext = getActivity();
        }
        if (view == null){
            // Inflated with no root, so the fragment itself attaches the cached tree to whatever
            // container the system provides.
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mark_person,null);

            initView(view);
            initData();
            initRecyclerView();
        }

        // A cached view can still be attached to an earlier container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent!=null){
            parent.removeView(view);
        }
        return view;
    }
    /**
     * Reads the question type and content, builds the main adapter, creates the fill-in boxes,
     * renders the stem, the student answer, the knowledge points and the analysis, and then calls
     * showView for type-specific parts. It needs the views bound by initView and a question whose
     * type and content are non-null.
     */
    private void initData(){

        String tmlx = mStListEntity.getTmlx();
        mAdapter = new HomeworkDetailAdapter(mContext,tjzt,tmlx,"");
        stID = mStListEntity.getStID();
        StnrEntity stnrEntityi = mStListEntity.getStnr();


        tv_topic_type.setText(MaBiaoUtils.getHWTypeBycode(mContext,tmlx));

        String webViewString = "";
        // A null stem becomes "", which splits into one piece, so a fill-in question without a
        // stem gets zero boxes.
        if(stnrEntityi.getSttg()==null){
            webViewString = "";
        }else {
            webViewString = stnrEntityi.getSttg();
        }
        // Fill-in example: the stem "a<input/>b<input/>c" splits into three pieces, so two rows
        // labelled "1." and "2." are created.
        if( tmlx.equals("02")){
            stringArray = webViewString.split("<input");
            mAnswerArray = new String[stringArray.length-1];
            for (int i = 0; i <stringArray.length-1 ; i++) {
                createEditText(i);
            }
            // Example: the student answer "x<br />y" splits into ["x","y"], and box k gets piece
            // k. Extra pieces are ignored, and boxes beyond the last piece stay empty.
            if(!tjzt.equals("0")){
                if(!TextUtils.isEmpty(stnrEntityi.getHdda())){
                    String hdda = stnrEntityi.getHdda();
                    String[] split = hdda.split("<br />");

                    for (int k = 0; k <stringArray.length-1 ; k++) {
                        // Row k is the k-th child that createEditText appended, and its child 1 is
                        // the EditText (child 0 is the number label).
                        LinearLayout child = (LinearLayout) ll_fill_blank_list.getChildAt(k);
                        EditText childAt = (EditText) child.getChildAt(1);
                        for (int i = 0; i < split.length; i++) {
                            if(k==i){
                                childAt.setText(split[i]);
                            }
                        }
                    }
                }
            }
        }

        // The white span is rendered into both views, but the TextView is hidden right away, so
        // only the WebView shows the stem.
        String title = "<span style='color: #ffffff'>" + webViewString + "</span>";
        HtmlStringUtils.getInstence().textViewSetHtml(getContext(),tvTopicTitle,title);
        tvTopicTitle.setVisibility(View.GONE);
        web_topic_title.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(title).toString(),"text/html", "utf-8", null);
        web_topic_title.getSettings().setJavaScriptEnabled(true);
        // A fully transparent background lets the white text show over the layout behind the
        // WebView.
        web_topic_title.setBackgroundColor(Color.argb(0,0,0,0));
        web_topic_title.setWebChromeClient(new WebChromeClient());
        web_topic_title.setVisibility(View.VISIBLE);

        // The student answer is appended to its label, with a null answer shown as an empty
        // string.
        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getResources().getString(R.string.mark_student_answer) + (stnrEntityi.getHdda() == null ? "" : stnrEntityi.getHdda()),tv_students_answer);
        Logger.getLogger().i("tjzt----->>>>"+tjzt);
        String  zsdmc="";
        if(stnrEntityi.getZsdmc()==null){
            zsdmc = "";
        }else {
            zsdmc = stnrEntityi.getZsdmc();
        }
        // Line breaks written as "</br>" become newlines before the knowledge-point text is
        // rendered.
        if(zsdmc.contains("</br>")){
            zsdmc = zsdmc.replace("</br>","\n");
        }
        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getResources().getString(R.string.mark_knowledge_points) +zsdmc ,tv_mark_knowledge_points);

        String stjx = "";
        if(stnrEntityi.getStjx() ==null){
            stjx = "";
        }else {
            stjx = stnrEntityi.getStjx();
        }
        // The analysis is wrapped in a white span after its label, with a null analysis treated as
        // empty.
        String sjfx = "<span style='color: #ffffff'>" + getResources().getString(R.string.mark_answer_resolve)+stjx + "</span>";

        HtmlStringUtils.getInstence().textViewSetHtml(getContext(),tvMarkAnswerResolve,sjfx);

        // Runs last because it switches widgets on and off per type, overriding the defaults the
        // steps above leave in place.
        showView(tmlx,stnrEntityi);

    }


    /**
     * 对应不通的题型展示不同的内容
     * @param tmlx
     * @param stnrEntityi
     */
    private void showView(String tmlx,StnrEntity stnrEntityi){
        // Codes handled: 0101 and 0102 are choice questions, 02 is fill-in, 05 is short answer, 06
        // is composite and 03 is true/false. Any other code leaves the layout as inflated, and a
        // null code throws in the string switch.
        switch (tmlx){
            case "0101":
            case "0102":
                //单项选择：单选题 、多选题
                Log.i(TAG,tmlx);
                rv_options_list.setVisibility(View.VISIBLE);
                ll_web_short_answer.setVisibility(View.GONE);
                // The question's own options feed the list, and a non-empty student answer is
                // passed on as the preselected option.
                mAdapter.setmStxuxEntity(mStListEntity.getStnr().getStxux());
                Log.i(TAG,mStListEntity.getStnr().getStxux().toString());
                if(!TextUtils.isEmpty(stnrEntityi.getHdda())){
                    //选中答案
                    mAdapter.setSelectAnswer(stnrEntityi.getHdda());
                }
                ll_web_short_answer.setVisibility(View.GONE);
                //正确答案
                if(!TextUtils.isEmpty(mStListEntity.getStnr().getStda())){
                    // The correct answer is wrapped in a teal 14px span and loaded into its own
                    // WebView; an empty answer leaves that view unloaded.
                    String sjfx = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(sjfx).toString(),"text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
                break;
            case "02":
                //填空
                ly_student_answer.setVisibility(View.VISIBLE);
                rv_options_list.setVisibility(View.GONE);
                ll_web_short_answer.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(mStListEntity.getStnr().getStda())){
                    String sjfx = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(sjfx).toString(),"text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
                break;
            case "05":
                //简答
                ll_web_short_answer.setVisibility(View.VISIBLE);
                // The short-answer view is first loaded with empty HTML, then reloaded with the
                // student's answer when there is one.
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView("",webView,ll_web_short_answer);
                //判断题，简答题不现实选择答案
                rv_options_list.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(mStListEntity.getStnr().getStda())){
                    String sjfx = "<span style='color: #00CCCC;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(sjfx).toString(),"text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }

                if(!TextUtils.isEmpty(mStListEntity.getStnr().getHdda())){
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(mStListEntity.getStnr().getHdda(),webView,ll_web_short_answer);
                }

                break;
            case "06":
                //复合题
                ll_web_short_answer.setVisibility(View.GONE);
                rv_options_list.setVisibility(View.VISIBLE);
                ly_student_answer.setVisibility(View.GONE);
                web_mark_answer_resolve.setVisibility(View.GONE);
                tvMarkAnswerResolve.setVisibility(View.GONE);
                // A null or empty sub-question list leaves the main adapter without sub-questions;
                // otherwise it gets both the list and the per-index option adapters.
                if(mStListEntity.getStnr().getStxtList()!=null){
                    if(mStListEntity.getStnr().getStxtList().size()==0){
                    }else {
                        mAdapter.setmStxtListEntity(mStListEntity.getStnr().getStxtList());
                        mAdapter.setmItemAdapter(createItemAdapters(mStListEntity.getStnr().getStxtList()));
                    }
                }

                web_mark_answer_resolve.setVisibility(View.GONE);
                tvMarkAnswerResolve.setVisibility(View.GONE);
                break;
            case "03":
                //判断题
                StxuxEntity stxuxEntity1 = new StxuxEntity();
                stxuxEntity1.setXxnr(getString(R.string.topic_true));
                stxuxEntity1.setXxxh("A");

                StxuxEntity stxuxEntity = new StxuxEntity();
                stxuxEntity.setXxnr(getString(R.string.topic_false));
                stxuxEntity.setXxxh("B");

                List<StxuxEntity> list = new ArrayList<>();
                list.add(stxuxEntity1);
                list.add(stxuxEntity);
                mAdapter.setmStxuxEntity(list);

                //正确答案
                if(!TextUtils.isEmpty(stnrEntityi.getStda())){
                    String stda = stnrEntityi.getStda();
                    // Several answers separated by commas are translated one by one: "0" becomes
                    // the false label, "1" the true label, and any other value is kept as is. For
                    // example, "1,0" is shown as the true label, a comma, and the false label.
                    if(stda.contains(",")){
                        String str = "";
                        String[] split = stda.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if(split[i].equals("0")){
                                split[i] = getString(R.string.topic_false);
                            }else if(split[i].equals("1")){
                                split[i]= getString(R.string.topic_true);
                            }
                            // A comma follows every piece except the last; the inner check in the
                            // else branch is always true there.
                            if(i!=split.length-1){
                                str = str + split[i]+",";
                            }else{
                                if(i==split.length-1){
                                    str = str + split[i];
                                }
                            }
                        }
                        String title = "<span style='color: #00CCCC;font-size:14px;'>" + str + "</span>";
                        webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(title).toString(),"text/html", "utf-8", null);
                        webView_true_answer.getSettings().setJavaScriptEnabled(true);
                        webView_true_answer.setWebChromeClient(new WebChromeClient());
                    }else {
                        // With a single answer, "0" shows false and any other value shows true.
                        if(stnrEntityi.getStda().equals("0")){
                            String title = "<span style='color: #00CCCC;font-size:14px;'>" + getString(R.string.topic_false) + "</span>";
                            webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(title).toString(),"text/html", "utf-8", null);
                            webView_true_answer.getSettings().setJavaScriptEnabled(true);
                            webView_true_answer.setWebChromeClient(new WebChromeClient());
                        }else {
                            String title = "<span style='color: #00CCCC;font-size:14px;'>" + getString(R.string.topic_true) + "</span>";
                            webView_true_answer.loadDataWithBaseURL(null,HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(title).toString(),"text/html", "utf-8", null);
                            webView_true_answer.getSettings().setJavaScriptEnabled(true);
                            webView_true_answer.setWebChromeClient(new WebChromeClient());
                        }
                    }
                }
                //选中答案
                if("0".equals(stnrEntityi.getHdda())){
                    mAdapter.setSelectAnswer("B");
                }else if("1".equals(stnrEntityi.getHdda())){
                    mAdapter.setSelectAnswer("A");
                }
                ll_web_short_answer.setVisibility(View.GONE);
                break;

        }

    }
    /**
     * Appends one row to ll_fill_blank_list, made of a "k+1." label and an EditText at least 200
     * by 50 dp. initData later finds the row by index k, so rows must be added in blank order.
     */
    private void createEditText(final int k){
        LinearLayout linearLayouthi = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes raw pixels, so the 10 px top gap is not scaled by screen density.
        params.setMargins(0, 10, 0, 0);
        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setText((k+1)+".");
        LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT
        );
        EditText et = new EditText(mContext);
        et.setTextSize(16);
        int width = DensityUtils.dip2px(mContext,200);
        int height = DensityUtils.dip2px(mContext,50);
        et.setMinHeight(height);
        et.setMinWidth(width);
        // Not focusable, so the keyboard cannot change the answers shown in the boxes.
        et.setFocusable(false);
        Logger.getLogger().i("et--width"+width);
        Logger.getLogger().i("et--height"+height);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearLayouthi.addView(tv,p0);
        linearLayouthi.addView(et,p2);
        ll_fill_blank_list.addView(linearLayouthi,params);

    }
    /**
     * Must run after initData, which creates mAdapter; before that the adapter would be null and
     * the list would stay empty.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_options_list.setLayoutManager(layoutManager);
        rv_options_list.setAdapter(mAdapter);
    }
    /**
     * Must run before initData, which writes into every view bound here.
     */
    private void  initView(View view){
        ll_fill_blank_list = (LinearLayout)view.findViewById(R.id.ll_fill_blank_list);
        tv_total_score= (TextView)view.findViewById(R.id.tv_total_score);
        web_topic_title = (WebView)view.findViewById(R.id.web_topic_title);
        tvTopicTitle = (TextView)view.findViewById(R.id.tv_topic_title);
        web_mark_answer_resolve = (WebView)view.findViewById(R.id.web_mark_answer_resolve);
        tvMarkAnswerResolve = (TextView)view.findViewById(R.id.tv_mark_answer_resolve);
        tv_topic_type = (TextView)view.findViewById(R.id.tv_topic_type);
        tv_topic_title_num = (TextView) view.findViewById(R.id.tv_topic_title_num);
        // queNum is copied once here, so a later setQueNum call does not change the label.
        tv_topic_title_num.setText(queNum);

        rv_options_list = (RecyclerView)view.findViewById(R.id.rv_options_list);
        webView_true_answer = (WebView)view.findViewById(R.id.webView_true_answer);
        tv_mark_knowledge_points = (TextView)view.findViewById(R.id.tv_mark_knowledge_points);
        tv_students_answer = (TextView)view.findViewById(R.id.tv_students_answer);
        ly_student_answer = (LinearLayout)view.findViewById(R.id.ly_student_answer);
        ll_web_short_answer = (LinearLayout)view.findViewById(R.id.ll_web_short_answer);
        webView = new WebView(mContext);
    }


    /**
     * 1.创建3种适配器
     * 2. 3中适配器绑定单选状态
     * @param xuxEntityList
     */
    private Map<Integer,HWSmallComplexAdapter> createItemAdapters(List<StxtListEntity> xuxEntityList){
        // Keys are positions in the sub-question list, and only choice and true/false
        // sub-questions get an entry, so the keys can have gaps. For example, sub-question types
        // [0101, 05, 03] give keys 0 and 2.
        Map<Integer,HWSmallComplexAdapter> map = new HashMap<>();

        for (int i = 0; i < xuxEntityList.size(); i++) {
            String tmlx = xuxEntityList.get(i).getXtlx();
            StxtListEntity stxtListEntity1 = xuxEntityList.get(i);
            String hdda = "";
            // Each sub-question must have non-null content; a null or empty answer is treated as
            // "".
            if( TextUtils.isEmpty(xuxEntityList.get(i).getXtnr().getHdda())){
                hdda = "";
            }else {
                hdda = xuxEntityList.get(i).getXtnr().getHdda();
            }
            if(tmlx.equals("0101")
                    ||tmlx.equals("0102")
                    ||tmlx.equals("03")
                    ){
                HWSmallComplexAdapter itemAdapter = new HWSmallComplexAdapter(mContext,tmlx);
                List<StxuxEntity> stxuxEntities = new ArrayList<>();
                // The two options are made as in showView. The answer "0" marks B as selected and
                // turns the answer into "B", "1" marks A and turns it into "A", and anything else
                // clears it.
                if(tmlx.equals("03")){
                    StxuxEntity stxuxEntity = new StxuxEntity();
                    stxuxEntity.setXxnr(getString(R.string.topic_true));
                    stxuxEntity.setXxxh("A");

                    StxuxEntity stxuxEntity1 = new StxuxEntity();
                    stxuxEntity1.setXxnr(getString(R.string.topic_false));
                    stxuxEntity1.setXxxh("B");
                    if(hdda.equals("0")){
                        stxuxEntity1.setIsSelect(true);
                        stxuxEntity.setIsSelect(false);
                        hdda = "B";
                    }else if(hdda.equals("1")){
                        stxuxEntity1.setIsSelect(false);
                        stxuxEntity.setIsSelect(true);
                        hdda = "A";
                    }else {
                        hdda = "";
                    }
                    stxuxEntities.add(stxuxEntity);
                    stxuxEntities.add(stxuxEntity1);
                }else {
                    // Choice sub-questions use their own option list as it is, without copying it.
                    stxuxEntities = xuxEntityList.get(i).getXtnr().getXtxux();

                }
                itemAdapter.setmStxuxEntity(stxuxEntities);
                // The adapter gets the option letter ("A" or "B" for true/false) or the raw answer
                // for a choice sub-question.
                itemAdapter.setTopicAnswer(hdda);
                map.put(i,itemAdapter);
            }
        }
        return map;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
