/*
 * Runs the login screen: it either restores a saved session and goes straight to MainActivity, or
 * reads a user name and password and passes them to LoginPresenter. The presenter answers through
 * the loginView callbacks. These store the login id, the chosen identity and the user id in
 * SharedPreferencesHelper and SPStore. They then open MainActivity or SelectPersonActivity,
 * depending on which identity codes "Select_type_list" holds. The codes are "01" teacher, "03"
 * parent and "05" researcher, as the labels in initSelectPerson show. ButterKnife must bind the
 * views before init fills them, and the shared progressbar dialog stays visible while a presenter
 * request is pending.
 */
package com.teltevex.rrt.acitvity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;

import com.teltevex.rrt.MainActivity;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.SelectPersonAdapter;
import com.teltevex.rrt.bean.SelectIdentity;
import com.teltevex.rrt.util.ActivityController;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.ProgressDialog;
import com.teltevex.wdanalytics.WdAnalytics;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.pass_show_hide)
    ImageView passShowHide;
    @BindView(R.id.login_button)
    Button loginButton;

    private LoginPresenter mLoginPresenter;
    private SharedPreferencesHelper instance;
    private SelectPersonAdapter selectPersonAdapter;
    /**
     * dialog holds the identity picker built by SelectDialogData; progressbar is the busy
     * indicator created once in init and shown or dismissed by the click handler and the
     * callbacks.
     */
    private Dialog dialog, progressbar;
    private  Unbinder bind;
    /**
     * False means the password is masked; each pass_show_hide tap flips it.
     */
    boolean passwordVisible = false;
    /**
     * Written by the identity picker (1 for teacher, 0 for parent) and read by msgSuccess when the
     * stored userType is not 01, 03 or 05; the default 0 makes that case fall to parent.
     */
    int sfMsg = 0;//教师和家长同一个手机登录的信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches behave the same: every device is locked to portrait except on API level 26
        // (Android O), where the requested orientation is left unset.
        if (Build.BRAND.equals("samsung")) {//是否为三星手机
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(R.layout.activity_login);
        ActivityController.addActivity(this);
        // Keeps the screen awake and hides the status bar while logging in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before init, because init writes the saved name into etName.
        bind = ButterKnife.bind(this);
        //加载mvp
        init();


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts page timing; onDestroy and each path that leaves for another screen report the
        // matching page end.
        WdAnalytics.onPageStart();//统计登录
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
          WdAnalytics.onPageEnd("登录","rrt.login.login");
    }

    private void init() {
        // Created before the auto-login branch below, which calls dismiss on it.
        progressbar = ProgressDialog.getToast().getProgressbar(LoginActivity.this);
        initLoginPresenter();
        instance = SharedPreferencesHelper.getInstance();
        //获取之前保存的账户数据
         String loginName = (String) instance.getData("rrt_login_name","");
        etName.setText(loginName);
        Boolean isLogin=(Boolean) instance.getData("IsLogin", false);
        String selectList = SPStore.getString(LoginActivity.this, "Select_type_list");

        // A missing or empty identity list means no earlier login produced one, so the screen
        // stays up for manual entry.
        if (selectList == null || selectList.equals("")) {


        }else{
            //已登录,直接跳过界面
            if(isLogin){
                // The dialog was never shown here; dismiss is harmless and keeps the dialog state
                // consistent before leaving.
                progressbar.dismiss();
                String sessionId = (String) instance.getData("rrt_login_session", "");
                String authticket = (String) instance.getData("X-Auth-Ticket", "");
                // Puts the saved ticket and session id back into SPStore under the header-style
                // keys before MainActivity opens.
                SPStore.putString(LoginActivity.this, "X-Auth-Ticket", authticket);
                SPStore.putString(LoginActivity.this, "X-Auth-Token", sessionId);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // Removes the login screen from the back stack, so Back from MainActivity does not
                // return here.
                finish();

            }

        }

    }

    //初始化mvp并绑定mlogin视图
    private void initLoginPresenter() {
        // loginView is a field initializer, so it already exists when attachView runs inside
        // onCreate.
        mLoginPresenter = new LoginPresenter(LoginActivity.this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(loginView);
    }


    @OnClick({R.id.img_clear, R.id.login_button, R.id.pass_show_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                etName.setText("");
                break;
            case R.id.login_button:
                String userId = etName.getText().toString();
                String loginPassword = etPassword.getText().toString();
                //记录帐号 密码
                instance.saveData("rrt_login_name",userId);
                instance.saveData("rrt_login_pass",loginPassword);
                if (userId.equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入用户名/账号/手机号/邮箱", Toast.LENGTH_LONG).show();

                  } else if (loginPassword.equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    } else {
                     // The outcome arrives through one of the loginView callbacks, which dismiss
                     // or re-show progressbar.
                     mLoginPresenter.login(userId, loginPassword);
                    progressbar.show();
                        WdAnalytics.setAnalyticEvent(LoginActivity.this, "登录", "rrt.common.login", false, null);
                     }
                break;
            case R.id.pass_show_hide:
                // HideReturnsTransformationMethod shows the text in plain form, and
                // PasswordTransformationMethod masks it again; the icon swaps to match.
                if(!passwordVisible){
                    passShowHide.setImageResource(R.drawable.show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    passShowHide.setImageResource(R.drawable.hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible=!passwordVisible;
                // Forces a redraw so the new transformation takes effect at once.
                etPassword.postInvalidate();
                break;
        }

    }


    private LoginView loginView = new LoginView() {

        @Override
        public void locationError(String msg) {
            // Ends the spinner and shows the presenter's message as a long toast.
            progressbar.dismiss();
            Toast.makeText(LoginActivity.this, msg,
                    Toast.LENGTH_LONG).show();
        }

        @Override//选择老师进行登录api回调会在这个方法
        public void loginTeaceher(String id, String loginPassword, String type) {
            // Keeps the spinner up while the teacher info request runs; the stored Loginid is the
            // id the presenter passed in.
            progressbar.show();
            instance.saveData("Loginid", id);
            //获取老师的信息
            mLoginPresenter.getTeacherInfo(id);
        }

        @Override//选择家长进行登录api回调会在这个方法
        public void loginParent(String id, String loginPassword, String type) {
            progressbar.show();
            instance.saveData("Loginid", id);
            // Logs the parent login id at debug level.
            Log.d("loginid2222",id);
            //获取家长的信息
            mLoginPresenter.getParentInfo(id);//获取家长的信息
        }

        @Override//选择学生进行登录api回调会在这个方法
        public void loginStudent(String id, String loginPassword, String type) {
            instance.saveData("Loginid", id);
            // Setting IsLogin to true lets init skip this screen next time, provided
            // Select_type_list is also non-empty.
            instance.saveData("IsLogin",true);
            progressbar.dismiss();
            // Whatever identity an earlier choice left in SPStore, possibly an empty string.
            String sfIdentity = SPStore.getString(LoginActivity.this, "userType");
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("Select_UserType", sfIdentity);

            WdAnalytics.onPageEnd("登录","rrt.login.login");
            startActivity(intent);
            finish();
        }

        @Override//api回调会在这个方法
        public void login( String id, String loginPassword, String type) {
            //登录信息保存用于保存用户id
            instance.saveData("Loginid", id);
            // Resets Login_msg to empty for this login.
            instance.saveData("Login_msg","");
            progressbar.dismiss();
            //登录选择人的弹框
            Intent intent = new Intent(LoginActivity.this, SelectPersonActivity.class);
            intent.putExtra("Select_UserType", type);
            // contains is a substring test, so for "01,03" the first branch matches and
            // SelectPersonActivity opens; for "01" alone, userType becomes "01" and MainActivity
            // opens.
            String userSelectType = SPStore.getString(LoginActivity.this, "Select_type_list");
            if (userSelectType.contains("01") && userSelectType.contains("03")) {
                toSelectActivity(intent);
            } else if (userSelectType.contains("01") && userSelectType.contains("05")) {
                toSelectActivity(intent);
            } else if (userSelectType.contains("03") && userSelectType.contains("05")) {
                toSelectActivity(intent);
            } else if (userSelectType.contains("01")) {
                SPStore.putString(LoginActivity.this, "userType", "01");
                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
            } else if (userSelectType.contains("03")) {
                SPStore.putString(LoginActivity.this, "userType", "03");
                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
            } else if (userSelectType.equals("05")) {
                SPStore.putString(LoginActivity.this, "userType", "05");
                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
            } else {
                SPStore.putString(LoginActivity.this, "userType", type);
                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
            }
        }

        @Override//登录失败的回调
        public void onError(int code) {
            progressbar.dismiss();
            // Code 4 gets a network toast; any other code shows a non-cancelable failure dialog
            // that closes only through its bt_sure button.
            if (code == 4) {
                Toast.makeText(LoginActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
            } else {
                final Dialog dialog = new Dialog(LoginActivity.this, R.style.fail_dialog);
                dialog.setContentView(R.layout.loginfail_layout);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setWindowAnimations(R.style.dialogPopupWindowAnim);
                RelativeLayout bt_sure = (RelativeLayout) dialog.findViewById(R.id.bt_sure);
                dialog.show();
                bt_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
            }
        }

        @Override
        public void msgSuccess(InfoBase mInfo, String loginId, String loginPassword) {
            progressbar.dismiss();
            String sfIdentity = SPStore.getString(LoginActivity.this, "userType");//选取身份后存入的身份
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // The extra is captured before the else branch below writes a new userType, so in that
            // branch MainActivity receives the earlier value in the extra while SPStore holds the
            // new one.
            intent.putExtra("Select_UserType", sfIdentity);
            progressbar.dismiss();
            // For "05" no User_id is stored; only teacher and parent store their personal id.
            if (sfIdentity.equals("01") || sfIdentity.equals("03") || sfIdentity.equals("05")) {
                if (sfIdentity.equals("01")) {
                    String teacherProId = mInfo.getTeacherInfo().getPersonalInfo().getTeacherID();
                    instance.saveData("User_id", teacherProId);
                } else if (sfIdentity.equals("03")) {
                    String parentProId = mInfo.getParentInfo().getPersonalInfo().getParentID();
                    instance.saveData("User_id", parentProId);
                }
                startActivity(intent);
                finish();
            } else {
                // sfMsg 0 stores the parent id, 1 the teacher id, and any other value stores "05"
                // with no User_id.
                if (sfMsg == 0) {
                    SPStore.putString(LoginActivity.this, "userType", "03");
                    String parentProId = mInfo.getParentInfo().getPersonalInfo().getParentID();
                    instance.saveData("User_id", parentProId);

                } else if (sfMsg == 1) {
                    SPStore.putString(LoginActivity.this, "userType", "01");
                    String teacherProId = mInfo.getTeacherInfo().getPersonalInfo().getTeacherID();
                    instance.saveData("User_id", teacherProId);

                } else {
                    SPStore.putString(LoginActivity.this, "userType", "05");
                }
                startActivity(intent);
                finish();
            }
        }
    };


    private void initSelectPerson(RecyclerView recyclerView, String typeList, String loginId,String mloginPassword) {
        // Example: "01,03,05" yields teacher, parent and researcher rows in that order; tokens
        // other than these three codes are skipped.
        String[] str = typeList.split(",");
        List<SelectIdentity> list = new ArrayList<>();
        list.clear();
        for (String aStr : str) {
            switch (aStr) {
                case "01":
                    //老师
                    list.add(new SelectIdentity(R.drawable.teacher,
                            "老师", "01",loginId,mloginPassword));
                    break;
                case "03":
                    //家长
                    list.add(new SelectIdentity(R.drawable.parent,
                            "家长", "03",loginId,mloginPassword));
                    break;
                case "05":
                    //教研员
                    list.add(new SelectIdentity(R.drawable.leader,
                            "教研员", "05",loginId,mloginPassword));
                    break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectPersonAdapter = new SelectPersonAdapter(R.layout.select_person_layout, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Receives -1 when the list is empty.
        selectPersonAdapter.setLastPosition(list.size() - 1);
        recyclerView.setAdapter(selectPersonAdapter);
        // Compares each row with the whole list string, so a row is preselected only when typeList
        // holds a single code; "03" preselects the parent row, while "01,03" preselects nothing.
        for(int i=0;i<list.size();i++){
            if(list.get(i).getUser_Type().equals(typeList)){
                selectPersonAdapter.clickItemPosition(i);
            }
        }

        selectPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The row's SelectIdentity carries its code and the login id stored when the list
                // was built.
                SelectIdentity dataBean = (SelectIdentity) adapter1.getData().get(position);
                String userType = dataBean.getUser_Type();
                // Highlights the tapped row before routing, so the new selection shows even when
                // the screen is about to close.
                selectPersonAdapter.clickItemPosition(position);
                switch (view.getId()) {


                    // Only bt_teacher routes; taps on other child views just move the highlight.
                    case R.id.bt_teacher:
                        switch (userType) {
                           case "01":
                        //老师
                        sfMsg = 1;
                        mLoginPresenter.getTeacherInfo(dataBean.getLoginID());
                        break;
                    case "03":
                        //家长
                        sfMsg = 0;
                        mLoginPresenter.getParentInfo(dataBean.getLoginID());
                        break;
                            // The researcher needs no info request, so userType is stored and
                            // MainActivity opens immediately.
                            case "05":
                                //教研员
                                SPStore.putString(LoginActivity.this, "userType", "05");
                                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                                WdAnalytics.onPageEnd("登录","rrt.login.login");
                                startActivity(intent2);
                                finish();
                                break;
                        }
                        break;

                }
                // Redraws all rows so the highlight change is visible.
                selectPersonAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds a full-screen, non-cancelable picker that lists the identities from Select_type_list.
     */
    private void SelectDialogData(String id,String loginPassword) {
        String selectList = SPStore.getString(LoginActivity.this, "Select_type_list");
        dialog = new Dialog(LoginActivity.this, R.style.select_type_dialog);
        View dialogView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.selecttype_layout, null);

        Display display = getWindowManager().getDefaultDisplay();

        // The dialog is sized to the whole default display through the layout params below.
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.setCancelable(false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //设置显示动画
        dialog.getWindow().setWindowAnimations(R.style.dialogPopupWindowAnim);

        dialog.setContentView(dialogView, layoutParams);
        dialog.show();
        RelativeLayout bt_cancle = (RelativeLayout) dialogView.findViewById(R.id.login_select_back);

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_login_select_person);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back control only closes the picker; the login screen stays open.
                dialog.dismiss();

            }
        });
        initSelectPerson(recyclerView, selectList,id,loginPassword);
    }


    /**
     * 点击空白处关闭软键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) that is 300 wide and 50 high spans x
        // 100 to 400 and y 200 to 250. A touch at (50, 220) is outside, so the method returns true
        // and the keyboard hides. Focus on a non-EditText view or none returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // Skipped when the focused view has no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 点击屏幕外部隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, and super is always called, so the touch
        // still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in toSelectActivity; when the started screen returns
        // result 100, the login screen closes too.
        if (requestCode == 100 && resultCode == 100) {
            LoginActivity.this.finish();
        }
    }

    private void toSelectActivity(Intent intent) {
        // Adds the "type" extra set to 1, ends page timing, launches for a result and then drops
        // the spinner.
        intent.putExtra("type", 1);
       WdAnalytics.onPageEnd("登录","rrt.login.login");
        startActivityForResult(intent, 100);
        progressbar.dismiss();
    }
}
