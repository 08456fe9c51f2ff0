/*
 * Lets the signed-in user change their password. onCreate reads the cached personal info from
 * UserManager, fills the header views and wires both the confirm button and the keyboard Done
 * action to updatePassword. updatePassword checks the three fields locally and only then hands an
 * UpdatePwdParam to MorePresenter, whose answer comes back through moreView. If personal info is
 * missing, onCreate stops before any views or the presenter are set up, so later methods check
 * their fields for null. The presenter is attached in initMorePresenter and stopped in onDestroy.
 */
package cn.ixdevo.more.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.appsupport.interfaces.entity.more.UpdatePwdParam;
import cn.ixdevo.more.R;
import cn.ixdevo.more.service.manager.UserManager;
import cn.ixdevo.more.service.presenter.MorePresenter;
import cn.ixdevo.more.service.view.MoreView;
import cn.ixdevo.uibase.customwidget.CircleImageView;
import cn.ixdevo.uibase.customwidget.PreventFastClickListener;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.ImageUtil;
import cn.ixdevo.utils.Logger;

import java.util.regex.Pattern;

/**
 * 修改密码的页面
 */
public class UpdatePwdActivity extends MoreBaseActivity {

    private final String TAG = UpdatePwdActivity.class.getSimpleName();

    private Logger logger = Logger.getLogger();

    /**
     * Accepts 6 to 10 ASCII letters and digits with at least one of each, because the two
     * lookaheads reject all-digit and all-letter strings. For example "abc123" matches, "123456"
     * and "abcdef" fail, and the 11-character "abc1234567x" fails on length.
     */
    private static Pattern passwordPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$");

    /**
     * 返回
     */
    private LinearLayout ll_BackRoot;

    /**
     * 头像
     */
    private CircleImageView civ_Avatar;

    /**
     * 姓名
     */
    private TextView tv_Nick;

    /**
     * 账号
     */
    private TextView tv_Account;

    /**
     * 原始密码
     */
    private EditText et_CurPwd;

    /**
     * 新密码
     */
    private EditText et_NewPwd;

    /**
     * 确认密码
     */
    private EditText et_NewAgainPwd;

    /**
     * 确认更新密码
     */
    private Button bt_Ok;

    /**
     * mp
     */
    private MorePresenter mMorePresenter;

    /**
     * 个人信息
     */
    private PersonalInfo mPersonalInfo;

    /**
     * Stays null when onCreate returns early, which is why onTouchEvent checks it before use.
     */
    private InputMethodManager manager;


    /**
     * Receives presenter callbacks once attached in initMorePresenter; only the password result is
     * acted on here, and a successful change closes the page.
     */
    private MoreView moreView = new MoreView() {
        @Override
        public void onError(int errorCode) {
            AFNotify.Toast(UpdatePwdActivity.this, getString(R.string.more_phone_data_req_fail), Toast.LENGTH_SHORT);
        }

        @Override
        public void onUpdatePersonInfo(boolean isSuc) {

        }

        @Override
        public void onUpdatePassword(boolean isSuc) {
            if (isSuc) {
                AFNotify.Toast(UpdatePwdActivity.this, getString(R.string.more_phone_modify_suc), Toast.LENGTH_SHORT);
                finish();   // 修改密码成功
            } else {
                AFNotify.Toast(UpdatePwdActivity.this, getString(R.string.more_phone_modify_fail), Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_update_pwd);
        // Everything below depends on this object; on null the page shows a load-failure toast and
        // stays empty, with no listeners or presenter.
        mPersonalInfo = UserManager.getInstance().getPersonalInfo();
        if (mPersonalInfo == null) {
            AFNotify.Toast(this, getString(R.string.more_phone_data_load_fail), Toast.LENGTH_SHORT);
            logger.e(TAG + "——personalInfo为空");
            return;
        }

        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //初始化控件
        initView();

        //初始化mp
        initMorePresenter();
    }

    /**
     * 初始化mp
     */
    private void initMorePresenter() {
        // The presenter is created and started before the view is attached, so callbacks reach
        // moreView; onDestroy pairs this with onStop.
        mMorePresenter = new MorePresenter(this);
        mMorePresenter.onCreate();
        mMorePresenter.attachView(moreView);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ll_BackRoot = (LinearLayout) findViewById(R.id.update_pwd_back);
        civ_Avatar = (CircleImageView) findViewById(R.id.update_pwd_avatar);
        tv_Nick = (TextView) findViewById(R.id.update_pwd_nick);
        tv_Account = (TextView) findViewById(R.id.update_pwd_account);
        et_CurPwd = (EditText) findViewById(R.id.update_pwd_cur_pwd);
        et_NewPwd = (EditText) findViewById(R.id.update_pwd_new_pwd);
        et_NewAgainPwd = (EditText) findViewById(R.id.update_pwd_new_again_pwd);
        bt_Ok = (Button) findViewById(R.id.update_pwd_ok);


        if (!TextUtils.isEmpty(mPersonalInfo.getAvatar())) {
            ImageUtil.loadImageSmall(this, mPersonalInfo.getAvatar(),R.drawable.default_touxiang,civ_Avatar);
        }
        tv_Account.setText(mPersonalInfo.getAccount());
        tv_Nick.setText(mPersonalInfo.getNick());
        ll_BackRoot.setOnClickListener(clickListener);

        bt_Ok.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onPreventFastClick(View view) {
                updatePassword();
            }
        });
        // The Done key on the last field submits the same way as the button.
        et_NewAgainPwd.setOnEditorActionListener(editorActionListener);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updatePassword();
            }

