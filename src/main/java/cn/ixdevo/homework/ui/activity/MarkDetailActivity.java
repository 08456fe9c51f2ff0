/*
 * Shows one student's answer to one question and lets the teacher submit a single score for it.
 * onCreate reads the intent extras, finds the answer entry matching the student's question ID,
 * creates the presenter and then binds the views, so the fields must be filled before initView
 * reads them. For question type 06 a list of answer entries is shown, and tapping a row replaces
 * the score, question ID and xtID that will be sent. The button passes the typed text to
 * updateSTPF, and the presenter reports back through mSubmitSingleScoreView, which closes the
 * screen on success.
 */
package cn.ixdevo.homework.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.DaanfkEntity;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.SubmitStudentEntity;
import cn.ixdevo.homework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.homework.service.view.SubmitSingleScoreView;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.adapter.MarkDetailAdapter;
import cn.ixdevo.homework.utils.HtmlStringUtils;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.List;

/**
 * @功能： 标记详情页，可以单题打分，支持点评
 */
public class MarkDetailActivity extends BaseActivity implements View.OnClickListener {
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;//单题打分Presenter
    /**
     * Comes from the "submitStudent" extra; its stID picks the answer entry shown and its name and
     * avatar fill the header.
     */
    private SubmitStudentEntity mSubmitStudent;
    /**
     * The student's answer entries; used both for the lookup in getIntentData and as the whole
     * data set of the return list.
     */
    private List<DaanfkEntity> daanfkList;
    /**
     * Stays null when no entry matches stID, and then df and danr keep their empty defaults.
     */
    private DaanfkEntity daanfkEntity;
    private TextView tv_title_text,tv_name,tv_class,tv_ans_content,tv_score;
    /**
     * Avatar image address passed to ImageUtil, with default_avatar as fallback.
     */
    private String tx;
    private ImageView iv_title_left;
    private CircleImageView img_touxiang;
    private Button btn_return;
    private EditText et_comment_for_std;
    //属性
    private String jsID = "";
    private String zyID = "";//该作业ID
    private String fbdxID = "";//发布对象ID
    private String stID = "";//题目ID
    private String sjID = "";
    private String df = "";//答案得分
    private String danr = "";//答案内容
    private String topicType;//题目类型
    private String xsxm = "";
    private String xsID = "";
    private String fbdxmc = "";
    /**
     * Only set by tapping a row in the return list, and only sent when the type is 06.
     */
    private String xtID = "";
    private RelativeLayout rl_mark_detail_return;
    private RecyclerView rv_mark_return;
    private MarkDetailAdapter mMarkDetailAdapter;//返修adapter
    private LinearLayout ll_is_not_comprehensive;
    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted until
     * one is tapped.
     */
    private int selectedPos = -1;//选中行位置

