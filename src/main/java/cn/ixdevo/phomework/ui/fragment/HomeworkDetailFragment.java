/*
 * Shows one question of an online homework assignment, lets the student answer it by question
 * type, and keeps the answer in the question entity's stnr hdda value, which the hosting
 * OnLineMarkForPersonActivity reads back through getmLocalAnswer. The host must supply tjzt and
 * context through newInstance and the question, the feedback data and the ids through the setters
 * before the view is created, because onCreateView reads them. The view is built once: initView
 * wires the widgets, initData lays out the question by type and restores any earlier answer, and
 * initRecyclerView then attaches the option adapter. Option taps, blank edits and the rich-text
 * editor result all write hdda, and the confirm button or a single-answer tap calls the host's
 * toNextPage. When tjzt is "2", editing is blocked throughout.
 */
package cn.ixdevo.phomework.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.phomework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.HomeworkDetailAdapter;
import cn.ixdevo.homework.ui.widget.ScrollRecyclerView;
import cn.ixdevo.phomework.ui.widget.SyLinearLayoutManager;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.utils.AFRichTextActivity;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.phomework.utils.HWConfig;
import cn.ixdevo.phomework.utils.HtmlStringUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.AFFragment;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 在线学习作业方式试题批改
 */
public class HomeworkDetailFragment extends AFFragment implements View.OnClickListener {
    private final String TAG = HomeworkDetailFragment.class.getSimpleName();
    /**
     * Set by newInstance. onCreate falls back to the hosting activity when this is still null, as
     * after the system recreates the fragment through its no-argument constructor.
     */
    private Context mContext;

    /**
     * Root view kept for the life of the fragment, so onCreateView inflates and initializes only
     * once and reuses it when the view is recreated.
     */
    private View view;
    //recyclerView_page
    private ScrollRecyclerView rv_options_list;
    private TextView tv_comfire; //确认按钮
    private RatingBar rab_mark_difficult; //难度等级
    private TextView tv_mark_knowledge_points;//知识点
    private TextView tv_mark_score;//分数
    private WebView web_mark_answer_resolve;//答案解析
    private WebView web_topic_title;//默认题目
    private TextView tvMarkAnswerResolve; //答案解析
    private LinearLayout ll_answer;//客观题答案
    private TextView tv_students_answer;//学生答案

    private WebView webView_true_answer; //标准答案
    private ImageView iv_answer_isTrue;

    private Button bt_objective_score;
    private Button bt_comment_score;
    private EditText et_comment_score;
    private LinearLayout ll_fill_blank_list;

    private WebView webView;
    private LinearLayout ll_web_short_answer;
    private HomeworkDetailAdapter mAdapter;
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;
    private LinearLayout ly_answer_isTrue;//正确答案布局
    private LinearLayout ly_student_answer;//学生答案布局
    private LinearLayout ly_answer_false;


    /**
     * Of these ids, only sjID is read in this class, when getmLocalAnswer copies it into the
     * answer.
     */
    private String zyID; //作业id
    private String fbdxID; //布置作业班级显示
    private String sjID;
    private String tjzt;//作业状态
    private String xsID;
    private String jsID;
    private String xtID;
    /**
     * Restored from a feedback entry or taken from the rich-text editor result; the
     * multiple-choice tap handler uses it to seed selectedAnswer on the first tap.
     */
    private String xsda; //学生答案
    private String topicScore;//批阅试题 分数
    private List<StxtListEntity> stxtList;
    private OnlineZytjxxEntity onlineZytjxxEntity;
    private String zsd1;//知识点
    private String df;//分数;
    /**
     * Copied from mStListEntity in initData and used by showStuAnswer to pick the feedback entries
     * that belong to this question.
     */
    private String stID;
    private int index;

    private LinearLayout ll_score;
    /**
     * Must be set before onCreateView, because initData reads its type and content without a null
     * check, and every answer path writes into its stnr hdda value.
     */
    private StListEntity mStListEntity;
    /**
     * Shown only in the locked state "2", and always hidden for type "06".
     */
    private LinearLayout view_hide;


    /**
     * tjzt is stored in a field and in arguments, and must be non-null because it is compared
     * with equals throughout. "2" is the state whose toast says the teacher has already given
     * feedback, so answering is blocked.
     */
    public static HomeworkDetailFragment newInstance(Context mContext, String tjzt) {
        HomeworkDetailFragment f = new HomeworkDetailFragment();
        Bundle args = new Bundle();
        args.putString("tjzt", tjzt);
        f.setArguments(args);
        // Also assigned directly; onCreate reads the argument only while this field is null, which
        // is what happens when the fragment is recreated without passing through this factory.
        f.tjzt = tjzt;
        // Not stored in the arguments, so after recreation onCreate substitutes the activity.
        f.mContext = mContext;
        return f;
    }


    public void setParams(String zyID, String fbdxID, String sjID, String xsID) {
        this.zyID = zyID;
        this.fbdxID = fbdxID;
        this.sjID = sjID;
        this.xsID = xsID;
    }

    /**
     * 计时器
     */
    private Subscription mSubscription;
    /**
     * Seconds counted since the first startTime call. It is never reset, so time from earlier view
     * creations adds up, and getmLocalAnswer reports it as the answer duration.
     */
    private Long fTotalTime = (long) 0;//答题总时间

