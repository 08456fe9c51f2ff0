/*
 * Lets the user edit their own profile and save it. init reads a serialized
 * PersonInfoBean.DataBean from the launching Intent and uses it to fill three text fields and a
 * sex label. The sex picker's callback writes its choice straight into that same object. The save
 * click copies the text fields into it and posts the whole object as a form. When the server
 * reply's isSuccess is "true", the activity returns result code 15 and closes; any other reply
 * shows the server's msg. The picker exists only after selectSex has run in init.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.base.BaseEntity;
import com.teltevex.rrt.bean.PersonInfoBean;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.Arrays;

import okhttp3.Response;

/**
 * 个人中心-个人资料
 */

public class UpDatainfoActivity extends BaseActivity {



    /**
     * The generated binding class assigns these view fields in its constructor and sets them back
     * to null in unbind.
     */
    @BindView(R.id.new_public_talk_back)
    RelativeLayout newPublicTalkBack;
    @BindView(R.id.new_public_tv_title)
    TextView newPublicTvTitle;
    @BindView(R.id.new_public_send_talk)
    RelativeLayout newPublicSendTalk;
    @BindView(R.id.et_infonick)
    EditText etInfonick;
    @BindView(R.id.et_inforeal_nick)
    EditText etInforealNick;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.login_sex_text)
    TextView loginSexText;
    //获取个人信息
    private PersonInfoBean.DataBean person_info;
    private String person_type;
    //选择性别
    private OptionsPickerView sexpicker;
    /**
     * The order matters: picker index 0 is the first label and maps to sex code "1", and index 1
     * maps to "0".
     */
    String[] sexCode ={"男","女"};
    @BindView(R.id.infodata_clear)
    ImageView infodataClear;
    @BindView(R.id.new_public_send_talk_text)
    TextView newPublicSendTalkText;

    @Override
    protected void init() {
        newPublicTvTitle.setText("修改信息");
        newPublicSendTalkText.setText("保存");
        //选择性别
        selectSex();

        //获取个人信息
        Intent intent = getIntent();
        // Both extras are dereferenced without checks, so the caller's Intent must carry a
        // non-null person_info extra.
        person_type = intent.getStringExtra("person_type");
        person_info = (PersonInfoBean.DataBean) intent.getExtras().getSerializable("person_info");
        // The mapping is crossed relative to the names: realnickname fills etInfonick, username
        // fills etInforealNick and nickname fills etInfo. The save branch writes them back the
        // same way.
        if (person_info.getRealnickname() != null) {
            etInfonick.setText(person_info.getRealnickname());
        }
        if (person_info.getNickname() != null) {
            etInfo.setText(person_info.getNickname());
        }
        if (person_info.getUsername() != null) {
            etInforealNick.setText(person_info.getUsername());
        }
        // Code "1" shows the first label, "0" shows the second, and any other non-null value shows
        // a single space. A null code leaves whatever text the layout set.
        if (person_info.getSex() != null) {
            if (person_info.getSex().equals("1")) {
                loginSexText.setText("男");
            } else if (person_info.getSex().equals("0")){
                loginSexText.setText("女");
            }else {
                loginSexText.setText(" ");
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_up_datainfo;

    }
    /**
     * All six listed views route here, and the switch dispatches on view id.
     */
    @OnClick({R.id.new_public_send_talk, R.id.new_public_talk_back,R.id.infodata_clear,R.id.rv_info_sex,R.id.infodata_clearnick,R.id.infodata_clear_realnick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_public_send_talk:
                //隐藏键盘
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Using the decor view's window token hides the keyboard whichever field has
                // focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                //保存
                String str_nick = etInfo.getText().toString();
                String str_name = etInfonick.getText().toString();
                String str_username = etInforealNick.getText().toString();
                // Empty fields are checked before length. For example, "a" in one field passes the
                // empty test but fails the minimum of 2. Only when both tests pass are the values
                // copied into person_info and sent.
                if (str_nick.equals("")||str_name.equals("")||str_username.equals("")){
                    showToastMessage("用户名、昵称、姓名为必填项");
                }else{
                    if (str_nick.length()<2||str_name.length()<2||str_username.length()<2){
                        showToastMessage("用户名、昵称、姓名为2-20字符");
                    }else{
                        // person_info is changed before the request, so a rejected save still
                        // leaves the edited values in the in-memory object.
                        person_info.setNickname(str_nick);
                        person_info.setRealnickname(str_name);
                        person_info.setUsername(str_username);
                        UpDateInfo();
                    }
                }
                break;
            case R.id.new_public_talk_back:
                //隐藏键盘
                InputMethodManager imm2= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                finish();
                break;
            case R.id.rv_info_sex://选择性别
                // sexpicker is built by selectSex during init, so this branch depends on init
                // having run.
                sexpicker.show();
                break;
            case R.id.infodata_clearnick:
                etInfonick.setText("");
                break;
            case R.id.infodata_clear_realnick:
                etInforealNick.setText("");
                break;
            case R.id.infodata_clear:
                etInfo.setText("");
                break;
        }
    }
    /**
     * Sends the whole person_info as a form, including any sex code the picker has set. The two
     * false flags are passed through unchanged to BaseActivity.postFormRequest.
     */
    private void UpDateInfo() {
        postFormRequest("http://i.example/ptyhzx-grzx/users/updatePersonal",person_info, false, false, new NetUtils.NetCallBack() {
            @Override
            public void successed(Response response, String json) {
                BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                // isSuccess is compared as a string. On "true", result code 15 is set for the
                // calling activity before finish.
                if (baseEntity.getIsSuccess().equals("true")) {
                    showToastMessage("修改成功！");
                    setResult(15);
                    finish();
                } else {
                    showToastMessage(baseEntity.getMsg());
                }
            }
            @Override
            public void failed(Response response, String json) {
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onDestroy, so the recorded page span runs from start to
        // destruction.
        WdAnalytics.onPageStart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WdAnalytics.onPageEnd("修改信息","rrt.mine.changeUserInfo");
    }
    //选择性别
    private void selectSex(){
        // The builder disables outside-tap dismissal and cyclic scrolling, so the picker closes
        // only through its own controls.
        sexpicker = new OptionsPickerBuilder(UpDatainfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes sexCode, and only the first label is tested. Any other index
                // takes the second branch and stores code "0".
                String code = Arrays.asList(sexCode).get(options1);
                if (code.equals("男")){
                    loginSexText.setText("男");
                    person_info.setSex("1");
                }else{
                    loginSexText.setText("女");
                    person_info.setSex("0");
                }
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) // 设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setCyclic(false,false,false)
                .build();
        // Supplies the same list whose indices the select callback reads back.
        sexpicker.setPicker(Arrays.asList(sexCode));
    }
}