    /**
     * 单题打分View
     */
    private SubmitSingleScoreView mSubmitSingleScoreView = new SubmitSingleScoreView() {
        @Override
        public void onSuccess(ReturnMsg msg) {
            // A null flag shows no toast at all; the comparison is exact, so only the string
            // "true" counts as success.
            if (msg.getIsSuccess() != null) {
                if (msg.getIsSuccess().equals("true")) {
                    AFNotify.Toast(MarkDetailActivity.this, getResources().getString(R.string.release_success), Toast.LENGTH_SHORT);
                    finish();
                } else {
                    AFNotify.Toast(MarkDetailActivity.this, getResources().getString(R.string.release_fail), Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onError(String s) {
            // Shows the presenter's error text unchanged.
            AFNotify.Toast(MarkDetailActivity.this, s, Toast.LENGTH_SHORT);
        }
    };


    /**
     * 初始化单题打分Presenter
     */
    private void initPresenter(){
        // The presenter is created and started before the view is attached, so its results reach
        // mSubmitSingleScoreView.
        mSubmitSingleScorePresenter = new SubmitSingleScorePresenter(this);
        mSubmitSingleScorePresenter.onCreate();
        mSubmitSingleScorePresenter.attachView(mSubmitSingleScoreView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_details_teacher);
        // Must run before initView, which reads df, danr, xsxm, tx, fbdxmc and topicType.
        getIntentData();
        initPresenter();
        initView();
    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null for a missing key, replacing the empty default.
            jsID = bundle.getString("jsID");
            zyID = bundle.getString("zyID");//作业ID
            fbdxID = bundle.getString("fbdxID");//发布对象ID
            fbdxmc = bundle.getString("fbdxmc");//发布对象名称
            mSubmitStudent = (SubmitStudentEntity) bundle.get("submitStudent");

        }
        stID = mSubmitStudent.getStID();
        xsxm = mSubmitStudent.getXsxm();
        xsID = mSubmitStudent.getXsID();
        tx = mSubmitStudent.getXtx();
        daanfkList = mSubmitStudent.getDaanfkList();
        // The first entry whose stID equals the student's is kept and the loop stops. For example,
        // with entries of stID 5 and 7 and a student stID of 7, the second entry is used.
        for (int i = 0; i < daanfkList.size(); ++i) {
            if (stID.equals(daanfkList.get(i).getStID())) {
                daanfkEntity = daanfkList.get(i);
                df = "" + daanfkEntity.getDf();
                danr = daanfkEntity.getDaannr();
                topicType = daanfkEntity.getTmlx();
                break;
            }
        }
    }

    /**
     * 初始化View
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        ll_is_not_comprehensive= (LinearLayout) findViewById(R.id.ll_is_not_comprehensive);
        tv_score = (TextView) findViewById(R.id.tv_score);
        // Shows the score of the matched entry, or nothing if none matched.
        tv_score.setText(df);
        rv_mark_return= (RecyclerView) findViewById(R.id.rv_mark_return );
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        rl_mark_detail_return=(RelativeLayout)findViewById(R.id.rl_mark_detail_return);
        // The title is the student name followed by the title_for_topic string.
        tv_title_text.setText(xsxm+getResources().getString(R.string.title_for_topic));
        img_touxiang = (CircleImageView) findViewById(R.id.img_touxiang);
        ImageUtil.loadImageBig(this, tx, R.drawable.default_avatar, img_touxiang);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(xsxm);
        tv_class=(TextView)findViewById(R.id.tv_class);
        tv_class.setText(fbdxmc);
        tv_ans_content = (TextView) findViewById(R.id.tv_ans_content);
        //设置网络图片显示
        HtmlStringUtils.getInstence().setContext(this).setImageInHtml(danr,tv_ans_content);

        btn_return = (Button) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);
        et_comment_for_std = (EditText) findViewById(R.id.et_comment_for_std);
        // Types 0101 and 0102 hide the return section and show the non-list layout. Type 06 leaves
        // the section as laid out, shows the list and hides the other layout. An empty type forces
        // the section visible and leaves both inner views as laid out.
        if (!TextUtils.isEmpty(topicType)) {
            if (topicType.equals("0101") || topicType.equals("0102")) {//单选题，单填空无加案返回
                rl_mark_detail_return.setVisibility(View.GONE);
            }
            if (topicType.equals("03")) {//判断题无加案返回
                rl_mark_detail_return.setVisibility(View.GONE);
            }
            if (topicType.equals("06")) {
                rv_mark_return.setVisibility(View.VISIBLE);
                ll_is_not_comprehensive.setVisibility(View.GONE);
            } else {
                rv_mark_return.setVisibility(View.GONE);
                ll_is_not_comprehensive.setVisibility(View.VISIBLE);
            }
        } else {//题目类型为空
            rl_mark_detail_return.setVisibility(View.VISIBLE);
        }
        // The list is set up for every type, even when it is hidden.
        initReturnRecyclerView();
    }

    /**
     * 返修RV
     */
    public void initReturnRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_mark_return.setLayoutManager(linearLayoutManager);

        mMarkDetailAdapter = new MarkDetailAdapter(this);
        rv_mark_return.setAdapter(mMarkDetailAdapter);
        // Each row is repainted as it attaches, so recycled rows show the right highlight while
        // scrolling.
        rv_mark_return.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                updateRowBackground(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        //加载数据
        Logger.getLogger().i("daanfkList---->"+daanfkList.size());
        // The adapter gets the same list used for the lookup, so every answer entry becomes a row.
        mMarkDetailAdapter.setData(daanfkList);
        mMarkDetailAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(View view, Object o, int pos) {
                // Only rows currently on screen are repainted here; rows that attach later are
                // handled by the attach listener.
                selectedPos = pos;
                for (int i = 0; i < rv_mark_return.getChildCount(); i++) {
                    updateRowBackground(rv_mark_return.getChildAt(i));
                }

                // The tapped entry supplies df, stID and xtID for the next submit; checkData later
                // replaces df with the typed text.
                DaanfkEntity daanfkEntity = mMarkDetailAdapter.getData().get(pos);
                df = daanfkEntity.getDf() + "";
                stID = daanfkEntity.getStID();
                xtID = daanfkEntity.getXtID();
            }
        });
    }

    private void updateRowBackground(View row) {
        // The row's adapter position is compared with selectedPos: the selected row gets gray
        // #DDDDDD and every other row is transparent.
        row.setBackgroundColor(rv_mark_return.getChildAdapterPosition(row) == selectedPos
                ? Color.parseColor("#DDDDDD") : Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        // Back arrow closes the screen; the return button validates and submits.
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.btn_return) {
            checkData();
        }
    }

    /**
     * 校验输入并提交单题得分
     */
    private void checkData(){
        if (TextUtils.isEmpty(df)) {
            df = "0";
        }

        // Text that is empty after trimming shows a toast and sends no request.
        if(TextUtils.isEmpty(et_comment_for_std.getText().toString().trim())){
            AFNotify.Toast(this,getResources().getString(R.string.please_write_score), Toast.LENGTH_SHORT);
            return;
        }
        // The trimmed typed text is the score that gets sent.
        df = et_comment_for_std.getText().toString().trim();

        // Only type 06 sends the xtID chosen from the list; every other type, including an empty
        // one, sends an empty xtID.
        if (!TextUtils.isEmpty(topicType)) {
            if (topicType.equals("06")) {
                mSubmitSingleScorePresenter.updateSTPF(jsID, xsID, fbdxID, zyID, sjID, stID, xtID, df);
            } else {
                mSubmitSingleScorePresenter.updateSTPF(jsID, xsID, fbdxID, zyID, sjID, stID, "", df);
            }
        } else {//没有题型的时候无需传xtid
            mSubmitSingleScorePresenter.updateSTPF(jsID, xsID, fbdxID, zyID, sjID, stID, "", df);
        }
    }

}
