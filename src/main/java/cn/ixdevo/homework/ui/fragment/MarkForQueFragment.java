/*
 * Shows one homework question for marking, with its number, type, stem, knowledge points, analysis
 * and a type-specific answer area, above a list of the students who submitted it. The host gives
 * the data through the constructor and setters before the view is built, and onSaveInstanceState
 * and onCreate carry it across recreation. onCreateView binds the views in initView and then runs
 * initRecyclerView, which builds both adapters. initRecyclerView then calls initToppicData to fill
 * the question, and after that getDataByStudentID, which pairs each submitter with their feedback
 * by student ID. Tapping a student row opens MarkDetailActivity for that student.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.homework.OnLineStudentHWFBEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.OnlineZytjxxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxuxEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.ZytZytjxxEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.SubmitStudentEntity;
import cn.ixdevo.homework.ui.activity.MarkDetailActivity;
import cn.ixdevo.homework.ui.activity.MarkForTopicActivity;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.HWSmallComplexAdapter;
import cn.ixdevo.homework.ui.adapter.HomeworkDetailForQueAdapter;
import cn.ixdevo.homework.ui.adapter.MarkForQueAdapter;
import cn.ixdevo.homework.utils.DensityUtils;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.homework.utils.MaBiaoUtils;
import cn.ixdevo.uibase.AFFragment;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkForQueFragment extends AFFragment implements BaseRecyclerViewAdapter.ICallBack {
    /**
     * Listener attached to markForQueAdapter for the student list; the class's own
     * OnItemClickListener is not used for it. The position indexes the list the adapter returns
     * from getmSubmitStudentList, so it matches the rows set by getDataByStudentID. The chosen
     * SubmitStudentEntity goes into the bundle together with the four string values this fragment
     * was created with.
     */
    public BaseRecyclerViewAdapter.ICallBack iCallBack = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object o, int position) {
            Intent intent = new Intent(mContext, MarkDetailActivity.class);
            SubmitStudentEntity submitStudentEntity = markForQueAdapter.getmSubmitStudentList().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("submitStudent", submitStudentEntity);
            bundle.putString("jsID", jsID);
            bundle.putString("zyID", zyID);
            bundle.putString("fbdxID", fbdxID);
            bundle.putString("fbdxmc", fbdxmc);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * View references below are bound once in initView and stay valid only while the fragment's
     * view exists.
     */
    private TextView tv_topic_type;
    private TextView tv_topic_title_num;
    private HomeworkDetailForQueAdapter mAdapter;
    private TextView tvTopicTitle;
    private MarkForQueAdapter markForQueAdapter;
    private TextView tv_short_answer_content;
    private RecyclerView rv_online_homework_std_list;
    private TextView tv_mark_knowledge_points;
    private WebView web_topic_title;
    private WebView web_mark_answer_resolve;
    private RecyclerView rv_options_list;
    private LinearLayout ll_fill_blank_list;
    private TextView tvMarkAnswerResolve;

    private String jsID = "";
    private String fbdxID = "";
    /**
     * Filled from mStListEntity in initToppicData and then copied into every SubmitStudentEntity
     * built by getDataByStudentID, so it must be set before that method runs.
     */
    private String stID = "";//题ID
    private String sjID = "";
    private String zyID = "";
    private StListEntity mStListEntity;
    /**
     * Submitters given by the host; each one becomes a row of the student list.
     */
    private List<ZytZytjxxEntity> submitStudent;
    private List<SubmitStudentEntity> mSubmitStudentList;
    /**
     * Pieces of the question stem split on "<input". It is only set for type "02", and its length
     * minus one gives the number of blank rows.
     */
    private String[] stringArray;
    private String[] mAnswerArray;
    private String queNum;
    private Context mContext;
    private OnLineStudentHWFBEntity onLineStudentHWFBEntity;

    private String fbdxmc;

    public MarkForQueFragment() {

    }

    /**
     * This constructor sets mContext (a fragment the system recreated through the empty
     * constructor takes the host activity in onCreateView instead); views and adapters built in
     * initRecyclerView and createEditText use it.
     */
    public MarkForQueFragment(MarkForTopicActivity context, String jsID, String fbdxID, String zyID, String fbdxmc) {
        mContext = context;
        this.jsID = jsID;
        this.fbdxID = fbdxID;
        this.zyID = zyID;
        this.fbdxmc = fbdxmc;
    }

    /**
     * Like the other setters, it must be called before onCreateView, because the view reads these
     * values only once while it is built. The list is cast to Serializable in onSaveInstanceState,
     * so a list type that is not Serializable would fail there with a ClassCastException.
     */
    public void setSubmitStudent(List<ZytZytjxxEntity> submitStudent) {
        this.submitStudent = submitStudent;

    }

    public void setOnLineStudentHWFBEntity(OnLineStudentHWFBEntity onLineStudentHWFBEntity) {
        this.onLineStudentHWFBEntity = onLineStudentHWFBEntity;
    }

    public void setQueNum(String queNum) {
        this.queNum = queNum;
    }

    public void setmStListEntity(StListEntity mStListEntity) {
        this.mStListEntity = mStListEntity;
    }

    /**
     * A fragment the system recreates (after rotation or process death) comes through the empty
     * constructor, so what the constructor and setters gave it is read back from
     * onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            jsID = savedInstanceState.getString("jsID");
            fbdxID = savedInstanceState.getString("fbdxID");
            zyID = savedInstanceState.getString("zyID");
            fbdxmc = savedInstanceState.getString("fbdxmc");
            queNum = savedInstanceState.getString("queNum");
            mStListEntity = (StListEntity) savedInstanceState.getSerializable("mStListEntity");
            submitStudent = (List<ZytZytjxxEntity>) savedInstanceState.getSerializable("submitStudent");
            onLineStudentHWFBEntity = (OnLineStudentHWFBEntity) savedInstanceState.getSerializable("onLineStudentHWFBEntity");
        }
    }

    /**
     * Writes exactly the keys that onCreate reads back, so a key renamed in one method must be
     * renamed in the other. stID and the derived arrays are not saved because initToppicData
     * rebuilds them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("jsID", jsID);
        outState.putString("fbdxID", fbdxID);
        outState.putString("zyID", zyID);
        outState.putString("fbdxmc", fbdxmc);
        outState.putString("queNum", queNum);
        outState.putSerializable("mStListEntity", mStListEntity);
        outState.putSerializable("submitStudent", (Serializable) submitStudent);
        outState.putSerializable("onLineStudentHWFBEntity", onLineStudentHWFBEntity);
    }


    /**
     * Required by the interface but empty; clicks on student rows go through the iCallBack field
     * instead.
     */
    @Override
    public void OnItemClickListener(View v, Object data, int cmd) {

    }


    /**
     * Builds one option adapter per sub-item of a composite question, keyed by the sub-item's
     * index in stxtList. Only types "0101", "0102" and "03" get an adapter, so other types leave
     * gaps in the keys: for types [0101, 05, 03] the map holds keys 0 and 2. It uses getString, so
     * it needs the fragment to be attached, as it is when called from onCreateView.
     */
    private Map<Integer, HWSmallComplexAdapter> createItemAdapters(List<StxtListEntity> stxtList) {
        Map<Integer, HWSmallComplexAdapter> mItemAdapter = new HashMap<>();
        HWSmallComplexAdapter hwSmallComplexAdapter;
        //题目类型
        String xtlx = null;
        for (int i = 0; i < stxtList.size(); i++) {
            xtlx = stxtList.get(i).getXtlx();
            StxtListEntity data = stxtList.get(i);
            List<StxuxEntity> list = new ArrayList<>();
            String mStudentAnswer = "";
            // The student's answer comes from the sub-item's xtda and stays "" when that is empty.
            if (xtlx.equals("0101") || xtlx.equals("0102") || xtlx.equals("03")) {

                if (!TextUtils.isEmpty(data.getXtnr().getXtda())) {
                    mStudentAnswer = data.getXtnr().getXtda();
                }
                Logger.getLogger().i("mStudentAnswer===>>" + mStudentAnswer);
                hwSmallComplexAdapter = new HWSmallComplexAdapter(mContext, xtlx);
                // Type "03" has no option list of its own, so two options are built: A from
                // topic_true and B from topic_false. A stored "0" selects B and a stored "1"
                // selects A, and the answer text passed to the adapter becomes that letter. Any
                // other value leaves both options unselected and the answer empty.
                if (xtlx.equals("03")) {

                    StxuxEntity stxuxEntity1 = new StxuxEntity();
                    stxuxEntity1.setXxnr(getString(R.string.topic_true));
                    stxuxEntity1.setXxxh("A");
                    StxuxEntity stxuxEntity = new StxuxEntity();
                    stxuxEntity.setXxnr(getString(R.string.topic_false));
                    stxuxEntity.setXxxh("B");
                    if (mStudentAnswer.equals("0")) {
                        stxuxEntity.setIsSelect(true);
                        stxuxEntity1.setIsSelect(false);
                        mStudentAnswer = "B";
                    } else if (mStudentAnswer.equals("1")) {
                        stxuxEntity.setIsSelect(false);
                        stxuxEntity1.setIsSelect(true);
                        mStudentAnswer = "A";
                    } else {
                        mStudentAnswer = "";
                    }

                    list.add(stxuxEntity1);
                    list.add(stxuxEntity);
                } else {
                    // Other types use the sub-item's own options, and the raw xtda string goes to
                    // the adapter as the answer.
                    list = stxtList.get(i).getStxux();
                }
                hwSmallComplexAdapter.setmStxuxEntity(list);
                hwSmallComplexAdapter.setTopicAnswer(mStudentAnswer);
                mItemAdapter.put(i, hwSmallComplexAdapter);

            }
        }
        return mItemAdapter;
    }

    /**
     * Joins the submitters with the feedback entries by student ID and hands the result to
     * markForQueAdapter. When the entity or its feedback list is null it returns before
     * mSubmitStudentList is even created. When either list is empty it returns after creating an
     * empty list but without calling setData, so the adapter keeps its previous rows.
     */
    private void getDataByStudentID(OnLineStudentHWFBEntity studentHWFBEntity) {
        if (studentHWFBEntity == null || studentHWFBEntity.getZytjxx() == null) {
            Logger.getLogger().i("在线作业反馈为空");
            return;
        }
        List<OnlineZytjxxEntity> zytjxx = studentHWFBEntity.getZytjxx();
        mSubmitStudentList = new ArrayList<>();
        if (submitStudent == null || submitStudent.size() <= 0 || zytjxx == null || zytjxx.size() <= 0) {
            return;
        }
        Logger.getLogger().i(" submitStudent.size() ---- >> " + submitStudent.size());
        // Rows keep the order of submitStudent. For submitters [s1, s2] and feedback only for s2,
        // s1 gets no answer list and s2 gets s2's daanfk. Only the first feedback entry with a
        // matching ID is used.
        for (int i = 0; i < submitStudent.size(); i++) {
            SubmitStudentEntity submitStudentEntity = new SubmitStudentEntity();
            String xsID = submitStudent.get(i).getXsID();
            submitStudentEntity.setXtx(submitStudent.get(i).getXtx());
            submitStudentEntity.setZt(submitStudent.get(i).getZt());
            submitStudentEntity.setXsxm(submitStudent.get(i).getXsxm());
            submitStudentEntity.setXsID(xsID);
            submitStudentEntity.setFbdxID(fbdxmc);
            submitStudentEntity.setStID(stID);

            for (int k = 0; k < zytjxx.size(); k++) {
                if (xsID.equals(zytjxx.get(k).getXsID())) {
                    Logger.getLogger().i("position------>>>" + k);
                    submitStudentEntity.setDaanfkList(zytjxx.get(k).getDaanfk());
                    break;
                }
            }

            mSubmitStudentList.add(submitStudentEntity);
        }
        markForQueAdapter.setData(mSubmitStudentList);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        View fragment = inflater.inflate(R.layout.fragment_mark_que, container, false);
        // initView must run first, because initRecyclerView and initToppicData use the views it
        // binds.
        initView(fragment);
        initRecyclerView();
        return fragment;
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView at a time.
     */
    private void initRecyclerView() {
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager childLayoutManager1 = new LinearLayoutManager(mContext);
        childLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_online_homework_std_list.setLayoutManager(childLayoutManager1);
        rv_options_list.setLayoutManager(childLayoutManager);
        mAdapter = new HomeworkDetailForQueAdapter(mContext);
        markForQueAdapter = new MarkForQueAdapter(mContext);
        rv_online_homework_std_list.setAdapter(markForQueAdapter);
        // The click listener is set before getDataByStudentID fills the rows.
        markForQueAdapter.setOnItemClickListener(iCallBack);
        rv_options_list.setAdapter(mAdapter);
        // initToppicData must run before getDataByStudentID because it sets stID, which every
        // student entity copies.
        initToppicData();
        getDataByStudentID(onLineStudentHWFBEntity);
    }

    /**
     * Fills the question part of the screen from mStListEntity, so setmStListEntity must have been
     * called before the view is created. The stem and the analysis are wrapped in a white span
     * before they are rendered as HTML. The knowledge-point text has every "</br>" removed and is
     * prefixed with the mark_knowledge_points label.
     */
    private void initToppicData() {
        String mEntityTmlx = mStListEntity.getTmlx();
        stID = mStListEntity.getStID();
        StnrEntity mEntityStnr = mStListEntity.getStnr();

        tv_topic_type.setText(MaBiaoUtils.getHWTypeBycode(mContext, mEntityTmlx));
        //题目内容

        String sttg = mEntityStnr.getSttg();
        // For "a<input/>b<input/>c" the split gives three pieces, so mAnswerArray and the blank
        // rows number two.
        if (mEntityTmlx.equals("02")) {
            stringArray = sttg.split("<input");
            mAnswerArray = new String[stringArray.length - 1];
        }

        String textColor = "<span style='color: #ffffff'>" + sttg + "</span>";
        HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvTopicTitle, textColor);
        //知识点
        String zsdmc = "";
        if (mEntityStnr.getZsdmc() == null) {
            zsdmc = "";
        } else {
            zsdmc = mEntityStnr.getZsdmc();
        }
        if (zsdmc.contains("</br>")) {
            zsdmc = zsdmc.replace("</br>", "");
        }
        HtmlStringUtils.getInstence().setContext(mContext).setImageInHtml(getResources().getString(R.string.mark_knowledge_points) + zsdmc, tv_mark_knowledge_points);
        //答题解析
        String stjx = mEntityStnr.getStjx();
        if (TextUtils.isEmpty(stjx)) {
            stjx = "";
        }
        String textColor2 = "<span style='color: #ffffff'>" + getResources().getString(R.string.mark_answer_resolve) + stjx + "</span>";
        HtmlStringUtils.getInstence().textViewSetHtml(getContext(), tvMarkAnswerResolve, textColor2);


        // For types "0101", "0102" and "03" the method returns early, so the sub-item list is
        // never passed to the adapter and the empty-data toast is never shown.
        if (mEntityTmlx.equals("0101") || mEntityTmlx.equals("0102") || mEntityTmlx.equals("03")) {
            // The correct answer for "03" maps the same way as in createItemAdapters: "0" selects
            // B and "1" selects A. Any other stored value leaves both options at their default
            // state.
            if (mEntityTmlx.equals("03")) {
                StxuxEntity stxuxEntity1;
                List<StxuxEntity> list1 = new ArrayList<>();
                stxuxEntity1 = new StxuxEntity();
                stxuxEntity1.setXxnr(mContext.getString(R.string.topic_true));
                stxuxEntity1.setXxxh("A");
                StxuxEntity stxuxEntity = new StxuxEntity();
                stxuxEntity.setXxnr(mContext.getString(R.string.topic_false));
                stxuxEntity.setXxxh("B");
                if (mEntityStnr.getStda().equals("0")) {
                    stxuxEntity.setIsSelect(true);
                    stxuxEntity1.setIsSelect(false);
                } else if (mEntityStnr.getStda().equals("1")) {
                    stxuxEntity.setIsSelect(false);
                    stxuxEntity1.setIsSelect(true);
                }
                list1.add(stxuxEntity1);
                list1.add(stxuxEntity);
                mAdapter.setmStxuxEntity(list1);
            } else {
                // Types "0101" and "0102" pass the question's own options and its stda answer so
                // that the adapter can mark the correct choice.
                mAdapter.setmStxuxEntity(mStListEntity.getStnr().getStxux());
                mAdapter.setSelectAnswer(mEntityStnr.getStda());
            }
            tv_short_answer_content.setVisibility(View.GONE);
            return;
        } else if (mEntityTmlx.equals("06")) {
            tv_short_answer_content.setVisibility(View.GONE);
            mAdapter.setmItemAdapter(createItemAdapters(mStListEntity.getStnr().getStxtList()));
        } else if (mEntityTmlx.equals("05")) {
            // Type "05" shows stda as plain text in the answer view, which is hidden for every
            // other type.
            tv_short_answer_content.setVisibility(View.VISIBLE);
            tv_short_answer_content.setText(mStListEntity.getStnr().getStda());
        } else if (mEntityTmlx.equals("02")) {
            tv_short_answer_content.setVisibility(View.GONE);
            // Adds one numbered, read-only field per blank, in order.
            for (int i = 0; i < stringArray.length - 1; i++) {
                createEditText(i);
            }
        }
        // Reached for types "06", "05", "02" and any unlisted type. An empty or null sub-item list
        // shows a toast and stops; otherwise the sub-items go to mAdapter.
        if (mStListEntity.getStnr().getStxtList() == null || mStListEntity.getStnr().getStxtList().size() == 0) {
            AFNotify.Toast(mContext, getResources().getString(R.string.nullDataInEntity), Toast.LENGTH_SHORT);
            return;
        }
        mAdapter.setmStxtListEntity(mStListEntity.getStnr().getStxtList());
    }

    /**
     * Appends one row to ll_fill_blank_list that holds a number label and an EditText. Rows appear
     * in call order, so position 0 is labelled "1.". The field is not focusable, so it only
     * displays and cannot be typed into. Its minimum size of 200 by 50 dp is converted to pixels,
     * while the row's top margin of 10 is given directly in pixels.
     */
    private void createEditText(int position) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParam.setMargins(0, 10, 0, 0);
        TextView textView = new TextView(mContext);
        textView.setTextSize(16);
        textView.setText((position + 1) + ".");
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        EditText editText = new EditText(mContext);
        editText.setTextSize(16);
        int width = DensityUtils.dip2px(mContext, 200);
        int height = DensityUtils.dip2px(mContext, 50);
        editText.setMinHeight(height);
        editText.setMinWidth(width);
        editText.setFocusable(false);
        Logger.getLogger().i("et--width" + width);
        Logger.getLogger().i("et--height" + height);
        LinearLayout.LayoutParams etParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, tvParam);
        linearLayout.addView(editText, etParam);
        ll_fill_blank_list.addView(linearLayout, linearParam);
    }


    private void initView(View view) {
        ll_fill_blank_list = (LinearLayout) view.findViewById(R.id.ll_fill_blank_list);

        web_topic_title = (WebView) view.findViewById(R.id.web_topic_title);
        tvTopicTitle = (TextView) view.findViewById(R.id.tv_topic_title);

        rv_online_homework_std_list = (RecyclerView) view.findViewById(R.id.rv_online_homework_std_list);

        tv_topic_type = (TextView) view.findViewById(R.id.tv_topic_type);
        tv_topic_title_num = (TextView) view.findViewById(R.id.tv_topic_title_num);
        // queNum is read only here, so a later setQueNum call does not change the label.
        tv_topic_title_num.setText(queNum);

        rv_options_list = (RecyclerView) view.findViewById(R.id.rv_options_list);
        tv_short_answer_content = (TextView) view.findViewById(R.id.tv_short_answer_content);

        tv_mark_knowledge_points = (TextView) view.findViewById(R.id.tv_mark_knowledge_points);

        web_mark_answer_resolve = (WebView) view.findViewById(R.id.web_mark_answer_resolve);
        tvMarkAnswerResolve = (TextView) view.findViewById(R.id.tv_mark_answer_resolve);

    }
}