    /**
     * Increments fTotalTime once per second through an RxJava interval, which runs on the
     * computation scheduler by default. Called from onCreateView and cancelled by stopTime from
     * onDestroyView.
     */
    public void startTime() {
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        fTotalTime++;
                    }
                });
    }

    public void stopTime() {
        // The guard makes a call before startTime, or a second call, do nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTime();
    }

    public StListEntity getmStListEntity() {
        return mStListEntity;
    }

    public void setmStListEntity(StListEntity mStListEntity) {
        this.mStListEntity = mStListEntity;
    }

    /**
     * Builds the answer the host submits from the fragment's current state, reusing the single
     * mLocalAnswer instance, so each call updates and returns the same object. The content field
     * depends on the type: for "05" it is hdda plus the editor's image list and text, for "02" the
     * blanks joined with "<br />", and for every other type hdda. Duration, type, xtID, stID and
     * sjID are then set for all types.
     */
    public BddaanListEntity getmLocalAnswer() {
        boolean isImgType = mStListEntity.getTmlx().equals("05");
        if (isImgType) {
            List<BddaanListEntity.DaantpEntity> daantpEntityList = new ArrayList<BddaanListEntity.DaantpEntity>();
            // Image data is added only when the editor returned image URLs; for example
            // "a.png,b.png" gives two DaantpEntity entries. When it returned none, the text and
            // image values already on the reused object stay unchanged.
            if (!TextUtils.isEmpty(mAnswerImage)) {
                String[] imageUrl = mAnswerImage.split(",");
                for (int i = 0; i < imageUrl.length; i++) {
                    BddaanListEntity.DaantpEntity daantpEntity = new BddaanListEntity.DaantpEntity();
                    daantpEntity.setUrl(imageUrl[i]);
                    daantpEntityList.add(daantpEntity);
                }
                mLocalAnswer.setDaanwz(mAnswerText);
                mLocalAnswer.setDaantp(daantpEntityList);
            }
            mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
        } else if (mStListEntity.getTmlx().equals("02")) {
            // Each blank becomes its text followed by "<br />", and an empty blank becomes "<br
            // />" alone. For example, blanks "x", "" and "y" give "x<br /><br />y<br />". A null
            // array gives an empty string.
            StringBuffer sbAnswer = new StringBuffer();
            if (mAnswerArray != null) {
                for (int i = 0; i < mAnswerArray.length; i++) {
                    if (TextUtils.isEmpty(mAnswerArray[i])) {
                        sbAnswer.append("<br />");
                    } else {
                        sbAnswer.append(mAnswerArray[i] + "<br />");
                    }

                }
            }
            String strAnswer = sbAnswer.toString();
            mLocalAnswer.setDaannr(strAnswer);


        } else if (mStListEntity.getTmlx().equals("0102")) {
            mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
        } else {
            mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
        }

        mLocalAnswer.setTmlx(mStListEntity.getTmlx());
        // Dividing by 1 leaves the seconds count unchanged; the cast keeps whole seconds as an
        // int.
        int dtsc = (int) (fTotalTime / 1);
        mLocalAnswer.setDtsc(dtsc);
        mLocalAnswer.setXtID(mStListEntity.getStxtId());
        // A stID or sjID that TextUtil.isEmpty treats as empty is sent as the empty string.
        if (TextUtil.isEmpty(mStListEntity.getStID())) {
            mLocalAnswer.setStID("");
        } else {
            mLocalAnswer.setStID(mStListEntity.getStID());
        }

        if (TextUtil.isEmpty(sjID)) {
            mLocalAnswer.setSjID("");
        } else {
            mLocalAnswer.setSjID(sjID);
        }

        return mLocalAnswer;
    }

    /**
     * 排序
     */
    public String getMulitAnswer(String answer) {
        if (TextUtil.isEmpty(answer)) {
            return "";
        } else if (!answer.contains(",")) {
            return answer;
        }
        String strAnswer = "";

        String[] split = answer.split(",");
        Arrays.sort(split);
        for (int i = 0; i < split.length; i++) {
            strAnswer += split[i] + ",";
        }
        // Drops the comma that the loop appends after the last item.
        strAnswer = strAnswer.substring(0, strAnswer.length() - 1);
        return strAnswer;
    }


    public void setOnlineZytjxxEntity(OnlineZytjxxEntity onlineZytjxxEntity) {
        this.onlineZytjxxEntity = onlineZytjxxEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores tjzt from the arguments when the field was not set directly, because initView
        // and initData compare it with equals.
        if (tjzt == null && getArguments() != null) {
            tjzt = getArguments().getString("tjzt");
        }
        if (mContext == null) {
            mContext = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls return the same view with its
        // widgets and entered answers intact.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mark_person_p, container, false);
            initView(view);
            initData();
            initRecyclerView();
        }
        // A View can have only one parent, so the cached view is detached from its previous
        // container before being returned for re-adding.
        ViewGroup parent = (ViewGroup) view.getParent();
        //从原父布局移除
        if (parent != null) {
            parent.removeView(view);
        }

        // Timing restarts each time the view is created, adding to the existing total.
        startTime();
        return view;
    }

    /**
     * 答案输入提示
     */
    private final String answerHint = "<font color='#B1DEC6'>请输入答案</font>";
    /**
     * Question stem split on "<input"; one fewer than the number of pieces is the number of
     * blanks.
     */
    private String[] stringArray;
    /**
     * One entry per blank, written by the blank's text watcher and read by getmLocalAnswer and the
     * confirm check.
     */
    private String[] mAnswerArray;
    /**
     * 存放以选过答案的item下标
     */
    private Map<Integer, Boolean> mItemCheckList = new HashMap<>();

    /**
     * Sets up the question for its type: adapter, blank rows, stem, knowledge points and analysis,
     * then the type layout through showView and the earlier answer through showStuAnswer. The
     * blank rows must exist before showStuAnswer, because setAnswerByType fills them by child
     * index.
     */
    private void initData() {
        try {
            String tmlx = mStListEntity.getTmlx();
            // Built here, before initRecyclerView attaches it, with the lock state and question
            // type it needs to render options.
            mAdapter = new HomeworkDetailAdapter(mContext, tjzt, tmlx, "2");
            stID = mStListEntity.getStID();
            StnrEntity stnr = mStListEntity.getStnr();
            String sttg = stnr.getSttg() == null ? "" : stnr.getSttg();
            // For example, the stem "a<input/>b<input/>c" splits into three pieces, so two blank
            // rows are created. A stem without "<input" yields zero blanks and an empty array.
            if (tmlx.equals("02")) {
                stringArray = sttg.split("<input");
                mAnswerArray = new String[stringArray.length - 1];

                for (int i = 0; i < stringArray.length - 1; i++) {
                    createEditText(i);
                }
            }


            // The stem is wrapped in a dark grey span and passed through HtmlStringUtils before
            // loading with no base URL.
            String htmlForm = "<span style='color: #404040'>" + sttg + "</span>";
            String resultStr = HtmlStringUtils.getInstence().getStringBuilder(htmlForm).toString();
            web_topic_title.loadDataWithBaseURL(null, resultStr, "text/html", "utf-8", null);

            // A null name becomes "", every "</br>" becomes a line break and every literal "/n" is
            // removed, so "A</br>B" is shown as two lines.
            String zsdmc = stnr.getZsdmc() == null ? "" : stnr.getZsdmc();
            if (zsdmc.contains("</br>")) {
                zsd1 = zsdmc.replace("</br>", "\n");
            } else {
                zsd1 = zsdmc;
            }
            if (zsd1.contains("/n")) {
                zsd1 = zsd1.replace("/n", "");
            }
            HtmlStringUtils.getInstence()
                    .setContext(mContext)
                    .setImageInHtml(getResources().getString(R.string.mark_knowledge_points) + zsd1, tv_mark_knowledge_points);

            Logger.getLogger().i("stnrEntity.getZsdmc()===>>" + zsd1);


            String stjx = stnr.getStjx();
            // A null or empty analysis shows only the label.
            stjx = TextUtils.isEmpty(stjx) ? "" : stjx;
            String resolve = getResources().getString(R.string.mark_answer_resolve) + stjx;
            HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvMarkAnswerResolve, resolve);
            // Hidden until setAnswerByType finds a feedback result to show.
            ly_answer_isTrue.setVisibility(View.GONE);
            showView(tmlx);
            showStuAnswer();

            // Locked state: the covering view is shown and the confirm button hidden; otherwise
            // the covering view is removed.
            if (!tjzt.equals("2")) {
                view_hide.setVisibility(View.GONE);
            } else {
                view_hide.setVisibility(View.VISIBLE);
                tv_comfire.setVisibility(View.GONE);
            }
            if (tmlx.equals("06")) {
                view_hide.setVisibility(View.GONE);
            }
            // Keeps selectedAnswer, the options' selected marks and hdda in step on each tap.
            // Single choice and true/false keep one pick, multiple choice keeps a comma-separated
            // list, and tapping a selected option removes it.
            mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
                @Override
                public void OnItemClickListener(View v, Object o, int position) {
                    // Raised on every tap, including taps that the locked state then rejects.
                    HWConfig.isOnLinShowDialog = true;
                    if (tjzt.equals("2")) {
                        AFNotify.Toast(mContext, "该作业教师已反馈，无法进行作答", Toast.LENGTH_SHORT);
                    } else {
                        List<StxuxEntity> list = mAdapter.getmStxuxEntity();
                        // On the first tap after a restored answer, the list starts as that answer
                        // plus a comma, so the earlier picks remain selected. Later taps add a
                        // comma to a non-empty list before it is changed, so that every item,
                        // including the last, can be removed as "X,".
                        if (mStListEntity.getTmlx().equals("0102")) {
                            //多选题
                            if (!isAddAnswer && !TextUtils.isEmpty(xsda)) {
                                selectedAnswer = xsda + ",";
                                isAddAnswer = true;
                            } else {
                                if (!TextUtils.isEmpty(selectedAnswer)) {
                                    selectedAnswer = selectedAnswer + ",";
                                }
                            }
                        }
                        if (!list.get(position).isSelect()) {
                            // Single choice: clears every mark and stores only the tapped option's
                            // number.
                            if (mStListEntity.getTmlx().equals("0101")) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIsSelect(false);
                                }
                                selectedAnswer = "";
                                list.get(position).setIsSelect(true);
                                selectedAnswer = list.get(position).getXxxh();
                            } else if (mStListEntity.getTmlx().equals("0102")) {
                                StringBuilder strBuilder = new StringBuilder(selectedAnswer);
                                list.get(position).setIsSelect(true);
                                if (!selectedAnswer.contains(list.get(position).getXxxh())) {
                                    strBuilder.append(list.get(position).getXxxh());
                                    strBuilder.append(",");
                                }
                                selectedAnswer = strBuilder.toString();
                            } else if (mStListEntity.getTmlx().equals("03")) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setIsSelect(false);
                                }
                                selectedAnswer = "";
                                list.get(position).setIsSelect(true);
                                if (position == 0) {
                                    selectedAnswer = "A";
                                } else {
                                    selectedAnswer = "B";
                                }

                            }
                        } else {

                            // Tapping a selected option clears the single and true/false answer.
                            // For multiple choice it removes the option with its comma; for
                            // example, "A,B,C" becomes "A,B,C," and tapping C leaves "A,B,".
                            if (mStListEntity.getTmlx().equals("0101") || mStListEntity.getTmlx().equals("03")) {

                                selectedAnswer = "";
                            } else if (mStListEntity.getTmlx().equals("0102")) {
                                selectedAnswer = selectedAnswer.replace(list.get(position).getXxxh() + ",", "");
                            }

                            list.get(position).setIsSelect(false);
                        }
                        //取消最后一个 逗号
                        if (mStListEntity.getTmlx().equals("0102")) {
                            if (!TextUtil.isEmpty(selectedAnswer)) {
                                if (selectedAnswer.contains(",")) {
                                    if (selectedAnswer.lastIndexOf(",") == selectedAnswer.length() - 1) {
                                        selectedAnswer = selectedAnswer.substring(0, selectedAnswer.length() - 1);
                                    }
                                }
                            }

                        }
                        mStListEntity.getStnr().setHdda(selectedAnswer);
                        mAdapter.setSelectAnswer(selectedAnswer);
                        // For true/false the stored answer is recoded, A to "1" and B to "0", the
                        // same coding that showView reads from stda. An empty selection keeps the
                        // empty value set just above.
                        if (mStListEntity.getTmlx().equals("03")) {
                            if (!TextUtil.isEmpty(selectedAnswer)) {
                                if (selectedAnswer.equals("A")) {
                                    mStListEntity.getStnr().setHdda("1");
                                } else {
                                    mStListEntity.getStnr().setHdda("0");
                                }
                            }
                        } else {
                            mStListEntity.getStnr().setHdda(selectedAnswer);
                        }
                        mAdapter.notifyDataSetChanged();

                        //多选题不跳转
                        if (!mStListEntity.getTmlx().equals("0102")) {
                            if (TextUtil.isEmpty(selectedAnswer)) {
                                AFNotify.Toast(mContext, "请选择答案", Toast.LENGTH_SHORT);
                            } else {
                                ((OnLineMarkForPersonActivity) getActivity()).toNextPage(false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup shows a toast instead of crashing, leaving the steps
            // completed so far in place.
            AFNotify.Toast(getActivity(), "未知错误，退出页面后重试", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Finds the feedback entries whose stID and xtID match this question and restores each through
     * setAnswerByType, so with duplicates the last one wins. Nothing happens when there is no
     * feedback data.
     */
    private void showStuAnswer() {
        ArrayList<DaanfkEntity> cacheList = new ArrayList<>();//缓存
        if (onlineZytjxxEntity != null && onlineZytjxxEntity.getDaanfk() != null) {

            for (int i = 0; i < onlineZytjxxEntity.getDaanfk().size(); i++) {
                DaanfkEntity daanfkEntity = onlineZytjxxEntity.getDaanfk().get(i);
                if (daanfkEntity != null) {
                    if (daanfkEntity.getStID() != null) {
                        if (daanfkEntity.getStID().equals(stID)) {
                            if (daanfkEntity.getXtID().equals(mStListEntity.getStxtId())) {
                                setAnswerByType(daanfkEntity);
                            }
                        }
                    }
                }
            }
            mAdapter.setReturnList(cacheList);
        }
    }

    /**
     * Chooses which answer area is visible for the type and loads the standard answer stda into
     * its web view, wrapped in a grey 14px span, with JavaScript and a WebChromeClient. For choice
     * and true/false it also gives the adapter its options. Types not listed here keep the
     * layout's default visibility.
     */
    private void showView(String tmlx) {
        if (tmlx.equals("0101") || tmlx.equals("0102")) {
            //选择题
            ll_answer.setVisibility(View.GONE);
            Log.i(TAG, tmlx);
            // Only multiple choice shows the confirm button, because a single-choice tap already
            // moves to the next page.
            if (tmlx.equals("0101")) {
                tv_comfire.setVisibility(View.GONE);
            } else {
                tv_comfire.setVisibility(View.VISIBLE);
            }

            rv_options_list.setVisibility(View.VISIBLE);
            ll_web_short_answer.setVisibility(View.GONE);
            Logger.getLogger().i("mStListEntity.getStnr().getStxux()-------->" + mStListEntity.getStnr().getStxux());
            mAdapter.setmStxuxEntity(mStListEntity.getStnr().getStxux());
            String answerStr = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                    , "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());
        } else if (tmlx.equals("02")) {
            //填空
            tv_comfire.setVisibility(View.VISIBLE);
            ly_answer_isTrue.setVisibility(View.GONE);
            ly_student_answer.setVisibility(View.VISIBLE);
            String answerStr = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                    , "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());
            rv_options_list.setVisibility(View.GONE);
            ll_web_short_answer.setVisibility(View.GONE);
            ll_answer.setVisibility(View.VISIBLE);
        } else if (tmlx.equals("03")) {
            //判断题
            tv_comfire.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            String stda = mStListEntity.getStnr().getStda();
            // A comma list is shown item by item with "0" as the false label and "1" as the true
            // label, so "1,0" becomes the true label, a comma and the false label. Other items are
            // kept unchanged.
            if (stda.contains(",")) {
                String[] split = stda.split(",");
                String result = "";
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("0")) {
                        split[i] = getString(R.string.topic_false);
                    } else if (split[i].equals("1")) {
                        split[i] = getString(R.string.topic_true);
                    }
                    if (i != split.length - 1) {
                        result += split[i] + ",";
                    } else if (i == split.length - 1) {
                        result += split[i];
                    }

                }
                String answerStr = "<span style='color: #404040;font-size:14px;'>" + result + "</span>";
                webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                        , "text/html", "utf-8", null);
                webView_true_answer.getSettings().setJavaScriptEnabled(true);
                webView_true_answer.setWebChromeClient(new WebChromeClient());
            } else {
                // A single value other than "0" or "1" loads nothing into the standard-answer
                // view.
                if (mStListEntity.getStnr().getStda().equals("0")) {
                    String answerStr = "<span style='color: #404040;font-size:14px;'>" + getString(R.string.topic_false) + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                            , "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                } else if (mStListEntity.getStnr().getStda().equals("1")) {
                    String answerStr = "<span style='color: #404040;font-size:14px;'>" + getString(R.string.topic_true) + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                            , "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
            }

            rv_options_list.setVisibility(View.VISIBLE);
            ll_web_short_answer.setVisibility(View.GONE);
            // True/false has no options of its own, so two are built here: A for true and B for
            // false. The click handler and setAnswerByType rely on this order and these numbers.
            StxuxEntity stxuxEntity1 = new StxuxEntity();
            stxuxEntity1.setXxnr(getString(R.string.topic_true));
            stxuxEntity1.setXxxh("A");

            StxuxEntity stxuxEntity2 = new StxuxEntity();
            stxuxEntity2.setXxnr(getString(R.string.topic_false));
            stxuxEntity2.setXxxh("B");

            List<StxuxEntity> stxuxEntityList = new ArrayList<>();
            stxuxEntityList.add(stxuxEntity1);
            stxuxEntityList.add(stxuxEntity2);

            mAdapter.setmStxuxEntity(stxuxEntityList);
        } else if (tmlx.equals("05")) {
            //作文
            ll_answer.setVisibility(View.VISIBLE);
            tv_comfire.setVisibility(View.VISIBLE);
            ly_answer_false.setVisibility(View.GONE);
            ly_answer_isTrue.setVisibility(View.GONE);
            rv_options_list.setVisibility(View.GONE);
            ll_web_short_answer.setVisibility(View.VISIBLE);
            HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(answerHint, webView, ll_web_short_answer);
            String answerStr = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
            webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(answerStr).toString()
                    , "text/html", "utf-8", null);
            webView_true_answer.getSettings().setJavaScriptEnabled(true);
            webView_true_answer.setWebChromeClient(new WebChromeClient());
            if (tjzt.equals("2")) {
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView("", webView, ll_web_short_answer);
            }

        }
    }

    /**
     * Adds one numbered row for blank i: a label showing i + 1 and an EditText that writes into
     * mAnswerArray[i]. The EditText must stay the row's second child, because setAnswerByType
     * reads it with getChildAt(1).
     */
    private void createEditText(final int i) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.tk_bg));
        // These margins are in raw pixels; the other sizes go through dip2px.
        layoutParams1.setMargins(0, 7, 0, 0);
        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setText("" + (i + 1));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.stnr_title_text));
        tv.setBackgroundResource(R.drawable.shape_problem_item_p);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30));

        layoutParams2.setMargins(DensityUtils.dip2px(mContext, 10), 0, 0, 0);
        final EditText et = new EditText(mContext);
        et.setTextSize(16);
        et.setBackgroundColor(getActivity().getResources().getColor(R.color.tk_bg));

        // Minimum width 500dp and minimum height 50dp, converted to pixels for the current
        // density.
        int dpi = DensityUtils.dip2px(mContext, 500);//指定控件的宽度
        int dpi1 = DensityUtils.dip2px(mContext, 50);//指定控件的高度
        et.setMinHeight(dpi1);
        et.setMinWidth(dpi);
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raises the shared flag on touch down and returns false, so the EditText still
                // handles the touch and takes focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    HWConfig.isOnLinShowDialog = true;
                }
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2, int count) {
                // Fires on every edit, including the setText that setAnswerByType uses to restore
                // a blank, so the array always mirrors the fields.
                mAnswerArray[i] = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Rebuilds hdda from all blanks. For example, blanks "3" and "" give "3<br /><br
                // />", the same joining that getmLocalAnswer uses.
                String result = "";
                for (int i = 0; i < mAnswerArray.length; i++) {

                    if (!TextUtil.isEmpty(mAnswerArray[i])) {
                        result += mAnswerArray[i] + "<br />";
                    } else {
                        result += "<br />";
                    }
                }
                if (!TextUtil.isEmpty(result)) {
                    mStListEntity.getStnr().setHdda(result);
                } else {
                    mStListEntity.getStnr().setHdda("");
                }

            }
        });
        // Locked state: the field cannot take focus, so the restored text cannot be edited.
        if (tjzt.equals("2")) {
            et.setFocusable(false);
        } else {
            et.setFocusable(true);
        }


        Logger.getLogger().i("et--width" + dpi);
        Logger.getLogger().i("et--height" + dpi1);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(DensityUtils.dip2px(mContext, 10), 0, 0, 0);
        linearLayout.addView(tv, layoutParams2);
        linearLayout.addView(et, layoutParams3);
        // Rows are appended in blank order, so child index i is blank i.
        ll_fill_blank_list.addView(linearLayout, layoutParams1);
    }

    /**
     * 展示试题和各个题型的分析
     */
    private void setAnswerByType(DaanfkEntity daanfkEntity) {
        //题目类型 0101单选题 02填空题 03判断题 05主观题
        xsda = daanfkEntity.getDaannr(); //学生答案
        // The restored answer becomes hdda, so the confirm check and getmLocalAnswer see it
        // without new input.
        mStListEntity.getStnr().setHdda(xsda);
        //分数;
        ll_score.setVisibility(View.VISIBLE);
        // Shown for every restored answer as the score text.
        topicScore = "" + daanfkEntity.getDf();
        if (daanfkEntity != null) {
            if (mStListEntity.getTmlx().equals("03")) {
                // Only "0" counts as false; any other value shows option A and the true label.
                if (xsda.equals("0")) {
                    mAdapter.setSelectAnswer("B");
                    HtmlStringUtils.getInstence()
                            .setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + getString(R.string.topic_false), tv_students_answer);
                    tv_mark_score.setText("" + daanfkEntity.getDf());
                } else {
                    mAdapter.setSelectAnswer("A");
                    HtmlStringUtils.getInstence()
                            .setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + getString(R.string.topic_true), tv_students_answer);
                    tv_mark_score.setText("" + daanfkEntity.getDf());
                }
                // The right or wrong mark appears only in the locked state and only when sfzq is
                // present: "0" shows the wrong mark, any other value the right mark. Otherwise
                // both stay hidden.
                if (tjzt.equals("2")) {
                    if (daanfkEntity.getSfzq() != null) {
                        if (daanfkEntity.getSfzq().equals("0")) {
                            ly_answer_false.setVisibility(View.VISIBLE);
                            ly_answer_isTrue.setVisibility(View.GONE);
                        } else {
                            ly_answer_isTrue.setVisibility(View.VISIBLE);
                            ly_answer_false.setVisibility(View.GONE);
                        }
                    } else {
                        ly_answer_false.setVisibility(View.GONE);
                        ly_answer_isTrue.setVisibility(View.GONE);
                    }
                } else {
                    ly_answer_false.setVisibility(View.GONE);
                    ly_answer_isTrue.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            } else if (mStListEntity.getTmlx().equals("02")) {
                // Blanks are filled only when the entry's type matches and tjzt is not "0".
                if (mStListEntity.getTmlx().equals(daanfkEntity.getTmlx())) {
                    if (!tjzt.equals("0")) {
                        //填空
                        if (!TextUtils.isEmpty(xsda)) {
                            // The answer is split on "<br />", and blank i receives piece i when
                            // that piece exists. For example, "3<br />5<br />" gives "3" and "5",
                            // because Java drops trailing empty pieces. Each setText also updates
                            // mAnswerArray through the watcher.
                            String[] split = xsda.split("<br />");
                            for (int i = 0; i < stringArray.length - 1; i++) {
                                LinearLayout childAt = (LinearLayout) ll_fill_blank_list.getChildAt(i);
                                EditText editText = (EditText) childAt.getChildAt(1);
                                for (int j = 0; j < split.length; j++) {
                                    if (i == j) {
                                        editText.setText(split[i]);
                                    }
                                }

                            }
                        }
                        tv_mark_score.setText("" + daanfkEntity.getDf());
                    }

                }
            } else if (mStListEntity.getTmlx().equals("05")) {
                //作文
                if (mStListEntity.getStID().equals(daanfkEntity.getStID())) {
                    if (!daanfkEntity.getXtID().isEmpty()) {
                        if (daanfkEntity.getTmlx().equals(mStListEntity.getTmlx())) {
                            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + xsda, tv_students_answer);
                            tv_mark_score.setText("" + daanfkEntity.getDf());
                            mAdapter.setSelectAnswer(xsda);
                            HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(xsda, webView, ll_web_short_answer);
                        }
                    } else {
                        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + xsda, tv_students_answer);
                        tv_mark_score.setText("" + daanfkEntity.getDf());
                        mAdapter.setSelectAnswer(xsda);
                        HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(xsda, webView, ll_web_short_answer);
                    }
                }
            } else {
                //选择题
                if (mStListEntity.getTmlx().equals("0101")) {
                    //单选
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + xsda, tv_students_answer);
                    tv_mark_score.setText("" + daanfkEntity.getDf());
                    mAdapter.setSelectAnswer(xsda);
                    // Marks only the option whose number equals the restored answer and clears the
                    // rest, so exactly one option shows as selected.
                    for (int i = 0; i < mStListEntity.getStnr().getStxux().size(); i++) {
                        //这儿不设置选项不展示
                        if (mStListEntity.getStnr().getStxux().get(i).getXxxh().equals(xsda)) {
                            mStListEntity.getStnr().getStxux().get(i).setIsSelect(true);
                        } else {
                            mStListEntity.getStnr().getStxux().get(i).setIsSelect(false);
                        }
                    }
                } else {
                    //多选
                    Logger.getLogger().i("xsda-------------->" + xsda);
                    HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getString(R.string.mark_student_answer) + xsda, tv_students_answer);
                    tv_mark_score.setText("" + daanfkEntity.getDf());
                    mAdapter.setSelectAnswer(xsda);
                    // Marks every option whose number appears in the comma-separated answer;
                    // options not listed keep their current marks.
                    if (!TextUtil.isEmpty(xsda)) {
                        String[] split = xsda.split(",");

                        List<StxuxEntity> stxux = mStListEntity.getStnr().getStxux();
                        for (int i = 0; i < split.length; i++) {
                            for (int j = 0; j < stxux.size(); j++) {
                                if (stxux.get(j).getXxxh().equals(split[i])) {
                                    stxux.get(j).setIsSelect(true);
                                }
                            }

                        }
                    }
                }
                // Same right or wrong logic as for true/false: only in the locked state with sfzq
                // present, where "0" means wrong.
                if (tjzt.equals("2")) {
                    if (daanfkEntity.getSfzq() != null) {
                        if (daanfkEntity.getSfzq().equals("0")) {
                            ly_answer_false.setVisibility(View.VISIBLE);
                            ly_answer_isTrue.setVisibility(View.GONE);
                        } else {
                            ly_answer_isTrue.setVisibility(View.VISIBLE);
                            ly_answer_false.setVisibility(View.GONE);
                        }
                    } else {
                        ly_answer_false.setVisibility(View.GONE);
                        ly_answer_isTrue.setVisibility(View.GONE);
                    }
                } else {
                    ly_answer_false.setVisibility(View.GONE);
                    ly_answer_isTrue.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs mAdapter from initData, so it runs after initData in onCreateView.
     */
    private void initRecyclerView() {
        SyLinearLayoutManager syLinearLayoutManager = new SyLinearLayoutManager(mContext);
        syLinearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        rv_options_list.setLayoutManager(syLinearLayoutManager);
        rv_options_list.setAdapter(mAdapter);
    }


    /**
     * Looks up the layout widgets and creates the rich-text web view in code. Unlocked, the
     * rich-text area is 400dp tall and both a tap on the web view and a click on its container
     * open the editor. Locked, it is 80dp with no listeners.
     */
    private void initView(View v) {
        tv_comfire = (TextView) v.findViewById(R.id.tv_comfire);
        tv_comfire.setOnClickListener(this);
        ll_fill_blank_list = (LinearLayout) v.findViewById(R.id.ll_fill_blank_list);
        ll_answer = (LinearLayout) v.findViewById(R.id.ll_answer);
        web_mark_answer_resolve = (WebView) v.findViewById(R.id.web_mark_answer_resolve);
        web_topic_title = (WebView) v.findViewById(R.id.web_topic_title);
        ll_score = (LinearLayout) v.findViewById(R.id.ll_score);
        tvMarkAnswerResolve = (TextView) v.findViewById(R.id.tv_mark_answer_resolve);
        view_hide = (LinearLayout) v.findViewById(R.id.view_hide);
        rv_options_list = (ScrollRecyclerView) v.findViewById(R.id.rv_options_list);
        ly_answer_isTrue = (LinearLayout) v.findViewById(R.id.ly_answer_isTrue);
        webView_true_answer = (WebView) v.findViewById(R.id.webView_true_answer);
        tv_mark_score = (TextView) v.findViewById(R.id.tv_mark_score);
        tv_mark_knowledge_points = (TextView) v.findViewById(R.id.tv_mark_knowledge_points);
        tv_students_answer = (TextView) v.findViewById(R.id.tv_students_answer);
        ly_student_answer = (LinearLayout) v.findViewById(R.id.ly_student_answer);
        ly_answer_false = (LinearLayout) v.findViewById(R.id.ly_answer_false);
        ly_answer_false.setVisibility(View.GONE);
        ll_web_short_answer = (LinearLayout) v.findViewById(R.id.ll_web_short_answer);
        webView = new WebView(mContext);
        if (!tjzt.equals("2")) {
            ll_web_short_answer.setMinimumHeight(DensityUtils.dip2px(mContext, 400));
            webView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger.getLogger().i("onTouch");

                    // Delegates to handleTouch, which returns false, so the web view still scrolls
                    // normally.
                    return handleTouch(event);
                }
            });
            ll_web_short_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the editor needs READ_EXTERNAL_STORAGE. When granted, the current
                    // hdda, or "" when empty, is saved under "richAll" so the editor starts from
                    // it. The upload address from the "Environment" store is passed along, and the
                    // request code lets onActivityResult pick up the result. When denied, a
                    // permission dialog is shown.
                    RxPermissions.getInstance(mContext)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        if (tjzt.equals("2")) {
                                            AFNotify.Toast(mContext, "该作业教师已反馈，无法进行作答", Toast.LENGTH_SHORT);
                                        } else {

                                            if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                                                SPStore.putString(
                                                        mContext,
                                                        "wdk12study_richText",
                                                        "richAll",
                                                        ""
                                                );
                                            } else {
                                                SPStore.putString(
                                                        mContext,
                                                        "wdk12study_richText",
                                                        "richAll",
                                                        mStListEntity.getStnr().getHdda()
                                                );
                                            }
                                            Logger.getLogger().i("aBoolean---------->" + aBoolean);
                                            Intent intent = new Intent(mContext, AFRichTextActivity.class);
                                            String uploadAddress = SPStore.getString(mContext, "Environment", "UPLOAD_FILE");
                                            intent.putExtra("serviceAddress", uploadAddress);
                                            intent.putExtra("screenType", 2);
                                            startActivityForResult(intent, mFragmentPosition);

                                        }
                                    } else {
                                        PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                }
            });
        } else {
            ll_web_short_answer.setMinimumHeight(DensityUtils.dip2px(mContext, 80));
        }

    }


    /**
     * Touch positions from ACTION_DOWN to ACTION_UP, used to tell a tap from a scroll on the
     * rich-text web view.
     */
    private float lastY;
    private float lastX;
    private float firstY;
    private float firstX;
    private float deltaY;
    private float deltaX;
    private int mTouchSlop;

    /**
     * 判断滑动，点击时打开富文本输入
     *
     * @param event
     * @return
     */
    private boolean handleTouch(MotionEvent event) {
        // ACTION_DOWN records the start point, and ACTION_UP measures the movement from it. Other
        // actions, such as moves, change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.getLogger().i("ACTION_DOWN");
            firstY = event.getY();
            firstX = event.getX();
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = event.getX();
                lastY = event.getY();
                deltaY = lastY - firstY;
                deltaX = lastX - firstX;
                Logger.getLogger().i("ACTION_UP");
                // The system touch slop in pixels for this display.
                mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                Logger.getLogger().i("mTouchSlop---------->" + mTouchSlop);

                // A tap needs both movements below the slop after truncating to int. With a slop
                // of 24, moving 10 by 5 pixels opens the editor, while moving 30 vertically is a
                // scroll and is ignored. A value of 23.9 truncates to 23 and still counts as a
                // tap.
                if ((int) Math.abs(deltaY) < mTouchSlop) {
                    if ((int) Math.abs(deltaX) < mTouchSlop) {
                        Logger.getLogger().i("dy---------->" + deltaY);
                        Logger.getLogger().i("dx---------->" + deltaX);
                        // Same permission and editor launch as the container click in initView.
                        RxPermissions.getInstance(mContext)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            if (tjzt.equals("2")) {
                                                AFNotify.Toast(mContext, "该作业教师已反馈，无法进行作答", Toast.LENGTH_SHORT);
                                            } else {

                                                if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                                                    SPStore.putString(
                                                            mContext,
                                                            "wdk12study_richText",
                                                            "richAll",
                                                            ""
                                                    );
                                                } else {
                                                    SPStore.putString(
                                                            mContext,
                                                            "wdk12study_richText",
                                                            "richAll",
                                                            mStListEntity.getStnr().getHdda()
                                                    );
                                                }
                                                Logger.getLogger().i("aBoolean---------->" + aBoolean);
                                                Intent intent = new Intent(mContext, AFRichTextActivity.class);
                                                String uploadAddress = SPStore.getString(mContext, "Environment", "UPLOAD_FILE");
                                                intent.putExtra("serviceAddress", uploadAddress);
                                                intent.putExtra("screenType", 2);
                                                startActivityForResult(intent, mFragmentPosition);

                                            }
                                        } else {
                                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }
                                });
                    }
                }
            }
        }
        return false;
    }

    /**
     * Values written by the rich-text editor into preferences and read back in onActivityResult.
     * getmLocalAnswer uses the text and the comma-separated image URLs.
     */
    private String mAnswerHtml = "";
    private String mAnswerText = "";
    private String mAnswerImage = "";
    /**
     * Request code for the rich-text editor, matched in onActivityResult.
     */
    private int mFragmentPosition = 1122;
    /**
     * The current choice: one option number for single choice, "A" or "B" for true/false, or a
     * comma list for multiple choice.
     */
    private String selectedAnswer = "";
    /**
     * Makes sure the restored answer seeds the multiple-choice list only on the first tap.
     */
    private boolean isAddAnswer = false;
    /**
     * One instance, reused and returned by every getmLocalAnswer call.
     */
    private BddaanListEntity mLocalAnswer = new BddaanListEntity();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is matched, so the stored values are reloaded whatever the result
        // code.
        if (requestCode == mFragmentPosition) {
            // The editor's HTML becomes both xsda and hdda, so the confirm check and
            // getmLocalAnswer see the new answer.
            mAnswerHtml = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richAll");
            mAnswerText = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richTxt");
            mAnswerImage = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richImg");
            xsda = mAnswerHtml;
            mStListEntity.getStnr().setHdda(xsda);
            Logger.getLogger().i("mAnswerHtml---------->" + mAnswerHtml);
            // An empty result shows the hint again; otherwise the HTML is rendered and the shared
            // flag is raised.
            if (TextUtils.isEmpty(mAnswerHtml)) {
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(answerHint, webView, ll_web_short_answer);
            } else {
                HWConfig.isOnLinShowDialog = true;
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(mAnswerHtml, webView, ll_web_short_answer);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 单点触发事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_comfire) {
            //提交此单元
            OnLineMarkForPersonActivity activity = (OnLineMarkForPersonActivity) getActivity();
            // Multiple choice needs a non-empty hdda, which the tap handler keeps up to date.
            if (mStListEntity.getTmlx().equals("0102")) {
                if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                    AFNotify.Toast(mContext, "请选择答案", Toast.LENGTH_SHORT);
                } else {
                    activity.toNextPage(true);

                }
            } else if (mStListEntity.getTmlx().equals("02")) {
                // Fill-in-the-blank passes when at least one blank has text; for example, blanks
                // "" and "4" pass, and all-empty blanks do not.
                boolean hasAnswer = false;
                for (String s : mAnswerArray) {
                    if (!TextUtil.isEmpty(s)) {
                        hasAnswer = true;
                    }
                }
                if (hasAnswer) {
                    activity.toNextPage(true);
                } else {
                    AFNotify.Toast(mContext, "请填写答案", Toast.LENGTH_SHORT);
                }
            } else {
                // Every other type, including composition, needs a non-empty hdda.
                if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                    AFNotify.Toast(mContext, "请填写答案", Toast.LENGTH_SHORT);
                } else {
                    activity.toNextPage(true);

                }
            }

        }
    }
}
