/*
 * Shows one student's answer and a comment box, and sends a single-item update through
 * SubmitSingleScorePresenter. onCreate reads the IDs, df, the answer text and the student name
 * from the Intent extras. It then calls initPresenter, which creates the presenter, calls its
 * onCreate and attaches the anonymous SubmitSingleScoreView, and after that initView, which fills
 * the header and answer views. Pressing btn_return runs checkData, which requires a non-empty
 * comment before calling updateSTPF. The presenter's result comes back through the attached view
 * and is shown as a toast.
 */
package cn.ixdevo.phomework.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.service.presenter.SubmitSingleScorePresenter;
import cn.ixdevo.phomework.service.view.SubmitSingleScoreView;
import cn.ixdevo.uibase.notify.AFNotify;

public class MarkDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_touxiang;
    private TextView tv_name;
    private TextView tv_class;
    private TextView tv_title_text;
    private Button btn_return;

    private EditText et_comment_for_std;
    private TextView tv_ans_content;
    private SubmitSingleScorePresenter mSubmitSingleScorePresenter;
    private ImageView iv_title_left;

    /**
     * Turns the presenter's result into a toast. When getIsSuccess() is the text "true" it shows
     * release_success, any other non-null value shows release_fail, and a null value shows
     * nothing.
     */
    private SubmitSingleScoreView mSubmitSingleScoreView = new SubmitSingleScoreView() {
        @Override
        public void onSuccess(ReturnMsg response) {

            if (response.getIsSuccess() != null) {
                if (response.getIsSuccess().equals("true")) {
                    AFNotify.Toast(MarkDetailActivity.this, MarkDetailActivity.this.getResources().getString(R.string.release_success), Toast.LENGTH_SHORT);
                } else {
                    AFNotify.Toast(MarkDetailActivity.this, MarkDetailActivity.this.getResources().getString(R.string.release_fail), Toast.LENGTH_SHORT);
                }
            }

        }

        @Override
        public void onError(String msg) {
            // The presenter's error text is shown exactly as received.
            AFNotify.Toast(MarkDetailActivity.this, msg, Toast.LENGTH_SHORT);

        }
    };
    /**
     * These start as empty strings but are overwritten by getString whenever extras exist, so a
     * key missing from the Bundle leaves its field null.
     */
    private String jsID = "";
    private String zyID = "";
    private String fbdxID = "";
    private String stID = "";
    private String sjID = "";
    private String df = "";
    private String danr = "";
    private String xsxm = "";
    private String xsID = "";

    /**
     * Must run before any click can reach checkData, which uses the presenter created here;
     * onCreate calls it before initView wires up the button.
     */
    private void initPresenter() {
        mSubmitSingleScorePresenter = new SubmitSingleScorePresenter(this);
        mSubmitSingleScorePresenter.onCreate();
        mSubmitSingleScorePresenter.attachView(mSubmitSingleScoreView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_details_teacher_p);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jsID = extras.getString("jsID");
            zyID = extras.getString("zyID");
            fbdxID = extras.getString("fbdxID");
            stID = extras.getString("stID");
            sjID = extras.getString("sjID");
            df = extras.getString("df");
            danr = extras.getString("danr");
            // A null or empty answer falls back to the This_is_the_answer string, and the answer
            // view shows that text instead.
            if (TextUtils.isEmpty(danr)) {
                danr = getString(R.string.This_is_the_answer);
            }
            xsxm = extras.getString("xsxm");
            xsID = extras.getString("xsID");
        }

        initPresenter();
        // Runs after the extras are read, because it puts xsxm and danr into the views.
        initView();
    }

    private void initView() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);

        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        // The title is the student name, then "--", then the Answer_the_questions_on_the_content
        // string; a null xsxm appears here as the text "null".
        tv_title_text.setText(xsxm + "--" + getString(R.string.Answer_the_questions_on_the_content));

        img_touxiang = (ImageView) findViewById(R.id.img_touxiang);
        img_touxiang.setBackground(getResources().getDrawable(R.drawable.defalut_avatar_icon));

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(xsxm);

        tv_class = (TextView) findViewById(R.id.tv_class);
        // The class label is a fixed string resource and is not taken from the extras.
        tv_class.setText(R.string.grade_three_2_class);

        tv_ans_content = (TextView) findViewById(R.id.tv_ans_content);
        tv_ans_content.setText(danr);

        btn_return = (Button) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);

        et_comment_for_std = (EditText) findViewById(R.id.et_comment_for_std);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_title_left) {
            finish();

        } else if (i == R.id.btn_return) {
            checkData();

        }
    }

    private void checkData() {

        // Only the comment box is checked: a blank box shows please_write_mark and stops without
        // sending anything.
        if (TextUtils.isEmpty(et_comment_for_std.getText().toString())) {
            AFNotify.Toast(MarkDetailActivity.this, getResources().getString(R.string.please_write_mark), Toast.LENGTH_SHORT);
            return;
        }

        // Arguments go in the order jsID, xsID, fbdxID, zyID, sjID, stID, an empty string, then df
        // as received in the extras; the outcome arrives at mSubmitSingleScoreView.
        mSubmitSingleScorePresenter.updateSTPF(jsID, xsID, fbdxID, zyID, sjID, stID, "", df);

    }

}
