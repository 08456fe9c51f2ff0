/*
 * Changes the user's password. The user types the new password twice, and a checkbox switches both
 * fields between masked and plain display. The confirm click checks the input locally in a fixed
 * order: new password empty, confirmation empty, either shorter than 6, either longer than 20,
 * then mismatch. The first failing check shows its toast and stops. Only input that passes every
 * check is posted as an UpDatePwdBean. A reply whose isSuccess is "true" toasts and closes the
 * screen; any other reply shows a fixed local message instead of the server's text.
 */
package com.teltevex.rrt.acitvity;

import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.base.BaseEntity;
import com.teltevex.rrt.bean.request.UpDatePwdBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * 个人中心-修改密码
 */

public class UpPwdActivity extends BaseActivity {


    /**
     * The generated binding class assigns these view fields and clears them in unbind.
     */
    @BindView(R.id.new_public_talk_back)
    RelativeLayout new_Public_Talk_Back;
    @BindView(R.id.new_public_tv_title)
    TextView new_Public_Tvtitle;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout new_Public_Send_Talk;
    @BindView(R.id.updatepwdloginnameactivity_pwd_etv)
    EditText updatepwdloginnameactivityPwdEtv;
    @BindView(R.id.edit_passworld_agin)
    EditText editPassworldAgin;
    @BindView(R.id.show_pwd)
    CheckBox showPwd;
    @BindView(R.id.updatepwdloginnameactivity_confirm_btn)
    TextView updatepwdloginnameactivityConfirmBtn;
    /**
     * Kept separate from the CheckBox's own checked state. It starts false (masked) and flips on
     * each click, after the new display mode is applied.
     */
    boolean passwordVisible = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_up_pwd;
    }

    @Override
    protected void init() {
        // The shared header's send button and title are hidden on this screen, leaving only the
        // back control.
        new_Public_Send_Talk.setVisibility(View.GONE);
        new_Public_Tvtitle.setVisibility(View.GONE);
        // Both fields are set to the default typeface so their text keeps that face in both masked
        // and shown modes.
        updatepwdloginnameactivityPwdEtv.setTypeface(Typeface.DEFAULT);
        editPassworldAgin.setTypeface(Typeface.DEFAULT);
    }

    @OnClick({R.id.show_pwd, R.id.updatepwdloginnameactivity_confirm_btn, R.id.new_public_talk_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_pwd:
                // Example: the first click, with the flag false, sets
                // HideReturnsTransformationMethod on both fields so the text shows, and the flag
                // becomes true. The next click restores masking.
                if (!passwordVisible) {
                    //显示密码
                    updatepwdloginnameactivityPwdEtv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassworldAgin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏转回密码
                    updatepwdloginnameactivityPwdEtv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editPassworldAgin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is placed back at
                // the end of each field.
                editPassworldAgin.setSelection(editPassworldAgin.getText().length());
                updatepwdloginnameactivityPwdEtv.setSelection(updatepwdloginnameactivityPwdEtv.getText().length());
                passwordVisible = !passwordVisible;
                // postInvalidate queues a redraw so the new display mode appears.
                updatepwdloginnameactivityPwdEtv.postInvalidate();
                editPassworldAgin.postInvalidate();
                break;
            case R.id.updatepwdloginnameactivity_confirm_btn:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                String password = updatepwdloginnameactivityPwdEtv.getText().toString();//第一个框

                String passworld_agin = editPassworldAgin.getText().toString();//第二个框

                if (password.isEmpty()) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
                } else {
                    if (passworld_agin.isEmpty()) {
                        Toast.makeText(this, "请输入确认密码", Toast.LENGTH_LONG).show();
                    } else {
                        // Example: "abc" fails here with the minimum-length toast. A pair of
                        // 21-character values passes this check and fails the next one. Two equal
                        // values of 6 to 20 characters reach the request.
                        if (password.length() >= 6 && passworld_agin.length() >= 6) {
                            if (password.length() <= 20 && passworld_agin.length() <= 20) {
                                if (password.equals(passworld_agin)) {

                                    // The request carries both the new password and its
                                    // confirmation.
                                    UpDatePwdBean upDatePwdBean = new UpDatePwdBean(password, passworld_agin);
                                    postFormRequest("http://i.example/ptyhzx-grzx/security/updatePasswd", upDatePwdBean, false, false, new NetUtils.NetCallBack() {
                                        @Override
                                        public void successed(Response response, String json) {
                                            BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                                            if (baseEntity.getIsSuccess().equals("true")) {
                                                showToastMessage("修改成功！");
                                                finish();
                                            } else {
                                                // Any isSuccess other than "true" leads to this
                                                // fixed message rather than the server's msg.
                                                showToastMessage("密码必须包含数字丶小写字母和大写字母，长度6-20位");
                                            }
                                        }

                                        @Override
                                        public void failed(Response response, String json) {
                                        }
                                    });
                                } else {
                                    Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(this, "密码长度为6-20位", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(this, "密码长度至少6位", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.new_public_talk_back: //返回
                //隐藏键盘
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
        }
    }

    /**
     * 判断是否含有特殊符号
     */
    private Boolean compileExChar(String str) {
        // The class holds ASCII and full-width punctuation. find() succeeds on the first match
        // anywhere, so one such character is enough: "abc!" gives true and "abc" gives false.
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(str);
        return m.find();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onDestroy to bracket this page for analytics.
        WdAnalytics.onPageStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WdAnalytics.onPageEnd("修改密码","rrt.mine.changePassworod");
    }
}
