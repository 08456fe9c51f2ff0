/*
 * Lets a user with several identities choose which one to continue as. The choices come from the
 * comma-separated "Select_type_list" preference, and the entry matching the stored "userType" is
 * preselected. Choosing code 01 or 03 asks LoginPresenter for teacher or parent info. The
 * loginView callback then stores the user id and type, sets the result code and opens
 * MainActivity. Code 05 does this at once without a request. sfMsg carries which info was asked
 * for from the click to msgSuccess.
 */
package com.teltevex.rrt.acitvity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;

import com.teltevex.rrt.MainActivity;
import com.teltevex.rrt.R;
import com.teltevex.rrt.adapter.SelectPersonAdapter;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.bean.SelectIdentity;
import com.teltevex.rrt.util.immersion.ImmersionBar;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonActivity extends BaseActivity {

    @BindView(R.id.rv_select_person)
    RecyclerView rv_Select_Person;
    @BindView(R.id.close_select)
    ImageView close_Select;

    private List<SelectIdentity> list;
    private SelectPersonAdapter selectPersonAdapter;
    private String select_type_list;
    private String userType;
    /**
     * 1 when teacher info was requested, 0 for parent info. msgSuccess reads it to choose which
     * part of InfoBase to use.
     */
    int sfMsg = 0;
    private String user_type;
    private SharedPreferencesHelper instance;
    private Dialog progressbar;
    private LoginPresenter loginPresenter;

    /**
     * Intent extra key for srcType. A missing extra gives 1, which leads to result code 100; any
     * other value leads to 20.
     */
    public static final String SRC_TYPE  = "type";


    /**
     * 来源类型，决定返回的结果码（1 返回 100，其他返回 20）
     */
    private int srcType =  1;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, laid out to respect the system windows.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)  //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色
                .fitsSystemWindows(true)
                .statusBarColor("#FFFFFF");
        mImmersionBar.init();
    }

    @Override
    protected void init() {

        srcType  = getIntent().getIntExtra(SRC_TYPE,1);
        instance = SharedPreferencesHelper.getInstance();
        progressbar = ProgressDialog.getToast().getProgressbar(this);
        // The presenter must exist before any list click, because the click handler calls it
        // straight away.
        initLoginPresenter();
        // Every identity entry gets the same stored login id and message. Only the type code
        // differs.
        String Login_id = (String) instance.getData("Loginid", "");
        String Login_msg = (String) instance.getData("Login_msg", "");

        user_type = SPStore.getString(this, "Select_type_list");
        select_type_list = SPStore.getString(this, "Select_type_list");
        userType = SPStore.getString(this, "userType");

        // For example, "01,03" yields a teacher entry and a parent entry. Codes other than 01, 03
        // and 05 add nothing.
        String[] select_list = select_type_list.split(",");
        list = new ArrayList<>();
        list.clear();
        for(String user_Type : select_list){
           switch (user_Type){
               case "01":
                   list.add(new SelectIdentity(R.drawable.teacher,"老师","01",Login_id,Login_msg));
                   break;
               case "03":
                   list.add(new SelectIdentity(R.drawable.parent,"家长","03",Login_id,Login_msg));
                   break;
               case "05":
                   list.add(new SelectIdentity(R.drawable.leader,"教研员","05",Login_id,Login_msg));
                   break;
           }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

       selectPersonAdapter = new SelectPersonAdapter(R.layout.select_person_layout, list);
        rv_Select_Person.setLayoutManager(layoutManager);
        // 最后一个
        selectPersonAdapter.setLastPosition(list.size()-1);
        rv_Select_Person.setAdapter(selectPersonAdapter);
        // Highlights the entry whose code equals the currently stored userType. No entry is
        // highlighted if none match.
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getUser_Type().equals(userType)){
                selectPersonAdapter.clickItemPosition(i);
            }
        }

        selectPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vId = view.getId();
                SelectIdentity selectIdentity = (SelectIdentity) adapter.getData().get(position);
                String user_type = selectIdentity.getUser_Type();


                // The highlight moves to the tapped entry before any request is sent.
                // notifyDataSetChanged at the end redraws it.
                selectPersonAdapter.clickItemPosition(position);

                // Only taps on the bt_teacher child view act; other child clicks just move the
                // highlight.
                switch (vId){
                    case R.id.bt_teacher:
                        switch (user_type){
                            case "01":
                                // sfMsg is set before the request because msgSuccess uses it to
                                // read the reply.
                                sfMsg = 1;
                                loginPresenter.getTeacherInfo(selectIdentity.getLoginID());
                                break;
                            case "03":
                                sfMsg = 0;
                                loginPresenter.getParentInfo(selectIdentity.getLoginID());
                                break;
                            case "05":
                                // Code 05 needs no info request: userType is stored, the result
                                // code is set from srcType, and MainActivity opens.
                                Intent intent = new Intent(SelectPersonActivity.this, MainActivity.class);
                                SPStore.putString(SelectPersonActivity.this,"userType","05");
                                if(srcType == 1){
                                    setResult(100);
                                }else {
                                    setResult(20);
                                }
                                startActivity(intent);
                                finish();
                                break;
                        }
                        break;
                }
                selectPersonAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 初始化LoginPresenter
     */
    private void initLoginPresenter() {
        // The presenter is created, started and given loginView, whose replies drive the rest of
        // the flow.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onCreate();
        loginPresenter.attachView(loginView);
    }

    /**
     * 登录结果
     */
    private LoginView loginView = new LoginView() {
        @Override
        public void login(String s, String s1, String s2) {
        }

        @Override
        public void loginTeaceher(String s, String Login_id, String Login_Msg) {
            // After this login reply, the id is saved and teacher info is requested. msgSuccess
            // then finishes the flow.
            progressbar.show();
            instance.saveData("Loginid",s);
            loginPresenter.getTeacherInfo(s);
        }

        @Override
        public void loginParent(String s, String Login_id, String Login_Msg) {
            progressbar.show();
            instance.saveData("Loginid",s);
            loginPresenter.getParentInfo(s);
        }

        @Override
        public void loginStudent(String s, String s1, String s2) {
            progressbar.dismiss();

        }

        @Override
        public void msgSuccess(InfoBase info, String s, String s2) {
            progressbar.dismiss();
            instance.saveData("IsLogin",true);
            Intent intent = new Intent(SelectPersonActivity.this, MainActivity.class);
            // Saves the userType read in init, that is, the value from before this choice.
            instance.saveData("Select_List",userType);
            if(sfMsg ==0){
                SPStore.putString(SelectPersonActivity.this,"userType","03");
                String parentID = info.getParentInfo().getPersonalInfo().getParentID();
                instance.saveData("User_id",parentID);
            }else {
                SPStore.putString(SelectPersonActivity.this,"userType","01");
                String teacherID = info.getTeacherInfo().getPersonalInfo().getTeacherID();
                instance.saveData("User_id",teacherID);
            }
            // Same rule as the 05 path: srcType 1 gives result 100, and any other value gives 20.
            if(srcType != 1){
                setResult(20);
            }else {

                setResult(100);
            }

            startActivity(intent);
            finish();


        }

        @Override
        public void onError(int i) {
            progressbar.dismiss();
            // Error code 4 shows a network hint; any other code only closes the progress dialog.
            if (i == 4) {
                showToastMessage("请检查网络");
            }
        }

        @Override
        public void locationError(String s) {
        }

    };

    @OnClick(R.id.close_select)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_person;
    }
}