            // Returning false leaves the action unconsumed, so the framework's default Done
            // handling still runs after the submit.
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed, so tapping blank space hides
        // the keyboard for the focused field; HIDE_NOT_ALWAYS keeps it up if it was shown
        // explicitly.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            if (manager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.update_pwd_back) {
                finish();
            }
        }
    };

    /**
     * 修改密码
     */
    private void updatePassword() {
        // Clears errors from the previous attempt so only problems found in this pass are shown.
        et_CurPwd.setError(null);
        et_NewPwd.setError(null);
        et_NewAgainPwd.setError(null);

        boolean cancle = false;
        View focusView = null;

        String curPwd = et_CurPwd.getText().toString();
        String newPwd = et_NewPwd.getText().toString();
        String newAgainPwd = et_NewAgainPwd.getText().toString();

        // The checks are independent, so every failing field gets its own error in one pass; an
        // empty confirmation gets the "input again" message, overwriting the mismatch message set
        // here.
        if ((newPwd != null && newAgainPwd != null && !newPwd.equals(newAgainPwd))) {
            et_NewAgainPwd.setError(getString(R.string.more_phone_two_pwd_not_consistent));
            focusView = et_NewAgainPwd;
            cancle = true;
        }
        if (TextUtils.isEmpty(newAgainPwd)) {
            et_NewAgainPwd.setError(getString(R.string.more_phone_input_new_pwd_again));
            focusView = et_NewAgainPwd;
            cancle = true;
        }
        if (TextUtils.isEmpty(newPwd)) {
            et_NewPwd.setError(getString(R.string.more_phone_input_new_pwd));
            focusView = et_NewPwd;
            cancle = true;
        }
        if (TextUtils.isEmpty(curPwd)) {
            et_CurPwd.setError(getString(R.string.more_phone_input_cur_pwd));
            focusView = et_CurPwd;
            cancle = true;
        }


        // Runs even when fields are already flagged; an empty new password fails the pattern too,
        // so it shows this toast alongside its field error.
        if (!isPwdNo(newPwd)) {
            AFNotify.Toast(this, getString(R.string.characters_6_16_case_sensitive), Toast.LENGTH_SHORT);
            cancle = true;
        }

        // The request carries the current and new password plus the login id from UserManager's
        // login info; the outcome arrives in moreView.onUpdatePassword.
        if (!cancle) {
            UpdatePwdParam updatePwdParam = new UpdatePwdParam(curPwd, newPwd, UserManager.getInstance().getLoginInfo().getLoginid());
            mMorePresenter.updatePassword(updatePwdParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early because personal info was missing.
        if (mMorePresenter != null) {
            mMorePresenter.onStop();
        }
    }


    /**
     * Uses matches(), so the whole string must fit passwordPattern, not just a part of it; being
     * static, it needs no activity instance.
     */
    public static boolean isPwdNo(String pwd) {
        return passwordPattern.matcher(pwd).matches();
    }
}
