/*
 * Single-field profile editor that receives the current value, a gender flag and a request code in
 * a "data" bundle. The request code picks the title, a tag that becomes the field name sent to the
 * server, a length limit and an input type. In gender mode a radio group is shown and its choice
 * is sent as "1" or "2". Otherwise an EditText is shown, with a watcher that rejects
 * multi-character inserts containing emoji and, for the signature, a remaining-character counter.
 * Done validates the input, calls MorePresenter.updatePersonalInfo, and on success returns the new
 * value as the "infoName" extra with RESULT_OK.
 */
package cn.ixdevo.more.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.more.R;
import cn.ixdevo.more.service.presenter.MorePresenter;
import cn.ixdevo.more.service.view.MoreView;
import cn.ixdevo.more.utils.CheckUtil;
import cn.ixdevo.uibase.customwidget.PreventFastClickListener;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更多资料编辑
 */
public class UpdateInfoActivity extends MoreBaseActivity {
    private final String TAG = UpdateInfoActivity.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    private LinearLayout ll_BackRoot;
    private TextView tv_BarName;
    private TextView tv_BarDone;
    private TextView tv_SurplusChar;
    private EditText et_InfoName;
    private RadioGroup rg_GenderRoot;// 性别RadioGroup根布局
    /**
     * The default -1 matches no case in setBarName, so then no title, tag or filter is set.
     */
    private int reqCode=-1;
    private String infoName;// 资料之前信息名称
    /**
     * Set only after validation passes, just before the request, so the success callback can
     * return it.
     */
    private String newInfoName;// 修改后名称
    private boolean isGender;// 是否编辑性别
    private InputMethodManager inputManager;// 输入法管理器
    /**
     * Limit for the signature field and base of its counter: 37 typed characters show 63.
     */
    private int maxLength = 100;
    private MorePresenter mMorePresenter;//逻辑层接口

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_update_info);

        //获取跳转意图传递的值
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            infoName = bundle.getString("infoName","");
            isGender = bundle.getBoolean("isGender",false);
            reqCode = bundle.getInt("reqCode",-1);
        }
        // initView runs before the presenter is attached; the presenter is only used once Done is
        // tapped.
        initView();
        initMorePresenter();
    }

    private void initMorePresenter() {
        mMorePresenter = new MorePresenter(this);
        mMorePresenter.onCreate();
        mMorePresenter.attachView(moreView);
    }

    private void initView() {
        ll_BackRoot = (LinearLayout) findViewById(R.id.update_info_back);
        tv_BarName = (TextView) findViewById(R.id.update_info_bar_name);
        tv_BarDone = (TextView) findViewById(R.id.update_info_bar_done);
        tv_SurplusChar = (TextView) findViewById(R.id.update_info_surplus_char);
        et_InfoName = (EditText) findViewById(R.id.update_info_name);
        rg_GenderRoot = (RadioGroup) findViewById(R.id.update_info_gender_root);

        // 设置TitleBar名称、EditText显示
        setBarName();
        // setBarName has already run at this point, so any length filter it set also truncates the
        // original value passed to setText below, and the counter visibility is known.
        if (isGender) {// 性别
            et_InfoName.setVisibility(View.GONE);
            rg_GenderRoot.setVisibility(View.VISIBLE);
            // Compared with the localized woman label; any other value, including an empty one,
            // selects man.
            if (infoName.equals(getString(R.string.more_gender_woman))) {
                rg_GenderRoot.check(R.id.update_info_gender_woman);
            } else {
                rg_GenderRoot.check(R.id.update_info_gender_man);
            }
        } else {// nc\dzyx\yddh
            et_InfoName.setVisibility(View.VISIBLE);
            rg_GenderRoot.setVisibility(View.GONE);

            et_InfoName.setText(infoName); // 初始化为原资料信息
            // The counter is only visible when setBarName handled request code 1001, so other
            // fields skip it.
            if (tv_SurplusChar.getVisibility() == View.VISIBLE) {
                tv_SurplusChar.setText(String.valueOf(maxLength - et_InfoName.getText().toString().length()));
            }
            et_InfoName.setSelection(et_InfoName.getText().length()); //光标放到文字末尾处
            et_InfoName.setFocusable(true);
            et_InfoName.setFocusableInTouchMode(true);
            et_InfoName.requestFocus();
            et_InfoName.addTextChangedListener(textWatcher);

            // 自动弹出键盘
            final Timer timer = new Timer();
            // The 300 ms delay lets the focused EditText settle before the keyboard is requested.
            // The task runs on the Timer's thread.
            // inputManager is assigned only here, so it stays null in gender mode.
            timer.schedule(new TimerTask() {
                public void run() {
                    inputManager = (InputMethodManager) et_InfoName.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_InfoName, InputMethodManager.SHOW_FORCED);
                    // The task runs once, so cancelling the timer afterwards ends its thread.
                    timer.cancel();
                }
            }, 300);
        }

        ll_BackRoot.setOnClickListener(clickListener);
        tv_BarDone.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onPreventFastClick(View view) {
                checkUpdateInfo();// 验证并发送请求
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.update_info_back) {
                // Null in gender mode, and also if back is tapped before the 300 ms task has run.
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
            }
        }
    };

    /**
     * Presenter callbacks: every error code gets the same generic toast, and password updates are
     * ignored on this screen.
     */
    private MoreView moreView = new MoreView() {
        @Override
        public void onError(int errorCode) {
            AFNotify.Toast(UpdateInfoActivity.this,UpdateInfoActivity.this.getString(R.string.more_phone_data_req_fail),Toast.LENGTH_SHORT);
        }

        @Override
        public void onUpdatePersonInfo(boolean isSuccess) {
            // Only success closes the screen; a failure keeps the user's input so it can be
            // retried.
            if (isSuccess) {
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(tv_BarDone.getWindowToken(), 0);
                }
                finishWithResult();// 修改成功，结束UpdateActivity并返回bundle

            } else {
                AFNotify.Toast(UpdateInfoActivity.this,getString(R.string.more_phone_modify_fail),Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onUpdatePassword(boolean isSuccess) {
        }
    };

    private void setBarName() {
        // Maps request code to title, tag and limits. For example, 1003 gets tag "yddh", an
        // 11-character limit and a number keyboard. 1002 (gender) sets no filter because the text
        // field is hidden.
        switch (reqCode) {
            case 1002:
                tv_BarName.setText(R.string.more_gender);
                tv_BarName.setTag("xb");
                break;
            case 1000:
                tv_BarName.setText(R.string.more_nick_no_c);
                tv_BarName.setTag("nc");
                InputFilter[] nickFilter = {new InputFilter.LengthFilter(10)};
                et_InfoName.setFilters(nickFilter);
                break;
            case 1007:
                tv_BarName.setText(R.string.more_user_name);
                tv_BarName.setTag("yhm");
                InputFilter[] nicknameFilter = {new InputFilter.LengthFilter(10)};
                et_InfoName.setFilters(nicknameFilter);
                break;
            case 1003:
                tv_BarName.setText(R.string.more_mobile_phone);
                tv_BarName.setTag("yddh");
                InputFilter[] phoneFilter = {new InputFilter.LengthFilter(11)};
                et_InfoName.setFilters(phoneFilter);
                et_InfoName.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1004:
                tv_BarName.setText(R.string.more_email);
                tv_BarName.setTag("dzyx");
                InputFilter[] emailFilter = {new InputFilter.LengthFilter(30)};
                et_InfoName.setFilters(emailFilter);
                et_InfoName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 1001:
                tv_BarName.setText(R.string.more_personalized_signature);
                tv_BarName.setTag("gxqm");
                InputFilter[] signatureFilter = {new InputFilter.LengthFilter(maxLength)};
                et_InfoName.setFilters(signatureFilter);
                tv_SurplusChar.setVisibility(View.VISIBLE);
                et_InfoName.setMinLines(5);
                break;
            default:
        }
    }

    /**
     * Shared between the watcher callbacks: inputAfterText is the text before the current edit,
     * and resetText marks the edit caused by restoring it.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // setText below re-enters this watcher synchronously; the flag makes that nested
                // call skip the check and then clears itself.
                if (resetText) {
                    resetText = false;
                } else if (count >= 2) {//表情符号的字符长度最小为2
                    CharSequence input = s.subSequence(start, start + count);
                    if (CheckUtil.containsEmoji(input.toString())) {
                        resetText = true;
                        //是表情符号就将其删除
                        Toast.makeText(UpdateInfoActivity.this, R.string.more_not_support_expression, Toast.LENGTH_SHORT).show();
                        // Restores the whole text from before the edit, so every character of the
                        // insert is dropped, not only the emoji, and the cursor is moved to the
                        // end.
                        et_InfoName.setText(inputAfterText);
                        CharSequence text = et_InfoName.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only printed, and the counter below is still updated.
                e.printStackTrace();
            }
            if (tv_SurplusChar.getVisibility() == View.VISIBLE) {
                tv_SurplusChar.setText(String.valueOf(maxLength - s.toString().length()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped during a reset so the snapshot keeps the text from before the rejected
            // insert.
            if (!resetText) {
                cursorPos = et_InfoName.getSelectionEnd();
                inputAfterText = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void checkUpdateInfo() {
        // 获取输入数据
        String input = "";
        if (isGender) {// 获取性别
            // The checked button's label is read; the man label maps to "1" and any other
            // non-empty label maps to "2".
            RadioButton selectedRadioButton = (RadioButton)
                    findViewById(rg_GenderRoot.getCheckedRadioButtonId());
            if (selectedRadioButton != null) {
                input = selectedRadioButton.getText().toString();
            }
            if (!TextUtils.isEmpty(input)) {
                input = input.equals(getString(R.string.more_gender_man)) ? "1" : "2";
            }
        } else {// 获取资料名称
            input = et_InfoName.getText().toString().trim();
        }

        // The error is set on the text field, including in gender mode, where that field is
        // hidden.
        if (TextUtils.isEmpty(input)) {
            et_InfoName.setError(getString(R.string.more_enter_content));

        } else if (CheckUtil.checkInput(reqCode,input)) {// 验证格式
            // 昵称、用户名单独验证
            if (reqCode == 1000 || reqCode == 1007) {
                // Nickname and username must also be 2 to 20 characters long and must not fail
                // isNumberFirst; for example, "a" is rejected. Their 10-character filter already
                // keeps typed input below the upper bound.
                if (input.length() < 2 || input.length() > 20 || CheckUtil.isNumberFirst(input)) {
                    et_InfoName.setError(getString(R.string.more_phone_only_input_2_20_string));
                    return;
                }
            }
            newInfoName = input; // 修改后名称
            updatePersonalInfo(input);

        } else {// 格式不正确
            et_InfoName.setError(getString(R.string.more_content_format_not_match));
        }
    }

    // 修改成功，结束UpdateActivity并返回bundle
    private void finishWithResult() {
        Intent data = new Intent();
        // In gender mode this is "1" or "2", not the displayed label.
        data.putExtra("infoName", newInfoName);
        // Activity finished, return the data
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 修改账户信息
     */
    private void updatePersonalInfo(String input) {

        // The tag set in setBarName is the field name sent with the new value.
        String field = tv_BarName.getTag().toString();
        mMorePresenter.updatePersonalInfo(field,input);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onDestroy runs before initMorePresenter; onStop releases the presenter
        // along with the activity.
        if (mMorePresenter != null) {
            mMorePresenter.onStop();
        }
    }
}
