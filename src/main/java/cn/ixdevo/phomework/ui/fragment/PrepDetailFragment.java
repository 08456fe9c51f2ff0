/*
 * Shows one question of a homework preview inside a host PreViewDetailActivity and collects the
 * answer given to it. The question comes in through setmStListEntity, and tjzt, sftj and dtsc come
 * through the four-argument constructor. On its first view creation the fragment inflates the
 * layout and runs initView, initData and initRecyclerView in that order, and showView then sets
 * which widgets are visible from the tmlx code and tjzt. Answers flow into the question's stnr
 * hdda field from three places: the option list's click listener, the blank EditText watchers, and
 * the rich-text editor result that onActivityResult reads back from SPStore. getmLocalAnswer later
 * packs that state into a BddaanListEntity, together with the seconds counted by startTime, while
 * the tv_comfire button and option clicks ask the activity to move to the next page.
 */
package cn.ixdevo.phomework.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.phomework.ui.activity.PreViewDetailActivity;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.HomeworkDetailAdapter;
import cn.ixdevo.homework.ui.widget.TextUtil;
import cn.ixdevo.phomework.utils.AFRichTextActivity;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.phomework.utils.HtmlStringUtils;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.permission.PermissionDialogUtil;
import cn.ixdevo.utils.permission.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PrepDetailFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = HomeworkDetailFragment.class.getSimpleName();

    private String df;
    private String jsID;
    private String zyID;
    private String fbdxID;
    private String sjID;
    private String xsID;
    private String xtID;
    /**
     * Refreshed from ViewConfiguration on every ACTION_UP in webView's touch listener, so it
     * always holds the scaled slop of the current display.
     */
    private int mTouchSlop;

    /**
     * Holds the current stnr hdda after it passes through HtmlStringUtils.getStringBuilder. Only
     * its emptiness is checked, to decide whether the rich-text editor starts blank or receives
     * hdda.
     */
    private String hddaNoHtml;

    /**
     * Created in initData for every question type. getmLocalAnswer falls back to the stored stnr
     * hdda whenever this is still null.
     */
    private HomeworkDetailAdapter mAdapter;
    private RecyclerView rv_options_list;
    private LinearLayout ll_answer;
    private LinearLayout ll_score;
    private LinearLayout tv_answer_content;
    private LinearLayout ly_answer_isTrue;
    private LinearLayout ly_answer_false;

    /**
     * The question being shown. Its stnr hdda is the working copy of the answer, overwritten on
     * each option click, each keystroke in a blank and each editor result, and it is saved into
     * the instance state so it survives recreation.
     */
    private StListEntity mStListEntity;
    private TextView tv_mark_knowledge_points;
    private TextView tv_students_answer;
    private TextView tv_comfire;
    private LinearLayout view_hide;
    private String zsd1;
    private String stID;
    private WebView webView;
    private WebView webView_true_answer;
    private LinearLayout ly_student_answer;
    private LinearLayout ll_web_short_answer;


    private TextView tvMarkAnswerResolve;
    private LinearLayout ll_fill_blank_list;
    /**
     * Pieces of the title sttg split on "<input". Its length minus one is the number of blanks, so
     * a title with three markers gives four pieces and three EditTexts.
     */
    private String[] stringArray;

    /**
     * The one-second interval started by startTime, which stopTime unsubscribes.
     */
    private Subscription mSubscription;

    /**
     * Answer loaded from stnr in initData and replaced by the editor's HTML in onActivityResult.
     * The "05" branches of getmLocalAnswer and onClick, and the editor launch, read this field
     * rather than stnr directly.
     */
    private String hdda;
    private Context mContext;
    /**
     * tjzt "1" shows the reference answer and the correctness panels. Any value other than "0"
     * makes option clicks and the editor launch stop with a toast.
     */
    private String tjzt;
    /**
     * When tjzt is not "1", sftj "0" makes tv_comfire visible for "0102", "02" and "05".
     */
    private String sftj;
    /**
     * Seconds added to fTotalTime in getmLocalAnswer. It is not saved in the instance state, so a
     * recreated fragment starts from zero.
     */
    private int dtsc;
    private ImageView iv_answer_isTrue;

    /**
     * Cached root view. onCreateView inflates and initialises it only while this is null; later
     * calls return the same instance, so the widgets and typed answers survive a view teardown.
     */
    private View view;
    /**
     * One slot per blank, written by the EditText watchers. It stays null for every type other
     * than "02".
     */
    private String[] mAnswerArray;
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;
    private OnlineZytjxxEntity onlineZytjxxEntity;
    private WebView web_mark_answer_resolve;
    private WebView web_topic_title;
    private String queNum;
    /**
     * Placeholder HTML shown in webView for type "05" while there is no answer, both when the view
     * is built and after an empty editor result.
     */
    private static final String answerHint = "<p><font color='#B1DEC6'>请输入答案</font></p>";
    /**
     * Request code for AFRichTextActivity. onActivityResult acts only on results carrying this
     * value.
     */
    private int mFragmentPosition = 1133;
    /**
     * The next three fields are filled from the SPStore keys "richAll", "richTxt" and "richImg" in
     * onActivityResult. mAnswerImage is a comma-separated list that getmLocalAnswer splits into
     * image URLs.
     */
    private String mAnswerHtml = "";
    private String mAnswerText = "";
    private String mAnswerImage = "";
    /**
     * Selection built by the option click listener. It holds one option number for "0101", "A" or
     * "B" for "03", and for "0102" a comma list that can carry a trailing comma between the steps
     * of one click.
     */
    private String str = "";
    private OnLineStudentHWFBEntity mOnLineStudentHWFBEntity;

    /**
     * Set on the first "0102" click that finds an earlier hdda, so that answer is copied into str
     * only once.
     */
    private boolean isAddAnswer = false;
    /**
     * A single instance that every getmLocalAnswer call mutates and returns, so callers holding an
     * earlier result see later changes.
     */
    private BddaanListEntity mLocalAnswer = new BddaanListEntity();

    private boolean isWrite = false;
    private StringBuffer ansSb = new StringBuffer();
    /**
     * Touch coordinates recorded by webView's touch listener between ACTION_DOWN and ACTION_UP.
     */
    private float firstY;
    private float lastY;
    private float firstX;
    private float lastX;
    private float deltaY;
    private float deltaX;

    /**
     * Must run before the view is first created. initData dereferences the question, and a null
     * question ends up in its catch block with the error toast.
     */
    public void setmStListEntity(StListEntity mStListEntity) {
        this.mStListEntity = mStListEntity;
    }

    public void setParams(String jsID, String zyID, String fbdxID, String sjID, String xsID) {
        this.jsID = jsID;
        this.zyID = zyID;
        this.fbdxID = fbdxID;
        this.sjID = sjID;
        this.xsID = xsID;
    }

    /**
     * Elapsed seconds counted by the interval subscription. The count is kept across view
     * teardowns, so it adds up over every time the view is shown.
     */
    private Long fTotalTime = 0l;

    /**
     * Counts elapsed seconds into fTotalTime, one tick per second after a one-second delay.
     * Observable.interval runs on RxJava's computation scheduler by default, so the increments
     * happen off the main thread. onCreateView calls this each time it returns the view, and each
     * call stores the new subscription in mSubscription.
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

    /**
     * The null check covers a fragment whose view was never created, and the isUnsubscribed check
     * skips a subscription that has already ended.
     */
    public void stopTime() {
        if (mSubscription != null && (!mSubscription.isUnsubscribed())) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * Stops counting while the view is gone. fTotalTime keeps its value, and the next onCreateView
     * starts a new interval that continues from it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTime();
    }

    /**
     * Packs the current answer into mLocalAnswer according to tmlx. "02" joins mAnswerArray with
     * "<br />" after every slot, so the blanks "x", empty and "y" give "x<br /><br />y<br />".
     * "0101" takes the adapter's selection as it is, "03" maps "A" to "1" and any other non-empty
     * selection to "0", "0102" is sorted through getMulitAnswer, and "05" uses hdda with the
     * editor's text and images. Each type without a local value falls back to stnr hdda.
     */
    public BddaanListEntity getmLocalAnswer() {
        StringBuffer ansSb = new StringBuffer();
        if (mStListEntity.getTmlx().equals("02")) {
            if (mAnswerArray != null) {
                for (int i = 0; i < mAnswerArray.length; i++) {
                    if (TextUtils.isEmpty(mAnswerArray[i])) {
                        ansSb.append("<br />");
                    } else {
                        ansSb.append(mAnswerArray[i] + "<br />");
                    }
                }
            } else {
                // mAnswerArray is null only when initData did not reach the blank set-up, so the
                // stored answer is used unchanged.
                ansSb.append(mStListEntity.getStnr().getHdda());
            }
            String s = ansSb.toString();
            mLocalAnswer.setDaannr(s);
        } else if (mStListEntity.getTmlx().equals("0101")) {
            if (mAdapter != null) {
                String s = mAdapter.getSelectAnswer();
                mLocalAnswer.setDaannr(s);
            } else {
                mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
            }
        } else if (mStListEntity.getTmlx().equals("03")) {
            if (mAdapter != null) {
                String s = mAdapter.getSelectAnswer();
                if (!TextUtil.isEmpty(s)) {
                    if (s.equals("A")) {
                        mLocalAnswer.setDaannr("1");
                    } else {
                        mLocalAnswer.setDaannr("0");
                    }
                } else {
                    mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
                }
            } else {
                mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
            }
        } else if (mStListEntity.getTmlx().equals("0102")) {
            if (mAdapter != null) {
                String s = mAdapter.getSelectAnswer();
                s = getMulitAnswer(s);
                mLocalAnswer.setDaannr(s);
            } else {
                mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
            }
        } else if (mStListEntity.getTmlx().equals("05")) {
            // An empty hdda keeps the stored answer and leaves daanwz and daantp as the reused
            // mLocalAnswer last had them.
            if (TextUtil.isEmpty(hdda)) {
                mLocalAnswer.setDaannr(mStListEntity.getStnr().getHdda());
            } else {
                mLocalAnswer.setDaannr(hdda);
                mLocalAnswer.setDaanwz(mAnswerText);
                List<BddaanListEntity.DaantpEntity> entities = new ArrayList<>();
                if (!TextUtils.isEmpty(mAnswerImage)) {
                    // For example, "a.png,b.png" yields two DaantpEntity objects in that order. An
                    // empty mAnswerImage yields an empty list rather than null.
                    String[] split = mAnswerImage.split(",");
                    for (int i = 0; i < split.length; i++) {
                        BddaanListEntity.DaantpEntity ent = new BddaanListEntity.DaantpEntity();
                        ent.setUrl(split[i]);
                        entities.add(ent);
                    }
                }
                mLocalAnswer.setDaantp(entities);
            }
        }
        // These fields are set for every tmlx, including codes that match none of the branches
        // above; sjID is always the empty string.
        mLocalAnswer.setStID(mStListEntity.getStID());
        mLocalAnswer.setXtID(mStListEntity.getStxtId());
        mLocalAnswer.setSjID("");
        // The counted seconds are added to dtsc. With dtsc 30 and 12 ticks since the first view
        // creation, the answer carries 42.
        int fDt = (int) (fTotalTime / 1);
        mLocalAnswer.setDtsc(dtsc + fDt);
        mLocalAnswer.setTmlx(mStListEntity.getTmlx());
        return mLocalAnswer;
    }

    /**
     * 处理多选
     */
    public String getMulitAnswer(String selectAnswer) {
        String resultAnswer = "";
        if (TextUtil.isEmpty(selectAnswer)) {
            resultAnswer = "";
            return resultAnswer;
        } else {
            if (!selectAnswer.contains(",")) {
                resultAnswer = selectAnswer;
            } else {
                String[] s = selectAnswer.split(",");
                Arrays.sort(s);
                String ss = "";
                for (int i = 0; i < s.length; i++) {
                    ss += s[i] + ",";
                }
                // Drops the comma that the loop leaves after the last piece.
                resultAnswer = ss.substring(0, ss.length() - 1);
            }
            return resultAnswer;
        }
    }

    public PrepDetailFragment() {
    }

    /**
     * Only this constructor sets mContext, tjzt, sftj and dtsc. The empty constructor, which the
     * system uses when it recreates the fragment, leaves them null or zero. The view needs all but
     * dtsc, so onCreate then reads tjzt, sftj and the question back from the saved state, and
     * onCreateView takes mContext from the host activity.
     */
    public PrepDetailFragment(Context context, String tjzt, String sftj, int dtsc) {
        this.mContext = context;
        this.tjzt = tjzt;
        this.sftj = sftj;
        this.dtsc = dtsc;
    }

    /**
     * Restores only when savedInstanceState is non-null, so a new fragment keeps what its
     * constructor and setmStListEntity set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tjzt = savedInstanceState.getString("tjzt");
            sftj = savedInstanceState.getString("sftj");
            mStListEntity = (StListEntity) savedInstanceState.getSerializable("mStListEntity");
        }
    }

    /**
     * The question is stored with putSerializable, so Java serialization covers everything it
     * holds. dtsc, mContext and the typed answers are not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tjzt", tjzt);
        outState.putString("sftj", sftj);
        outState.putSerializable("mStListEntity", mStListEntity);
    }

    /**
     * Order matters: initView binds the widgets that initData writes to, and initData creates the
     * mAdapter that initRecyclerView attaches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mark_person_p, null);
            initView(view);
            initData();
            initRecyclerView();
        }
        // The cached view may still belong to the container from an earlier pass. A view can have
        // only one parent, so it is detached before it is returned to be attached again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        startTime();
        return view;
    }


    /**
     * Fills the widgets from the question: the adapter, the blank inputs for "02", the title, the
     * stored answer, the knowledge points and the analysis, and then hands off to showView and
     * sets view_hide. Any exception, such as from a null question, stnr or tjzt, is caught as a
     * whole and only shown as a toast, so the view can stay partly filled.
     */
    private void initData() {
        try {
            final String tmlx = mStListEntity.getTmlx();
            mAdapter = new HomeworkDetailAdapter(mContext, tjzt, tmlx, "");
            stID = mStListEntity.getStID();
            final StnrEntity stnr = mStListEntity.getStnr();
            String sttg;
            // A null title becomes "" so both the split and the HTML wrapper work. "" splits into
            // a single piece, which gives zero blanks and an empty mAnswerArray.
            if (stnr.getSttg() == null) {
                sttg = "";
            } else {
                sttg = stnr.getSttg();
            }
            if (tmlx.equals("02")) {
                // For example, "a<input/>b<input/>c" splits into three pieces, so two rows are
                // created and mAnswerArray gets two slots.
                stringArray = sttg.split("<input");
                mAnswerArray = new String[stringArray.length - 1];
                for (int i = 0; i < stringArray.length - 1; i++) {
                    createEditText(i);
                }
                // Prefills the blanks only when tjzt is not "0". Piece i of hdda split on "<br />"
                // goes into blank i; extra pieces are ignored and missing ones leave their blank
                // empty. Each setText runs that blank's watcher, which rewrites mAnswerArray and
                // stnr hdda before hdda is read below.
                if (!tjzt.equals("0") && !TextUtils.isEmpty(stnr.getHdda())) {
                    String[] split = stnr.getHdda().split("<br />");
                    for (int i = 0; i < stringArray.length - 1; i++) {
                        LinearLayout child = (LinearLayout) ll_fill_blank_list.getChildAt(i);
                        // Child 1 is the EditText, because createEditText adds the number label
                        // first.
                        EditText et = (EditText) child.getChildAt(1);
                        for (int j = 0; j < split.length; j++) {
                            if (i == j) {
                                et.setText(split[i]);
                            }
                        }
                    }
                }
            }
            String html = "<span style='color: #404040'>" + sttg + "</span>";
            StringBuilder stringBuilder = HtmlStringUtils.getInstence().getStringBuilder(html);

            web_topic_title.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);

            // Read after the blank prefill, so for "02" with tjzt other than "0" it already holds
            // the answer as rebuilt by the watchers.
            hdda = mStListEntity.getStnr().getHdda();
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(hdda, tv_students_answer);
            Logger.getLogger().i("tjzt----->>>>"+tjzt);

            String zsdmc;
            if (stnr.getZsdmc() == null) {
                zsdmc = "";
            } else {
                zsdmc = stnr.getZsdmc();
            }
            // Removes the literal sequences "</br>" and "/n" from the knowledge point names before
            // they are shown after the label string.
            if (zsdmc.contains("</br>")) {
                zsd1 = zsdmc.replace("</br>", "");
            } else {
                zsd1 = zsdmc;
            }
            if (zsd1.contains("/n")) {
                zsd1 = zsd1.replace("/n", "");
            }
            HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getResources().getString(R.string.mark_knowledge_points) + zsd1, tv_mark_knowledge_points);

            String stjx;
            if (stnr.getStjx() == null) {
                stjx = "";
            } else {
                stjx = stnr.getStjx();
            }
            String s1 = "<span style='color: #FF9524'>" + getResources().getString(R.string.mark_answer_resolve) + stjx + "</span>";
            HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvMarkAnswerResolve, s1);

            showView(tmlx, stnr);

            // view_hide is visible only when tjzt is "1". The "06" check comes afterwards, so it
            // hides the view whatever tjzt is.
            if (!tjzt.equals("1")) {
                view_hide.setVisibility(View.GONE);
            } else {
                view_hide.setVisibility(View.VISIBLE);
            }
            if (tmlx.equals("06")) {
                view_hide.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AFNotify.Toast(getActivity(), "未知错误，退出页面后重试", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Switches widget visibility by tmlx and tjzt and loads the stored answer into that type's
     * widget. When tjzt is "1", it loads stda into webView_true_answer, and for the option types
     * it shows ly_answer_isTrue or ly_answer_false by exact string comparison of stda and hdda.
     * Otherwise the answer panels are hidden and sftj decides whether tv_comfire is shown. tmlx
     * codes not listed leave the layout's default visibility.
     */
    private void showView(String tmlx, StnrEntity stnr) {
        PreViewDetailActivity activity = (PreViewDetailActivity) getActivity();
        if (tmlx.equals("0101") || tmlx.equals("0102")) {//单选题 多选题
            Log.i(TAG, tmlx);
            rv_options_list.setVisibility(View.VISIBLE);
            ll_web_short_answer.setVisibility(View.GONE);

            mAdapter.setmStxuxEntity(mStListEntity.getStnr().getStxux());
            Log.i(TAG, mStListEntity.getStnr().getStxux().toString());
            // Marks the stored choices: hdda "A,C" sets isSelect on the options whose xxxh is "A"
            // or "C". Options that are not named keep whatever flag they already had.
            if (!TextUtils.isEmpty(stnr.getHdda())) {
                mAdapter.setSelectAnswer(stnr.getHdda());
                String[] stxxxh = stnr.getHdda().split(",");
                for (int i = 0; i < stxxxh.length; i++) {
                    for (int j = 0; j < mStListEntity.getStnr().getStxux().size(); j++) {
                        if (mStListEntity.getStnr().getStxux().get(j).getXxxh().equals(stxxxh[i])) {
                            mStListEntity.getStnr().getStxux().get(j).setIsSelect(true);
                        }
                    }
                }
            }
            ll_web_short_answer.setVisibility(View.GONE);
            if (tjzt.equals("1")) {
                if (tmlx.equals("0101")) {//单选题
                    tv_comfire.setVisibility(View.GONE);
                } else if (tmlx.equals("0102")) {//多选题
                    tv_comfire.setVisibility(View.GONE);
                }
                // For "0101" and "0102" the correctness panels are only switched when stda is
                // non-empty.
                if (!TextUtils.isEmpty(mStListEntity.getStnr().getStda())) {
                    String html = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(html).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                    if (mStListEntity.getStnr().getStda().equals(stnr.getHdda())) {
                        ly_answer_isTrue.setVisibility(View.VISIBLE);
                        ly_answer_false.setVisibility(View.GONE);
                    } else {
                        ly_answer_isTrue.setVisibility(View.GONE);
                        ly_answer_false.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (tmlx.equals("0101")) {//单选题
                    tv_comfire.setVisibility(View.GONE);
                } else if (tmlx.equals("0102")) {//多选题
                    if (sftj.equals("0")) {
                        tv_comfire.setVisibility(View.VISIBLE);
                    } else {
                        tv_comfire.setVisibility(View.GONE);

                    }
                }
                tv_answer_content.setVisibility(View.GONE);
                ly_student_answer.setVisibility(View.GONE);
            }
            // ll_answer stays hidden for the option types, while the "02" and "05" branches show
            // it.
            ll_answer.setVisibility(View.GONE);
        } else if (tmlx.equals("02")) {//填空题

            ly_student_answer.setVisibility(View.VISIBLE);
            rv_options_list.setVisibility(View.GONE);
            ll_web_short_answer.setVisibility(View.GONE);
            // Runs for every tjzt, so when tjzt is not "0" the blanks are filled a second time.
            // Each setText again goes through the watchers and rebuilds stnr hdda from
            // mAnswerArray.
            if (!TextUtil.isEmpty(hdda)) {
                String[] split = hdda.split("<br />");
                for (int i = 0; i < stringArray.length - 1; i++) {
                    LinearLayout child = (LinearLayout) ll_fill_blank_list.getChildAt(i);
                    EditText et = (EditText) child.getChildAt(1);
                    for (int j = 0; j < split.length; j++) {
                        if (i == j) {
                            et.setText(split[i]);
                        }
                    }
                }
            }
            if (tjzt.equals("1")) {
                tv_comfire.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mStListEntity.getStnr().getStda())) {
                    String html = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(html).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
            } else {
                if (sftj.equals("0")) {
                    tv_comfire.setVisibility(View.VISIBLE);
                } else {
                    tv_comfire.setVisibility(View.GONE);

                }
                tv_answer_content.setVisibility(View.GONE);
                ly_student_answer.setVisibility(View.GONE);
            }
            ll_answer.setVisibility(View.VISIBLE);
        } else if (tmlx.equals("03")) {//判断题
            tv_comfire.setVisibility(View.GONE);

            // Two fixed options are built here, "A" with the topic_true text and "B" with
            // topic_false. They replace any option list the question carries.
            StxuxEntity stxuxEntity = new StxuxEntity();
            stxuxEntity.setXxnr(getString(R.string.topic_true));
            stxuxEntity.setXxxh("A");
            StxuxEntity stxuxEntity1 = new StxuxEntity();
            stxuxEntity1.setXxnr(getString(R.string.topic_false));
            stxuxEntity1.setXxxh("B");

            // Maps stda for display. A comma list such as "1,0" becomes the true string, a comma
            // and the false string, and pieces other than "0" or "1" are shown as they are. A
            // single value shows the false text only for "0" and the true text for anything else.
            if (!TextUtils.isEmpty(stnr.getStda())) {
                String stda = stnr.getStda();
                if (stda.contains(",")) {
                    String[] s = stda.split(",");
                    String sstrda = "";
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].equals("0")) {
                            s[i] = getString(R.string.topic_false);
                        } else if (s[i].equals("1")) {
                            s[i] = getString(R.string.topic_true);
                        }
                        if (i != s.length - 1) {
                            sstrda = sstrda + s[i] + ",";
                        } else if (i == s.length - 1) {
                            sstrda = sstrda + s[i];
                        }
                    }
                    String html = "<span style='color: #404040;font-size:14px;'>" + sstrda + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(html).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                } else {
                    if (stda.equals("0")) {
                        stda = "<span style='color: #404040;font-size:14px;'>" + getString(R.string.topic_false) + "</span>";
                    } else {
                        stda = "<span style='color: #404040;font-size:14px;'>" + getString(R.string.topic_true) + "</span>";

                    }
                    String html = stda;
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(html).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
            }
            // Maps the stored hdda to an option letter: "0" selects "B", and any other non-empty
            // value selects "A".
            if (!TextUtil.isEmpty(stnr.getHdda())) {
                if (stnr.getHdda().equals("0")) {
                    mAdapter.setSelectAnswer("B");
                } else {
                    mAdapter.setSelectAnswer("A");
                }
            }
            List<StxuxEntity> stxuxEntities = new ArrayList<>();
            stxuxEntities.add(stxuxEntity);
            stxuxEntities.add(stxuxEntity1);
            mAdapter.setmStxuxEntity(stxuxEntities);
            // hdda must equal stda exactly, for example "1" and "1". A null hdda always shows the
            // wrong-answer panel.
            if (tjzt.equals("1")) {
                if (stnr.getHdda() != null && stnr.getHdda().equals(mStListEntity.getStnr().getStda())) {
                    ly_answer_isTrue.setVisibility(View.VISIBLE);
                    ly_answer_false.setVisibility(View.GONE);
                } else {
                    ly_answer_isTrue.setVisibility(View.GONE);
                    ly_answer_false.setVisibility(View.VISIBLE);
                }
            } else {
                tv_answer_content.setVisibility(View.GONE);
                ly_student_answer.setVisibility(View.GONE);
            }
            ll_web_short_answer.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
        } else if (tmlx.equals("05")) {//简答题
            ll_web_short_answer.setVisibility(View.VISIBLE);
            rv_options_list.setVisibility(View.GONE);
            // With tjzt "1", an empty hdda shows an empty page rather than answerHint, since no
            // further answer can be entered.
            if (tjzt.equals("1")) {
                tv_comfire.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mStListEntity.getStnr().getStda())) {
                    String html = "<span style='color: #404040;font-size:14px;'>" + mStListEntity.getStnr().getStda() + "</span>";
                    webView_true_answer.loadDataWithBaseURL(null, HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(html).toString(), "text/html", "utf-8", null);
                    webView_true_answer.getSettings().setJavaScriptEnabled(true);
                    webView_true_answer.setWebChromeClient(new WebChromeClient());
                }
                if (TextUtil.isEmpty(hdda)) {
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView("", webView, ll_web_short_answer);
                } else {
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(hdda, webView, ll_web_short_answer);
                }
            } else {
                if (sftj.equals("0")) {
                    tv_comfire.setVisibility(View.VISIBLE);
                } else {
                    tv_comfire.setVisibility(View.GONE);

                }
                tv_answer_content.setVisibility(View.GONE);
                ly_student_answer.setVisibility(View.GONE);
                // With tjzt other than "1", an empty hdda shows answerHint so the area invites
                // input.
                if (TextUtil.isEmpty(hdda)) {
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(answerHint, webView, ll_web_short_answer);
                } else {
                    HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(hdda, webView, ll_web_short_answer);
                }
            }
            ll_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on mAdapter already existing, which initData guarantees unless it failed before
     * creating it.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_options_list.setLayoutManager(linearLayoutManager);
        rv_options_list.setAdapter(mAdapter);
        // Keeps str and stnr hdda in step with the tapped option, and rejects clicks with a toast
        // unless tjzt is "0". An unselected option becomes selected, and the others are cleared
        // for "0101" and "03"; a selected option is cleared. The result is then stored, the
        // adapter redraws, and for every type other than "0102" a non-empty choice moves on with
        // toNextPage(false).
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object model, int position) {
                if (!tjzt.equals("0")) {
                    AFNotify.Toast(mContext, "作业已提交，无法进行作答", Toast.LENGTH_SHORT);
                    return;
                }
                List<StxuxEntity> adapterStxuxEntity = mAdapter.getmStxuxEntity();

                // Worked "0102" trace with a stored hdda "A": tapping C copies "A," into str,
                // appends "C," and trims the result to "A,C". Tapping A next first restores the
                // comma to give "A,C,", then removes "A," and trims, leaving "C".
                if (mStListEntity.getTmlx().equals("0102")) {
                    if (!isAddAnswer && !TextUtils.isEmpty(hdda)) {
                        str = hdda + ",";
                        isAddAnswer = true;
                    } else {
                        if (!TextUtils.isEmpty(str))
                            str = str + ",";
                    }

                }
                if (!adapterStxuxEntity.get(position).isSelect()) {
                    if (mStListEntity.getTmlx().equals("0101")) {//单选
                        for (int i = 0; i < adapterStxuxEntity.size(); i++) {
                            adapterStxuxEntity.get(i).setIsSelect(false);
                        }
                        str = "";
                        adapterStxuxEntity.get(position).setIsSelect(true);
                        str = adapterStxuxEntity.get(position).getXxxh();
                    } else if (mStListEntity.getTmlx().equals("0102")) {//多选
                        StringBuilder sb = new StringBuilder(str);
                        adapterStxuxEntity.get(position).setIsSelect(true);
                        // The check is a substring test on str, so an option number already
                        // contained in the list is not appended again.
                        if (!str.contains(adapterStxuxEntity.get(position).getXxxh())) {
                            sb.append(adapterStxuxEntity.get(position).getXxxh()).append(",");
                        }
                        str = sb.toString();
                    } else if (mStListEntity.getTmlx().equals("03")) {
                        for (int i = 0; i < adapterStxuxEntity.size(); i++) {
                            adapterStxuxEntity.get(i).setIsSelect(false);
                        }
                        str = "";
                        adapterStxuxEntity.get(position).setIsSelect(true);
                        if (position == 0) {
                            str = "A";
                        } else {
                            str = "B";
                        }
                    }
                } else {
                    // For "0101" and "03" clearing the chosen option empties the whole answer.
                    if (mStListEntity.getTmlx().equals("0101") || mStListEntity.getTmlx().equals("03")) {
                        str = "";
                    } else if (mStListEntity.getTmlx().equals("0102")) {
                        // Removal relies on str ending with a comma at this point, which the step
                        // above ensures when str is non-empty.
                        str = str.replace(adapterStxuxEntity.get(position).getXxxh() + ",", "");
                    }
                    adapterStxuxEntity.get(position).setIsSelect(false);
                }

                // Only "0102" trims, and only a comma at the very end of str.
                if (mStListEntity.getTmlx().equals("0102") && !TextUtil.isEmpty(str) && str.contains(",") && str.lastIndexOf(",") == str.length() - 1) {
                    str = str.substring(0, str.length() - 1);
                }

                // For "03" this store is what leaves "" in place after a deselect, since the
                // conversion below only runs for a non-empty str.
                mStListEntity.getStnr().setHdda(str);

                // For "03" the stored answer becomes "1" for "A" and "0" for "B", while the
                // adapter still receives the letter.
                if (mStListEntity.getTmlx().equals("03")) {
                    if (!TextUtil.isEmpty(str)) {
                        if (str.equals("A")) {
                            mStListEntity.getStnr().setHdda("1");
                        } else {
                            mStListEntity.getStnr().setHdda("0");
                        }
                    }
                } else {
                    mStListEntity.getStnr().setHdda(str);
                }
                mAdapter.setSelectAnswer(str);
                isWrite = true;
                mAdapter.notifyDataSetChanged();
                // "0102" does not advance automatically; its answer is confirmed through
                // tv_comfire instead.
                if (!mStListEntity.getTmlx().equals("0102")) {
                    if (TextUtil.isEmpty(str)) {
                        AFNotify.Toast(mContext, "请选择答案", Toast.LENGTH_SHORT);
                    } else {
                        ((PreViewDetailActivity) getActivity()).toNextPage(false);
                    }
                }

            }
        });
    }

    /**
     * Adds one numbered row for blank i to ll_fill_blank_list: a 30dp label showing i + 1 and an
     * EditText whose watcher keeps mAnswerArray[i] and stnr hdda current. The row order must match
     * the blank index, because initData and showView find blank i as child i of the list.
     * mAnswerArray must exist before any text is set, since the watcher writes into it.
     */
    private void createEditText(int i) {
        final int index = i;
        LinearLayout ll_et = new LinearLayout(mContext);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_et.setBackgroundColor(getActivity().getResources().getColor(R.color.tk_bg));
        // The 7 here is raw pixels, while the other sizes in this method go through
        // DensityUtils.dip2px.
        llParams.setMargins(0, 7, 0, 0);

        //问题编号
        TextView tv_b = new TextView(mContext);
        tv_b.setTextSize(16);
        tv_b.setText(i + 1 + "");
        tv_b.setGravity(Gravity.CENTER);
        tv_b.setTextColor(getResources().getColor(R.color.stnr_title_text));
        tv_b.setBackgroundResource(R.drawable.shape_problem_item_p);
        LinearLayout.LayoutParams b_params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 30),
                DensityUtils.dip2px(mContext, 30));
        b_params.setMargins(DensityUtils.dip2px(mContext, 10), 0, 0, 0);

        EditText et = new EditText(mContext);
        et.setTextSize(16);
        et.setBackgroundColor(getActivity().getResources().getColor(R.color.tk_bg));
        int measuredWidth = DensityUtils.dip2px(mContext, 500);
        int measuredHeight = DensityUtils.dip2px(mContext, 50);
        et.setMinHeight(measuredHeight);
        et.setMinWidth(measuredWidth);
        // With tjzt "1" the field cannot take focus, so it cannot be typed into, but a
        // programmatic setText still runs the watcher.
        if (tjzt.equals("1")) {
            et.setFocusable(false);
        } else {
            et.setFocusable(true);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isWrite = true;
                mAnswerArray[index] = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the whole answer from every slot on each change. Slots "a" and empty
                // give "a<br /><br />", which initData and showView split back on "<br />".
                String ansSb = "";
                for (int i = 0; i < mAnswerArray.length; i++) {
                    if (!TextUtil.isEmpty(mAnswerArray[i])) {
                        ansSb += mAnswerArray[i] + "<br />";
                    } else {
                        ansSb += "<br />";
                    }
                }
                if (!TextUtil.isEmpty(ansSb)) {
                    mStListEntity.getStnr().setHdda(ansSb);
                } else {
                    mStListEntity.getStnr().setHdda("");
                }
            }
        });
        Logger.getLogger().i("et--width" + measuredWidth);
        Logger.getLogger().i("et--height" + measuredHeight);
        LinearLayout.LayoutParams et_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        et_params.setMargins(DensityUtils.dip2px(mContext, 10), 0, 0, 0);
        ll_et.addView(tv_b, b_params);
        ll_et.addView(et, et_params);
        ll_fill_blank_list.addView(ll_et, llParams);
    }

    /**
     * Binds the layout widgets and wires the two ways into the rich-text editor: a tap on webView
     * and a click on ll_web_short_answer. webView is created in code rather than taken from the
     * layout, and the short-answer HTML reaches it through setHtmlForWebView.
     */
    private void initView(View view) {
        ll_fill_blank_list = (LinearLayout) view.findViewById(R.id.ll_fill_blank_list);
        ll_answer = (LinearLayout) view.findViewById(R.id.ll_answer);
        ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
        // The score row is always hidden here.
        ll_score.setVisibility(View.GONE);
        ly_answer_isTrue = (LinearLayout) view.findViewById(R.id.ly_answer_isTrue);
        ly_answer_false = (LinearLayout) view.findViewById(R.id.ly_answer_false);
        tv_answer_content = (LinearLayout) view.findViewById(R.id.tv_answer_content);
        web_topic_title = (WebView) view.findViewById(R.id.web_topic_title);
        web_mark_answer_resolve = (WebView) view.findViewById(R.id.web_mark_answer_resolve);
        tvMarkAnswerResolve = (TextView) view.findViewById(R.id.tv_mark_answer_resolve);
        rv_options_list = (RecyclerView) view.findViewById(R.id.rv_options_list);
        webView_true_answer = (WebView) view.findViewById(R.id.webView_true_answer);
        tv_mark_knowledge_points = (TextView) view.findViewById(R.id.tv_mark_knowledge_points);
        tv_students_answer = (TextView) view.findViewById(R.id.tv_students_answer);
        ly_student_answer = (LinearLayout) view.findViewById(R.id.ly_student_answer);
        ll_web_short_answer = (LinearLayout) view.findViewById(R.id.ll_web_short_answer);
        webView = new WebView(mContext);
        // Treats the gesture as a tap when both the horizontal and vertical movement between down
        // and up stay below the system touch slop. The deltas are compared as absolute values, so
        // movement in any direction counts.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                Logger.getLogger().i("onTouch");
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.getLogger().i("ACTION_DOWN");
                    firstY = event.getY();
                    firstX = event.getX();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastX = event.getX();
                    lastY = event.getY();
                    deltaY = lastY - firstY;
                    deltaX = lastX - firstX;
                    Logger.getLogger().i("ACTION_UP");
                    ViewConfiguration vc = ViewConfiguration.get(getContext());
                    mTouchSlop = vc.getScaledTouchSlop();
                    Logger.getLogger().i("mTouchSlop---------->" + mTouchSlop);
                        if ((int) Math.abs(deltaY) < mTouchSlop && (int) Math.abs(deltaX) < mTouchSlop) {
                            Logger.getLogger().i("dy---------->" + deltaY);
                            Logger.getLogger().i("dx---------->" + deltaX);
                            // After a tap, the editor opens only once storage read permission is
                            // granted and tjzt is "0". Denial shows the permission dialog instead.
                            RxPermissions.getInstance(mContext)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                Logger.getLogger().i("aBoolean---------->" + aBoolean);
                                                if (!tjzt.equals("0")) {
                                                    AFNotify.Toast(mContext, "作业已提交，无法进行作答", Toast.LENGTH_SHORT);
                                                    return;
                                                }
                                            // An answer that is empty after getStringBuilder
                                            // clears the editor's "richAll" slot so it starts
                                            // empty; otherwise the raw hdda is handed over for
                                            // editing.
                                            hddaNoHtml = HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(mStListEntity.getStnr().getHdda()).toString();
                                            if (TextUtil.isEmpty(hddaNoHtml)){
                                                SPStore.putString(mContext,"wdk12study_richText","richAll","");
                                            }else {
                                                SPStore.putString(mContext,"wdk12study_richText","richAll",hdda);
                                            }
                                            Intent intent = new Intent(mContext, AFRichTextActivity.class);
                                            // Passes the stored "UPLOAD_FILE" value from the
                                            // "Environment" store, together with screenType 2, to
                                            // the editor.
                                            intent.putExtra("serviceAddress",SPStore.getString(mContext,"Environment","UPLOAD_FILE"));
                                            intent.putExtra("screenType",2);
                                            PrepDetailFragment.this.startActivityForResult(intent, mFragmentPosition);
                                        } else {
                                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        }
                                    }
                            });
                        }
                }
                // Returning false leaves the event to the WebView as well, so scrolling still
                // works.
                return false;
            }

        });

        // Runs the same permission check and editor launch as the tap on webView, for clicks on
        // the surrounding container.
        ll_web_short_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    Logger.getLogger().i("aBoolean---------->" + aBoolean);
                                    if (!tjzt.equals("0")) {
                                        AFNotify.Toast(mContext, "作业已提交，无法进行作答", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                  hddaNoHtml = HtmlStringUtils.getInstence().setContext(mContext).getStringBuilder(mStListEntity.getStnr().getHdda()).toString();
                                    if (TextUtil.isEmpty(hddaNoHtml)){
                                        SPStore.putString(mContext,"wdk12study_richText","richAll","");
                                    }else {
                                        SPStore.putString(mContext,"wdk12study_richText","richAll",hdda);
                                    }
                                    Intent intent = new Intent(mContext, AFRichTextActivity.class);
                                    intent.putExtra("serviceAddress",SPStore.getString(mContext,"Environment","UPLOAD_FILE"));
                                    intent.putExtra("screenType",2);
                                    PrepDetailFragment.this.startActivityForResult(intent, mFragmentPosition);
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }
        });
        view_hide = (LinearLayout) view.findViewById(R.id.view_hide);
        tv_comfire = (TextView) view.findViewById(R.id.tv_comfire);
        tv_comfire.setOnClickListener(this);
    }

    /**
     * Reads the editor output from SPStore whatever resultCode is, so backing out of the editor
     * still reloads whatever the three slots hold. The HTML becomes both hdda and stnr hdda, and
     * the text and image list are kept for getmLocalAnswer. An empty result shows answerHint
     * again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mFragmentPosition) {
            mAnswerHtml = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richAll");
            mAnswerText = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richTxt");
            mAnswerImage = SPStore.getString(mContext.getApplicationContext(), "wdk12study_richText", "richImg");
            hdda = mAnswerHtml;
            mStListEntity.getStnr().setHdda(hdda);
            Logger.getLogger().i("mAnswerHtml---------->" + mAnswerHtml);
            if (TextUtils.isEmpty(mAnswerHtml)) {
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(answerHint, webView, ll_web_short_answer);
            } else {
                HtmlStringUtils.getInstence().setContext(mContext).setHtmlForWebView(mAnswerHtml, webView, ll_web_short_answer);
                isWrite = true;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirms the answer before moving on with toNextPage(true). "0102" checks stnr hdda, "02"
     * needs at least one non-empty blank, and other types check hdda.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comfire) {
            PreViewDetailActivity activity = (PreViewDetailActivity) getActivity();
            if (mStListEntity.getTmlx().equals("0102")) {
                if (TextUtil.isEmpty(mStListEntity.getStnr().getHdda())) {
                    AFNotify.Toast(mContext, "请选择答案", Toast.LENGTH_SHORT);
                } else {
                    activity.toNextPage(true);
                }
            } else if (mStListEntity.getTmlx().equals("02")) {
                boolean isWriteAnswer = false;
                // With zero blanks the array is empty, so the loop never sets the flag and the
                // toast is shown.
                String[] ans = mAnswerArray;
                for (String an : ans) {
                    if (!TextUtil.isEmpty(an)) {
                        isWriteAnswer = true;
                    }
                }
                if (isWriteAnswer) {
                    activity.toNextPage(true);
                } else {
                    AFNotify.Toast(mContext, "请填写答案", Toast.LENGTH_SHORT);
                }
            } else {
                // This branch reads hdda, which initData loads and onActivityResult updates, so an
                // answer loaded in initData alone also passes this check.
                if (TextUtil.isEmpty(hdda)) {
                    AFNotify.Toast(mContext, "请填写答案", Toast.LENGTH_SHORT);
                } else {
                    activity.toNextPage(true);
                }
            }
        }

    }

}
