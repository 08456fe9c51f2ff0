/*
 * Builds the home screen, whose cards, app shortcuts and role selector depend on a role code saved
 * in SPStore under "userType" ("01" teacher, "02" student, "03" parent, "04" academic
 * administrator, "05" teaching researcher, as the welcome text maps them). init reads stored login
 * data, wires the adapters and popups, then runs refreshPersonInfo and isShowOrHide, which choose
 * the visible cards and start the network requests that fill each RecyclerView and set its
 * PageStatus. Picking a role in the popup writes the new code back to SPStore and runs the same
 * refresh path again. Pull-to-refresh and showing the fragment again also refresh it. The
 * LoginPresenter replies arrive in loginView, which ends the refresh animation and stores the user
 * id. Parents also pick a child, whose id and account feed the two parent lists and are saved
 * under "studentid".
 */
package com.teltevex.rrt.fragment;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltevex.rrt.MainActivity;
import com.teltevex.rrt.R;
import com.teltevex.rrt.acitvity.AgentWebActivity;
import com.teltevex.rrt.acitvity.HealthCensusActivity;
import com.teltevex.rrt.acitvity.HealthCommitActivity;
import com.teltevex.rrt.acitvity.RingActivity;
import com.teltevex.rrt.acitvity.StudentTaskActivity;
import com.teltevex.rrt.acitvity.StudyMoreActivity;
import com.teltevex.rrt.acitvity.TeachMoreActivity;
import com.teltevex.rrt.acitvity.TeachingMoreActivity;
import com.teltevex.rrt.adapter.AppListAdapter;
import com.teltevex.rrt.adapter.HomeCircleAdapter;
import com.teltevex.rrt.adapter.HomeSelectPersonAdapter;
import com.teltevex.rrt.adapter.HomeSelectStudentAdapter;
import com.teltevex.rrt.adapter.HomeStudyAdapter;
import com.teltevex.rrt.adapter.HomeStudyInfoAdapter;
import com.teltevex.rrt.adapter.HomeTeachAdapter;
import com.teltevex.rrt.adapter.ParentStudentinfoAdapter;
import com.teltevex.rrt.base.BaseFragment;
import com.teltevex.rrt.bean.AppListBean;
import com.teltevex.rrt.bean.HomeTeachingBean;
import com.teltevex.rrt.bean.HotCircleBean;
import com.teltevex.rrt.bean.NoCompleteTalkBean;
import com.teltevex.rrt.bean.PersonInfoBean;
import com.teltevex.rrt.bean.SelectPersonBean;
import com.teltevex.rrt.bean.StudyTalkBean;
import com.teltevex.rrt.bean.request.HomeHotCircleBean;
import com.teltevex.rrt.bean.request.HomeStudentInfo;
import com.teltevex.rrt.bean.request.HomeTeachBean;
import com.teltevex.rrt.bean.request.HomeTeachingrBean;
import com.teltevex.rrt.util.AntiShakeUtils;
import com.teltevex.rrt.util.GlideImageLoader;
import com.teltevex.rrt.util.HealthGreenDaoMannager;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.OpenAppUtil;
import com.teltevex.rrt.util.pagestatus.OnRetryListener;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.teltevex.rrt.util.pagestatus.PageStatusValue;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.rrt.widget.CustomPopWindow;
import com.teltevex.wdanalytics.WdAnalytics;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_head_text)
    TextView headText;
    @BindView(R.id.card_study)
    CardView cardStudy;
    @BindView(R.id.card_teach)
    CardView cardTeach;
    @BindView(R.id.card_study_info)
    CardView cardStudyInfo;
    @BindView(R.id.card_hot_circle)
    CardView cardHotCircle;
    /**
     * Shows the chosen child's name, or the "no child bound" text when the parent has no children.
     */
    @BindView(R.id.select_student)
    TextView select_Student;
    /**
     * Shows the current role's name; refreshInfo and a role-popup click write it.
     */
    @BindView(R.id.select_teacher)
    TextView select_Teacher;
    /**
     * Child selector row, made visible only for role "03"; clickable only when more than one child
     * exists.
     */
    @BindView(R.id.rv_select_student)
    RelativeLayout rv_Select_student;
    /**
     * Role selector row, clickable only when selectlist offers more than one role.
     */
    @BindView(R.id.rv_select_teacher)
    RelativeLayout rv_Select_teacher;
    @BindView(R.id.select_pic)
    ImageView select_Pic;
    @BindView(R.id.select_person_img)
    ImageView select_Person_img;
    /**
     * Status overlay for rvStudy; its retry also reapplies role visibility and reloads the hot
     * circles.
     */
    @BindView(R.id.study_pageStatus)
    PageStatus studyPageStatus;
    @BindView(R.id.teach_pageStatus)
    PageStatus teachPageStatus;
    @BindView(R.id.circle_pageStatus)
    PageStatus circlePageStatus;
    @BindView(R.id.studyinfo_pageStatus)
    PageStatus studyinfoPageStatus;
    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.rv_teach)
    RecyclerView rvTeach;
    @BindView(R.id.rv_study_info)
    RecyclerView rvStudyInfo;
    @BindView(R.id.rv_hot_circle)
    RecyclerView rvHotCircle;
    /**
     * Pull-to-refresh container; load-more is turned off in init, and each request callback ends a
     * running refresh.
     */
    @BindView(R.id.head_smartrefresh)
    SmartRefreshLayout head_Smartresh;
    @BindView(R.id.teach_more)
    LinearLayout teach_More;
    @BindView(R.id.study_more)
    LinearLayout study_More;
    @BindView(R.id.study_info_more)
    LinearLayout study_Info_More;
    /**
     * Horizontal shortcut list that initAppList fills from appListBeans.
     */
    @BindView(R.id.home_applist)
    RecyclerView homeApplist;
    @BindView(R.id.student_img)
    ImageView student_Img;
    /**
     * Card holding the app shortcuts; isShowOrHide hides it only for role codes it does not know.
     */
    @BindView(R.id.card_apptype)
    CardView card_type;
    @BindView(R.id.parent_card_teach)
    CardView parent_Card_Teach;
    @BindView(R.id.rv_parent_teach)
    RecyclerView rv_Parent_teach;
    @BindView(R.id.parent_teach_pageStatus)
    PageStatus ps_Parent_teach_Pagestatus;
    @BindView(R.id.parent_teach_more)
    LinearLayout parent_Teach_More;
    @BindView(R.id.hot_circle_more)
    LinearLayout hot_Circle_More;
    /**
     * Two-image carousel; only a click on the second image does anything.
     */
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.welcome_text)
    TextView welcome_Text;
    /**
     * Preference helper holding "User_id", "studentid", "Loginid", "welcome_name" and
     * "rrt_login_session", kept apart from the SPStore keys "userType", "infoBase" and
     * "Select_type_list".
     */
    private SharedPreferencesHelper instance;
    private String rrt_login_name;
    private String rrt_login_pass;
    private HomeCircleAdapter homeCircleAdapter;
    private LinearLayoutManager study_linearLayoutManager;
    private LinearLayoutManager teach_linearLayoutManager;
    private LinearLayoutManager studyinfo_linearLayoutManager;
    private LinearLayoutManager parent_linearLayoutManager;
    private LinearLayoutManager cirlce_linearLayoutManager;
    private HomeStudyInfoAdapter homeStudyInfoAdapter;
    private CustomPopWindow selectSearchTeacherPopWindow;
    /**
     * Roles offered in the role popup, built by initHomeData from select_type_list; the popup
     * adapter is built on this same list.
     */
    private List<SelectPersonBean> selectlist;
    /**
     * Role codes saved at login, a single code or a comma-separated list; init turns an empty or
     * missing value into "" so the contains checks never see null.
     */
    private String select_type_list;
    private String select_userType;
    private HomeSelectPersonAdapter homeSelectPersonAdapter;
    private CustomPopWindow selectSearchStudentPopWindow;
    private HomeSelectStudentAdapter homeSelectStudentAdapter;
    private HomeStudyAdapter homeStudyAdapter;
    private HomeTeachAdapter homeTeachAdapter;
    /**
     * The parent's children, taken from infoBase by initLoginInfo when the role is "03"; the child
     * popup adapter is built on it.
     */
    private ArrayList<Student> studentList;
    /**
     * Account and id of the selected child; both parent requests take them and the parent
     * activities receive them as extras.
     */
    private String account;
    private String studentID;
    /**
     * Current role code, read again from SPStore before most decisions because the role popup can
     * change the stored value at any time.
     */
    private String userType;
    /**
     * Login info parsed from the "infoBase" JSON; several click handlers parse it again so they
     * see the latest saved copy.
     */
    private InfoBase infoBase;
    private AppListAdapter appListAdapter;
    private List<AppListBean> appListBeans;
    /**
     * Login id passed to the presenter's getTeacherInfo and getParentInfo requests.
     */
    private String loginid;
    private LoginPresenter mLoginPresenter;
    private String refresh_userType;
    private ParentStudentinfoAdapter parentStudentinfoAdapter;
    /**
     * Profile loaded by personinfo; it stays null until that request succeeds, so the banner and
     * the type-2 shortcut check it first.
     */
    private PersonInfoBean.DataBean persondata;
    @BindView(R.id.bt_lookhealth)
    Button bt_LookHealth;
    @BindView(R.id.bt_commit_health)
    Button bt_Commit_Health;
    /**
     * Request code for the health commit screen, matched again in onActivityResult.
     */
    private static int HEALTH_COMMIT_CODE = 1120;

    /**
     * Presenter callbacks; each one ends the pull-to-refresh, so a refresh that starts a presenter
     * request is closed by whichever reply comes back.
     */
    private LoginView loginView = new LoginView() {

        @Override
        public void login(String loginName, String loginPass, String token) {
            finishLoadRefresh(head_Smartresh);
        }

        @Override
        public void onError(int code) {
            finishLoadRefresh(head_Smartresh);
            switch (code) {
                case 4:
                    finishLoadRefresh(head_Smartresh);
                    break;
            }

        }

        @Override
        public void loginTeaceher(String loginName, String loginPass, String token) {
            finishLoadRefresh(head_Smartresh);
        }

        @Override
        public void loginParent(String loginName, String loginPass, String token) {
            finishLoadRefresh(head_Smartresh);
        }

        @Override
        public void loginStudent(String loginName, String loginPass, String token) {
            finishLoadRefresh(head_Smartresh);
        }

        @Override
        public void msgSuccess(InfoBase base, String loginName, String loginPass) {
            finishLoadRefresh(head_Smartresh);
            userType = SPStore.getString(getContext(), "userType");
            isShowOrHide(userType);
            // For "03" the parent id is saved as "User_id", and for "01" the teacher id, each only
            // when the personal info block is present; other roles leave "User_id" unchanged.
            if (userType.equals("01") || userType.equals("03")) {
                if (userType.equals("03")) {
                    if (base.getParentInfo().getPersonalInfo() != null) {
                        String parentID = base.getParentInfo().getPersonalInfo().getParentID();
                        instance.saveData("User_id", parentID);
                    }

                } else if (userType.equals("01")) {
                    if (base.getTeacherInfo().getPersonalInfo() != null) {
                        String teacherID = base.getTeacherInfo().getPersonalInfo().getTeacherID();
                        instance.saveData("User_id", teacherID);
                    }
                }

            } else if (userType.equals("03")) {
                String parentID = base.getParentInfo().getPersonalInfo().getParentID();
                instance.saveData("User_id", parentID);
            } else if (userType.equals("01")) {
                String teacherID = base.getTeacherInfo().getPersonalInfo().getTeacherID();
                instance.saveData("User_id", teacherID);
            }
        }

        @Override
        public void locationError(String text) {

        }

    };


    @Override
    protected int getContentView() {
        return R.layout.homefragment_layout;
    }

    /**
     * The call order matters: selectlist must exist before its size check, the layout managers
     * before initAdapter, and the shortcut adapter and presenter before refreshPersonInfo uses
     * them.
     */
    @Override
    protected void init() {
        //init gree dao
        HealthGreenDaoMannager.init(getContext());
        // This starts the asynchronous profile request; its reply fills the header name and
        // persondata.
        personinfo();
        // Only pull-down refresh is used; none of the lists page in more data.
        head_Smartresh.setEnableLoadmore(false);
        instance = SharedPreferencesHelper.getInstance();
        rrt_login_name = (String) instance.getData("rrt_login_name", "");
        rrt_login_pass = (String) instance.getData("rrt_login_pass", "");
        select_type_list = SPStore.getString(getContext(), "Select_type_list");
        if (TextUtils.isEmpty(select_type_list)) {
            select_type_list = "";
        }
        select_userType = (String) instance.getData("Select_List", "");
        // The checks are substring tests on the raw list, tried in order. For example "01,03"
        // contains "01", so both health buttons are hidden and the first branch wins; "07" alone
        // shows only the look button; "02" hides both; a list matching none leaves the layout's
        // default visibility.
        if (select_type_list.contains("01")) {
            bt_LookHealth.setVisibility(View.GONE);
            bt_Commit_Health.setVisibility(View.GONE);
            getHealthUpload();
        } else if (select_type_list.contains("20") ||
                select_type_list.contains("07"))
        {
            bt_Commit_Health.setVisibility(View.GONE);
            bt_LookHealth.setVisibility(View.VISIBLE);

        } else if (select_type_list.contains("02") ||
                select_type_list.contains("03")) {
            bt_Commit_Health.setVisibility(View.GONE);
            bt_LookHealth.setVisibility(View.GONE);
            getHealthUpload();

        }


        // Read before initLoginPresenter and refreshPersonInfo, which pass it to the presenter.
        loginid = (String) instance.getData("Loginid", "");
        initLoginPresenter();
        initHomeData();
        // For example, select_type_list "01,03" yields two roles, so the selector is clickable and
        // shows its arrow; "01" yields one, so both are turned off.
        if (selectlist.size() > 1) {
            rv_Select_teacher.setClickable(true);
            select_Person_img.setVisibility(View.VISIBLE);
        } else {
            rv_Select_teacher.setClickable(false);
            select_Person_img.setVisibility(View.GONE);
        }
        initManager();
        initAdapter();

        // Creates appListBeans and appListAdapter; initAppList, reached through refreshPersonInfo
        // below, fills them.
        initAppListAdapter();
        String rrt_Userid = (String) instance.getData("User_id", "");
        userType = SPStore.getString(getActivity(), "userType");
        // Sets the role label from the stored role before the sections are rebuilt.
        refreshInfo();
        // Rebuilds the shortcuts and card visibility and asks the presenter for role info; the
        // reply in msgSuccess reloads the role's sections.
        refreshPersonInfo(userType);

        // Opens the local database under the saved user id.
        DBInterface.getInstance().initDBHelper(getContext(), rrt_Userid);
        String infoBaseJson = SPStore.getString(getActivity(), "infoBase");
        infoBase = new Gson().fromJson(infoBaseJson, InfoBase.class);
        initAppList(userType);
        isShowOrHide(userType);
        // Hot circles are requested for every role, not only for some.
        initHotCircleData();
        // For parents this picks the child and loads both parent lists.
        initLoginInfo();

        // Each pull re-reads the stored role and repeats refreshPersonInfo; the refresh ends when
        // a presenter or list callback arrives.
        head_Smartresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                userType = SPStore.getString(getActivity(), "userType");
                refreshPersonInfo(userType);
            }
        });

        // Besides the teacher task list, this retry reapplies role visibility, which can start
        // more list requests, and reloads the hot circles.
        studyPageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                initTeacherTeachData();
                isShowOrHide(userType);
                initHotCircleData();
            }
        });
        teachPageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                initTeacherTeachingData();
            }
        });
        // Retries with the currently selected child's account and id fields.
        studyinfoPageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                initStudentWorkData(account, studentID);
            }
        });
        circlePageStatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                initHotCircleData();
            }
        });
        // Retries the parent task list for the current child.
        ps_Parent_teach_Pagestatus.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry(View v) {
                initStudentHomeWorkData(account, studentID);
            }
        });
        // Greeting by role code; any code outside the five listed gets only the greeting suffix.
        switch (userType) {

            case "01":
                welcome_Text.setText("教师，欢迎您~");
                break;
            case "02":
                welcome_Text.setText("学生，欢迎您~");
                break;
            case "03":
                welcome_Text.setText("家长，欢迎您~");
                break;
            case "04":
                welcome_Text.setText("教务管理员，欢迎您~");
                break;
            case "05":
                welcome_Text.setText("教研员，欢迎您~");
                break;
            default:
                welcome_Text.setText("，欢迎您~");
                break;

        }
        //设置图片集合
        List<Integer> images = new ArrayList<>();
        // Index 1 of this list is health_banner, the only position the click listener reacts to.
        images.add(R.drawable.f);
        images.add(R.drawable.health_banner);
        //设置banner样式
        homeBanner.setImages(images)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //设置Delay Time
                .setDelayTime(5000)
                //Set指示器的位置
                .setIndicatorGravity(7)
                //开始调用的方法,启动轮播图。
                .start()
                .isAutoPlay(true);
        // Acts only on the second image and only once persondata has loaded; "uid" is left out
        // when the profile has no id, unlike the type-2 shortcut, which sends "" instead.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position == 1 && persondata != null) {
                    Intent intent = new Intent(getContext(), AgentWebActivity.class);
                    if (persondata.getId() != null) {
                        intent.putExtra("uid", persondata.getId());
                    }
                    intent.putExtra("uloginid", persondata.getLoginid());
                    intent.putExtra("unick", persondata.getNickname());

                    getContext().startActivity(intent);
                }
            }
        });

        //刷新用户名
        ((MainActivity) getBaseActivity()).setRefreshUserNameListener(new MainActivity.RefreshUserNameListener() {
            // Lets MainActivity ask for the profile again so the header name follows a change made
            // elsewhere.
            @Override
            public void setName() {
                personinfo();
            }
        });

    }

    /**
     * Rebuilds the three shortcuts for a role: type 1 research platform, type 0 smart teaching,
     * type 2 extended service, each with an icon, title, subtitle and a join flag. Clicks act only
     * when join is true. For example, "05" enables research and extended service but not smart
     * teaching, and "03" enables only smart teaching and extended service. Type 2 is enabled for
     * every role.
     */
    private void initAppList(String userType) {
        appListBeans.clear();
        switch (userType) {
            case "01":
                appListBeans.add(new AppListBean(1, R.drawable.jypt, "教研平台", "随时随地，参与讨论", true));
                appListBeans.add(new AppListBean(0, R.drawable.zhjyx, "智慧教与学", "多种作答模式让作业更方便", true));
                appListBeans.add(new AppListBean(2, R.drawable.health_web_icon, "延期服务专区", "", true));
                break;
            case "03":
                appListBeans.add(new AppListBean(1, R.drawable.jypt, "教研平台", "随时随地，参与讨论", false));
                appListBeans.add(new AppListBean(0, R.drawable.zhjyx, "智慧教与学", "多种作答模式让作业更方便", true));
                appListBeans.add(new AppListBean(2, R.drawable.health_web_icon, "延期服务专区", "", true));
                break;
            case "05":
                appListBeans.add(new AppListBean(1, R.drawable.jypt, "教研平台", "随时随地，参与讨论", true));
                appListBeans.add(new AppListBean(0, R.drawable.zhjyx, "智慧教与学", "多种作答模式让作业更方便", false));
                appListBeans.add(new AppListBean(2, R.drawable.health_web_icon, "延期服务专区", "", true));
                break;
            default:
                appListBeans.add(new AppListBean(1, R.drawable.jypt, "教研平台", "随时随地，参与讨论", false));
                appListBeans.add(new AppListBean(0, R.drawable.zhjyx, "智慧教与学", "多种作答模式让作业更方便", false));
                appListBeans.add(new AppListBean(2, R.drawable.health_web_icon, "延期服务专区", "", true));

                break;

        }
        // The same list instance is cleared and handed over again, so the adapter shows the new
        // three entries.
        appListAdapter.setNewData(appListBeans);

    }

    /**
     * Page-start analytics and banner autoplay are paired with onStop, which stops the carousel
     * while the page is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        WdAnalytics.onPageStart();
        homeBanner.startAutoPlay();   //开始轮播
    }

    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stopAutoPlay();
    }

    /**
     * Posts with no body; on success persondata is replaced and the username is saved under
     * "welcome_name" and shown in the header, a null username clears the header, and a failure
     * leaves everything as it was.
     */
    private void personinfo() {
        postJsonRequest("http://i.portal.example/ptyhzx-grzx/users/load", null, false, false, new NetUtils.NetCallBack() {

            @Override
            public void successed(Response response, String data) {
                PersonInfoBean personInfoBean = new Gson().fromJson(data, PersonInfoBean.class);
                persondata = personInfoBean.getData();

                //save user data
                if (persondata.getUsername() != null) {
                    instance.saveData("welcome_name", persondata.getUsername());
                    headText.setText(persondata.getUsername());
                } else {
                    headText.setText("");
                }


            }

            @Override
            public void failed(Response response, String data) {

            }
        });
    }

    /**
     * ButterKnife routes these eight ids here; AntiShakeUtils drops a click that follows the
     * previous one too quickly.
     */
    @OnClick({R.id.rv_select_student, R.id.rv_select_teacher, R.id.teach_more,
            R.id.parent_teach_more, R.id.study_more,
            R.id.study_info_more, R.id.bt_lookhealth, R.id.bt_commit_health})
    public void onViewClicked(View view) {
        /**
         * 快速点击保护
         */
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {

            case R.id.rv_select_student:
                showSelectStudentPop();
                break;
            case R.id.rv_select_teacher:
                showSelectTeacherPop();
                break;
            case R.id.teach_more:
                WdAnalytics.onPageEnd("首页", "rrt.home.home");
                startActivity(new Intent(getContext(), TeachingMoreActivity.class));
                break;
            case R.id.study_info_more:
                // Shows the refresh toast when the child id and account are both null or both
                // empty. For example, both "" gives the toast, and a real id plus account opens
                // the list with study_type "2".
                if ((studentID == null && account == null) || (studentID.equals("") && account.equals(""))) {
                    showToastMessage("请刷新身份信息（孩子）");
                } else {
                    Intent intent = new Intent(getContext(), StudyMoreActivity.class);
                    intent.putExtra("studentid", studentID);
                    intent.putExtra("xszh", account);
                    intent.putExtra("study_type", "2");
                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                    startActivity(intent);

                }
                break;
            case R.id.study_more:
                // The teacher id comes from a fresh parse of the saved login info, so the check
                // sees the latest presenter reply.
                String infoBaseJson = SPStore.getString(getContext(), "infoBase");
                InfoBase infoBase = new Gson().fromJson(infoBaseJson, InfoBase.class);
                String teacherID = infoBase.getTeacherInfo().getPersonalInfo().getTeacherID();

                if (teacherID == null || teacherID.equals("")) {
                    showToastMessage("请刷新身份信息");
                } else {
                    Intent intent = new Intent(getContext(), TeachMoreActivity.class);
                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                    startActivity(intent);
                }

                break;
            case R.id.parent_teach_more:
                // Here the emptiness check uses the saved "studentid" together with account, while
                // the null check uses the fields; a pass opens the task list with study_type "0".
                String xszh = (String) instance.getData("studentid", "");

                if ( ((studentID == null&&account == null)) || ( (xszh.equals("")&&account.equals("")) ))
                {
                    showToastMessage("请刷新身份信息(孩子)");
                } else {
                    Intent intent = new Intent(getContext(), StudentTaskActivity.class);
                    intent.putExtra("studentid", studentID);
                    intent.putExtra("xszh", account);
                    intent.putExtra("study_type", "0");
                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                    startActivity(intent);
                }
                break;

            case R.id.bt_commit_health:
                // Started for a result so that onActivityResult can react to HEALTH_COMMIT_CODE
                // when this screen closes.
                startActivityForResult(new Intent(getContext(), HealthCommitActivity.class), HEALTH_COMMIT_CODE);

                break;
            case R.id.bt_lookhealth:
               getContext().startActivity(new Intent(getContext(), HealthCensusActivity.class));
                break;

        }
    }


    /**
     * The popup and its adapter are created on the first call only; handleTeacher sets
     * homeSelectPersonAdapter, so it exists before the loop below uses it.
     */
    private void showSelectTeacherPop() {

        if (selectSearchTeacherPopWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_search_type, null);
            selectSearchTeacherPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(view)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setAnimationStyle(R.style.SearchTypePopWindowStyle)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1F);
                        }
                    }).create();
            handleTeacher(view, selectSearchTeacherPopWindow);
        }
        //通过用户身份选择当前列表中应该默认选中的position
        userType = SPStore.getString(getActivity(), "userType");
        for (int i = 0; i < selectlist.size(); i++) {
            if (selectlist.get(i).getUser_Type().equals(userType)) {
                homeSelectPersonAdapter.setCurrentPosition(i);
                break;
            }

        }

        homeSelectPersonAdapter.notifyDataSetChanged();
        // Dims the window to 0.7; the dismiss listener set above restores it to 1.
        backgroundAlpha(0.7F);
        selectSearchTeacherPopWindow.showAsDropDown(select_Teacher, 0, 0);
    }

    /**
     * Built once like the role popup; the stored child is highlighted only when it is created, and
     * later clicks move the highlight themselves.
     */
    private void showSelectStudentPop() {
        if (selectSearchStudentPopWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_child, null);
            selectSearchStudentPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(view)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setAnimationStyle(R.style.SearchTypePopWindowStyle)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1F);
                        }
                    }).create();
            handleStudent(view, selectSearchStudentPopWindow);
        }
        backgroundAlpha(0.7F);
        selectSearchStudentPopWindow.showAsDropDown(rv_Select_student, 0, 0);
    }

    /**
     * Item clicks change the label and highlight, close the popup, then switch the role.
     */
    private void handleTeacher(View view, CustomPopWindow selectSearchTeacherPopWindow) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_person);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        homeSelectPersonAdapter = new HomeSelectPersonAdapter(R.layout.home_selectperson_layout, selectlist);
        recyclerView.setAdapter(homeSelectPersonAdapter);
        homeSelectPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectPersonBean selectPersonBean = (SelectPersonBean) adapter.getData().get(position);
                select_Teacher.setText(selectPersonBean.getName());
                homeSelectPersonAdapter.setCurrentPosition(position);
                homeSelectPersonAdapter.notifyDataSetChanged();
                selectSearchTeacherPopWindow.dissmiss();
                // The role is saved before refreshPersonInfo runs, because code reached from there
                // reads "userType" from SPStore again.
                SPStore.putString(getContext(), "userType", selectPersonBean.getUser_Type());
                refreshPersonInfo(selectPersonBean.getUser_Type());
            }
        });
    }

    /**
     * Sets up the child list inside the popup and restores the saved selection.
     */
    private void handleStudent(View view, CustomPopWindow selectSearchStudentPopWindow) {
        /**
         * 对弹出的PopWindow界面上的View进行操作
         */
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_student);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        homeSelectStudentAdapter = new HomeSelectStudentAdapter(R.layout.home_selectperson_layout, studentList);
        recyclerView.setAdapter(homeSelectStudentAdapter);
        // For example, a saved "studentid" that matches the third child highlights position 2; no
        // saved id or no match leaves nothing highlighted.
        String studentid = (String) instance.getData("studentid", "");
        if (!studentid.equals("")) {
            for (int i = 0; i < studentList.size(); i++) {
                if (studentList.get(i).getStudentID().equals(studentid)) {
                    homeSelectStudentAdapter.setCurrentPosition(i);
                    homeSelectStudentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        homeSelectStudentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the old label when the name is null, saves the new child id under
                // "studentid", and reloads both parent lists for that child.
                Student student = studentList.get(position);
                if (student.getStudentName() != null) {
                    select_Student.setText(student.getStudentName());
                }
                homeSelectStudentAdapter.setCurrentPosition(position);
                homeSelectStudentAdapter.notifyDataSetChanged();
                studentID = student.getStudentID();
                instance.saveData("studentid", studentID);
                account = student.getAccount();
                initStudentHomeWorkData(account, studentID);
                initStudentWorkData(account, studentID);
                selectSearchStudentPopWindow.dissmiss();

            }
        });
    }


    /**
     * Builds the role choices from select_type_list. A list containing none of "01", "03" or "05"
     * gives an empty list. A single code maps to one entry, and anything else is split on commas.
     * For example "02,03" gives student then parent, and codes such as "07" are skipped.
     */
    private void initHomeData() {
        selectlist = new ArrayList<>();
        selectlist.clear();
        if (!select_type_list.contains("01") &&
                !select_type_list.contains("03") && !select_type_list.contains("05")) {

        } else {

            switch (select_type_list) {

                case "01":
                    selectlist.add(new SelectPersonBean("教师", "01"));
                    break;
                case "02":
                    selectlist.add(new SelectPersonBean("学生", "02"));
                    break;
                case "03":
                    selectlist.add(new SelectPersonBean("家长", "03"));
                    break;
                case "05":
                    selectlist.add(new SelectPersonBean("教研员", "05"));
                    break;
                default:
                    String[] type_list = select_type_list.split(",");
                    if (type_list.length > 0) {
                        for (int i = 0; i < type_list.length; i++) {
                            switch (type_list[i]) {

                                case "01":
                                    selectlist.add(new SelectPersonBean("教师", "01"));
                                    break;
                                case "02":
                                    selectlist.add(new SelectPersonBean("学生", "02"));
                                    break;
                                case "03":
                                    selectlist.add(new SelectPersonBean("家长", "03"));
                                    break;
                                case "05":
                                    selectlist.add(new SelectPersonBean("教研员", "05"));
                                    break;
                            }
                        }

                    }
                    break;
            }

        }


    }


    /**
     * Layout managers from initManager must exist before they are assigned here; nested scrolling
     * is turned off on each list so the outer page scrolls as one.
     */
    private void initAdapter() {
        homeStudyAdapter = new HomeStudyAdapter(R.layout.home_study_itemlayout);
        homeTeachAdapter = new HomeTeachAdapter(R.layout.home_teach_itemlayout);
        homeStudyInfoAdapter = new HomeStudyInfoAdapter(R.layout.home_studyinfo_itemlayout);
        parentStudentinfoAdapter = new ParentStudentinfoAdapter(R.layout.parent_teach_layout);
        homeCircleAdapter = new HomeCircleAdapter(R.layout.hot_circle_itemlayout);
        rvStudy.setLayoutManager(study_linearLayoutManager);
        rvTeach.setLayoutManager(teach_linearLayoutManager);
        rvStudyInfo.setLayoutManager(studyinfo_linearLayoutManager);
        rv_Parent_teach.setLayoutManager(parent_linearLayoutManager);
        rvHotCircle.setLayoutManager(cirlce_linearLayoutManager);
        rvStudy.setAdapter(homeStudyAdapter);
        rvTeach.setAdapter(homeTeachAdapter);
        rvStudyInfo.setAdapter(homeStudyInfoAdapter);
        rvHotCircle.setAdapter(homeCircleAdapter);
        rv_Parent_teach.setAdapter(parentStudentinfoAdapter);
        rvStudy.setNestedScrollingEnabled(false);
        rvTeach.setNestedScrollingEnabled(false);
        rvStudyInfo.setNestedScrollingEnabled(false);
        rvHotCircle.setNestedScrollingEnabled(false);
        rv_Parent_teach.setNestedScrollingEnabled(false);
        homeCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Logs an analytics event with the circle's title and id before opening that
                // circle.
                HotCircleBean.RowsBean rowsBean = (HotCircleBean.RowsBean) adapter.getItem(position);
                HashMap<String,Object> eventValue = new HashMap<>();
                eventValue.put("title", rowsBean.getTribe_name());
                eventValue.put("id", rowsBean.getQid());
                WdAnalytics.setAnalyticEvent(getBaseActivity(),"点击我的圈子","rrt.circle.clickMyCircle",false,eventValue);
                RingActivity.startActivity(getBaseActivity(), rowsBean.getTribe_name(), "02", rowsBean.getQkey(), rowsBean.getQid());


            }
        });
        homeStudyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Items of type "03" only show a toast; others need a teacher id in the freshly
                // parsed login info before the homework screen opens.
                NoCompleteTalkBean.DataBean dataBean = (NoCompleteTalkBean.DataBean) adapter.getData().get(position);
                if (dataBean.getLx().equals("03")) {
                    showToastMessage("抱歉，测评任务暂不支持手机查看，您可通过网页版访问");
                } else {

                    String infoBaseJson1 = SPStore.getString(getActivity(), "infoBase");
                    infoBase = new Gson().fromJson(infoBaseJson1, InfoBase.class);
                    if (infoBase.getTeacherInfo().getPersonalInfo().getTeacherID() != null) {
                        Intent intent = new Intent(getContext(), HomeworkPZActivity.class);
                        WdAnalytics.onPageEnd("首页", "rrt.home.home");
                        startActivity(intent);
                    } else {
                        showToastMessage("请刷新身份信息");
                    }

                }

            }
        });
        homeTeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                HomeTeachingBean.DataBean dataBean = (HomeTeachingBean.DataBean) adapter.getData().get(position);

                // Passes the saved session token to the external research app through OpenAppUtil;
                // the clicked item's data is not used.
                HashMap<String, String> map = new HashMap<String, String>();
                String rrt_login_session = (String) instance.getData("rrt_login_session", "");
                map.put("jump_acitvity", "main");
                map.put("jypt-token", rrt_login_session);
                OpenAppUtil.isAppInstalled(getContext(), map, "com.teltevex.eduresearchplatform", "com.teltevex.eduresearchplatform.modle.main.JumpMiddleActivity");

            }
        });
        parentStudentinfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // A parent homework screen opens only after a child has been chosen, so that
                // studentID is set.
                if (studentID != null) {
                    Intent intent = new Intent(getContext(), cn.ixdevo.phomework.ui.activity.HomeworkPZActivity.class);
                    intent.putExtra("studentID", studentID);
                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                    startActivity(intent);
                } else {
                    showToastMessage("请刷新身份信息（孩子）");
                }

            }
        });
        homeStudyInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                StudyTalkBean.DataBean dataBean = (StudyTalkBean.DataBean) adapter.getData().get(position);
                // Same "03" guard as the teacher list, then the same child check as the parent
                // task list.
                if (dataBean.getLx().equals("03")) {
                    showToastMessage("抱歉，测评任务暂不支持手机查看，您可通过网页版访问");
                } else {
                    if (studentID != null) {
                        Intent intent = new Intent(getContext(), cn.ixdevo.phomework.ui.activity.HomeworkPZActivity.class);
                        intent.putExtra("studentID", studentID);
                        WdAnalytics.onPageEnd("首页", "rrt.home.home");
                        startActivity(intent);
                    } else {
                        showToastMessage("请刷新身份信息（孩子）");
                    }
                }

            }
        });
    }

    /**
     * Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
     * attached to two lists.
     */
    private void initManager() {
        study_linearLayoutManager = new LinearLayoutManager(getContext());
        teach_linearLayoutManager = new LinearLayoutManager(getContext());
        studyinfo_linearLayoutManager = new LinearLayoutManager(getContext());
        parent_linearLayoutManager = new LinearLayoutManager(getContext());
        cirlce_linearLayoutManager = new LinearLayoutManager(getContext());
        study_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teach_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studyinfo_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parent_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cirlce_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Changes the alpha of the whole activity window, from 0.0 to 1.0; the popups use it to dim
     * the page behind them.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getBaseActivity().getWindow().setAttributes(lp);
    }

    //家长首页作业任务
    private void initStudentHomeWorkData(String account, String xh) {
        // Asks for the child's tasks with arguments "1" and "5". On success the status is set
        // first; an empty list then switches it to EMPTY_MSG and leaves the More link as it was.
        // For example, records 12 shows More, and records 3 hides it.
        HomeStudentInfo homeStudentInfo = new HomeStudentInfo(account, xh, "1", "5");
        getRequest("http://zone.portal.example/zone/v2/api/0/getStudentAssignmentAsParents", homeStudentInfo, true, true, new NetUtils.NetCallBack() {

            @Override
            public void failed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                ps_Parent_teach_Pagestatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                ps_Parent_teach_Pagestatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                StudyTalkBean studyTalkBean = new Gson().fromJson(data, StudyTalkBean.class);
                List<StudyTalkBean.DataBean> list = studyTalkBean.getData();
                int records = studyTalkBean.getRecords();
                parentStudentinfoAdapter.setNewData(list);
                if (list.size() > 0) {
                    if (records > 5) {
                        parent_Teach_More.setVisibility(View.VISIBLE);
                    } else {
                        parent_Teach_More.setVisibility(View.GONE);
                    }
                } else {
                    ps_Parent_teach_Pagestatus.setPageStatus(PageStatusValue.EMPTY_MSG);
                }
            }
        });
    }

    //家长首页作业评讲
    private void initStudentWorkData(String account, String xh) {
        // Same flow as the task list, but it fills the feedback list and its More link.
        HomeStudentInfo homeStudentInfo = new HomeStudentInfo(account, xh, "1", "5");
        getRequest("http://zone.portal.example/zone/v2/api/0/getStudentFeedbackAsParents", homeStudentInfo, false, false, new NetUtils.NetCallBack() {

            @Override
            public void failed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                studyinfoPageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                studyinfoPageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                StudyTalkBean studyTalkBean = new Gson().fromJson(data, StudyTalkBean.class);
                List<StudyTalkBean.DataBean> list = studyTalkBean.getData();
                int records = studyTalkBean.getRecords();
                homeStudyInfoAdapter.setNewData(list);
                if (list.size() > 0) {
                    if (records > 5) {
                        study_Info_More.setVisibility(View.VISIBLE);
                    } else {
                        study_Info_More.setVisibility(View.GONE);
                    }
                } else {
                    studyinfoPageStatus.setPageStatus(PageStatusValue.EMPTY_MSG);
                }
            }
        });
    }

    /**
     * Here LOADING_SUCCESS is set only when rows exist, and an empty reply shows EMPTY_DATA
     * instead.
     */
    private void initTeacherTeachData() {
        HomeTeachBean teachBean = new HomeTeachBean("1", "5");
        getRequest("http://zone.portal.example/zone/v2/api/0/getTeacherEducation", teachBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                studyPageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                NoCompleteTalkBean noCompleteTalkBean = new Gson().fromJson(data, NoCompleteTalkBean.class);
                List<NoCompleteTalkBean.DataBean> list = noCompleteTalkBean.getData();
                int records = noCompleteTalkBean.getRecords();
                if (list.size() > 0) {
                    studyPageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                    homeStudyAdapter.setNewData(list);
                    if (records > 5) {
                        study_More.setVisibility(View.VISIBLE);
                    } else {
                        study_More.setVisibility(View.GONE);
                    }
                } else {
                    studyPageStatus.setPageStatus(PageStatusValue.EMPTY_DATA);
                }
            }
        });
    }

    /**
     * Sets LOADING_SUCCESS before checking the rows, then switches to DATE_ERROR when the list is
     * empty.
     */
    private void initTeacherTeachingData() {
        HomeTeachingrBean teachingrBean = new HomeTeachingrBean("01", "1", "5");
        getRequest("http://zone.portal.example/zone/v2/api/0/getTeacherResearch", teachingrBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                teachPageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String data) {
                finishLoadRefresh(head_Smartresh);
                HomeTeachingBean homeTeachingBean = new Gson().fromJson(data, HomeTeachingBean.class);
                List<HomeTeachingBean.DataBean> list = homeTeachingBean.getData();
                int records = homeTeachingBean.getRecords();
                teachPageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                homeTeachAdapter.setNewData(list);
                if (list.size() > 0) {
                    if (records > 5) {
                        teach_More.setVisibility(View.VISIBLE);
                    } else {
                        teach_More.setVisibility(View.GONE);
                    }
                } else {
                    teachPageStatus.setPageStatus(PageStatusValue.DATE_ERROR);
                }
            }
        });
    }

    /**
     * Uses homefinishLoadRefresh, defined below, instead of the inherited finishLoadRefresh; an
     * empty reply shows EMPTY_CART.
     */
    private void initHotCircleData() {
        HomeHotCircleBean homeHotCircleBean = new HomeHotCircleBean("1", "10", "10");
        getRequest("discover/cxqzxxlb", homeHotCircleBean, true, true, new NetUtils.NetCallBack() {
            @Override
            public void failed(Response response, String data) {
                homefinishLoadRefresh(head_Smartresh);
                circlePageStatus.setPageStatus(PageStatusValue.NETWORK_ERROR);
            }

            @Override
            public void successed(Response response, String data) {
                homefinishLoadRefresh(head_Smartresh);
                HotCircleBean hotCircleBean = new Gson().fromJson(data, HotCircleBean.class);
                List<HotCircleBean.RowsBean> list = hotCircleBean.getRows();
                if (list.size() > 0) {
                    circlePageStatus.setPageStatus(PageStatusValue.LOADING_SUCCESS);
                    homeCircleAdapter.setNewData(list);
                } else {
                    circlePageStatus.setPageStatus(PageStatusValue.EMPTY_CART);
                }


            }
        });
    }


    /**
     * Only the parent role loads children: the list comes from infoBase, or is empty when infoBase
     * has none. The saved child is chosen if present, and the first child otherwise. Both parent
     * lists then load for that child.
     */
    private void initLoginInfo() {
        String infoBaseJson = SPStore.getString(getActivity(), "infoBase");
        String userType = SPStore.getString(getActivity(), "userType");
        infoBase = new Gson().fromJson(infoBaseJson, InfoBase.class);
        if (userType.equals("03")) {
            if (infoBase.getStudentList() == null) {
                studentList = new ArrayList<>();

            } else {
                studentList = infoBase.getStudentList();
            }
        }

        rv_Select_student.setVisibility(userType.equals("03") ? View.VISIBLE : View.GONE);
        if (userType.equals("03") && studentList != null) {
            if (studentList.size() > 0) {
                String studentid = (String) instance.getData("studentid", "");
                // If the saved id matches no child, the loop ends without choosing one, so no list
                // loads and account and studentID keep their old values.
                if (!studentid.equals("")) {
                    for (int i = 0; i < studentList.size(); i++) {
                        if (studentList.get(i).getStudentID().equals(studentid)) {
                            select_Student.setText(studentList.get(i).getStudentName());
                            account = studentList.get(i).getAccount();
                            studentID = studentid;
                            initStudentHomeWorkData(studentList.get(i).getAccount(), studentid);
                            initStudentWorkData(studentList.get(i).getAccount(), studentid);
                            break;
                        }
                    }
                } else {
                    // With no saved child the first one is used, but it is not saved until the
                    // user picks in the popup.
                    Student student = studentList.get(0);
                    account = student.getAccount();
                    studentID = student.getStudentID();
                    select_Student.setText(student.getStudentName());
                    initStudentHomeWorkData(account, studentID);
                    initStudentWorkData(account, studentID);
                }
                // A single child needs no chooser, so the arrow is hidden and the row stops taking
                // clicks.
                if (studentList.size() == 1) {
                    select_Pic.setVisibility(View.GONE);
                    rv_Select_student.setClickable(false);
                } else {
                    select_Pic.setVisibility(View.VISIBLE);
                    rv_Select_student.setClickable(true);
                }
                student_Img.setVisibility(View.VISIBLE);
            } else {
                // No children: the placeholder text shows, and both the child and arrow icons are
                // hidden.
                select_Student.setText("未绑定孩子");
                student_Img.setVisibility(View.GONE);
                select_Pic.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Sets card visibility for a role and also starts that role's requests: "01" loads tasks and
     * research, "03" goes through initLoginInfo, "05" loads research only, and "02" loads nothing.
     * Any other code hides every card, the shortcut card included.
     */
    private void isShowOrHide(String userType) {
        switch (userType) {

            case "01":

                initTeacherTeachData();
                initTeacherTeachingData();
                parent_Card_Teach.setVisibility(View.GONE);
                rv_Select_student.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                cardTeach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.VISIBLE);
                card_type.setVisibility(View.VISIBLE);
                break;
            case "03":
                rv_Select_student.setVisibility(View.VISIBLE);
                initLoginInfo();
                parent_Card_Teach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.VISIBLE);
                card_type.setVisibility(View.VISIBLE);
                break;
            case "05":
                initTeacherTeachingData();
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardTeach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                card_type.setVisibility(View.VISIBLE);
                break;
            case "02":
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudy.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                card_type.setVisibility(View.VISIBLE);
                break;
            default:
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudy.setVisibility(View.GONE);
                card_type.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Builds the empty shortcut list and its click handling; initAppList fills the entries later.
     */
    private void initAppListAdapter() {
        String infoBaseJson = SPStore.getString(getActivity(), "infoBase");
        infoBase = new Gson().fromJson(infoBaseJson, InfoBase.class);
        appListBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeApplist.setLayoutManager(linearLayoutManager);
        appListAdapter = new AppListAdapter(R.layout.applist_layout);
        homeApplist.setAdapter(appListAdapter);
        appListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 快速点击保护
                 */
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                AppListBean appListBean = (AppListBean) adapter.getData().get(position);
                // Disabled shortcuts ignore clicks; the type field chooses the target.
                if (appListBean.getJoin()) {
                    if (appListBean.getType() == 0) {
                        // Teachers trigger a presenter refresh, and the check below reads whatever
                        // login JSON is saved at the moment of the click; missing personal info
                        // does nothing.
                        if (userType.equals("01")) {
                            mLoginPresenter.getTeacherInfo(loginid);
                            String infoBaseJson1 = SPStore.getString(getActivity(), "infoBase");
                            infoBase = new Gson().fromJson(infoBaseJson1, InfoBase.class);
                            if (infoBase.getTeacherInfo().getPersonalInfo() != null) {
                                String teacherID = infoBase.getTeacherInfo().getPersonalInfo().getTeacherID();
                                if (teacherID == null || teacherID.equals("")) {
                                    showToastMessage("请刷新身份信息");
                                } else {
                                    Intent intent = new Intent(getContext(), HomeworkPZActivity.class);
                                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Other roles request parent info, then need a non-empty child list in
                            // the current infoBase and a chosen studentID before the parent
                            // homework screen opens.
                            mLoginPresenter.getParentInfo(loginid);
                            ArrayList<Student> studentList = infoBase.getStudentList();
                            if (studentList != null) {
                                if (studentList.size() == 0) {
                                    Toast.makeText(getContext(), "请重新切换身份(孩子)", Toast.LENGTH_LONG).show();
                                } else if (studentID != null) {
                                    Intent intent = new Intent(getContext(), cn.ixdevo.phomework.ui.activity.HomeworkPZActivity.class);
                                    intent.putExtra("studentID", studentID);
                                    WdAnalytics.onPageEnd("首页", "rrt.home.home");
                                    startActivity(intent);
                                } else {
                                    showToastMessage("请重新切换身份(孩子)");
                                }
                            } else {
                                Toast.makeText(getContext(), "请重新切换身份（孩子）", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (appListBean.getType() == 1) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        String rrt_login_session = (String) instance.getData("rrt_login_session", "");
                        map.put("jump_acitvity", "main");
                        map.put("jypt-token", rrt_login_session);
                        OpenAppUtil.isAppInstalled(getContext(), map, "com.teltevex.eduresearchplatform", "com.teltevex.eduresearchplatform.modle.main.JumpMiddleActivity");
                    }else if(appListBean.getType()==2 && persondata != null){
                        Intent intent = new Intent(getContext(), AgentWebActivity.class);
                        if (persondata.getId() != null) {
                            intent.putExtra("uid", persondata.getId());
                        } else {
                            intent.putExtra("uid", "");
                        }
                        intent.putExtra("uloginid",persondata.getLoginid());
                        intent.putExtra("unick",persondata.getNickname());

                        getContext().startActivity(intent);
                    }
                }

            }
        });

    }

    /**
     * Rebuilds the shortcuts, lets refreshSelect set visibility and start the presenter request,
     * then asks again for "01" and "03"; "05" re-reads the stored role and hides the child row.
     */
    private void refreshPersonInfo(String userType) {
        initAppList(userType);
        refreshSelect(userType);
        switch (userType) {
            case "01":
                mLoginPresenter.getTeacherInfo(loginid);
                break;
            case "03":
                mLoginPresenter.getParentInfo(loginid);
                break;
            case "05":
                this.userType = SPStore.getString(getContext(), "userType");
                rv_Select_student.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * For roles with no presenter request, the default case ends the refresh itself, because no
     * loginView callback would arrive to end it.
     */
    private void refreshSelect(String userType) {
        initAppList(userType);
        showOrHide(userType);
        switch (userType) {
            case "01":
                mLoginPresenter.getTeacherInfo(loginid);
                break;
            case "03":
                mLoginPresenter.getParentInfo(loginid);
                break;
            case "05":
                this.userType = SPStore.getString(getContext(), "userType");
                rv_Select_student.setVisibility(View.GONE);
                break;
            default:
                finishLoadRefresh(head_Smartresh);
                break;
        }

    }

    /**
     * Visibility only, like isShowOrHide but without starting list loads (except "03" through
     * initLoginInfo) and without touching card_type.
     */
    private void showOrHide(String userType) {
        switch (userType) {

            case "01":
                parent_Card_Teach.setVisibility(View.GONE);
                rv_Select_student.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                cardTeach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.VISIBLE);
                break;
            case "03":
                rv_Select_student.setVisibility(View.VISIBLE);
                initLoginInfo();
                parent_Card_Teach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.VISIBLE);
                break;
            case "05":
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardTeach.setVisibility(View.VISIBLE);
                cardStudy.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                break;
            // With no break this case continues into default, which sets the same five views to
            // gone.
            case "02":
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudy.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);

            default:
                rv_Select_student.setVisibility(View.GONE);
                parent_Card_Teach.setVisibility(View.GONE);
                cardStudyInfo.setVisibility(View.GONE);
                cardTeach.setVisibility(View.GONE);
                cardStudy.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The presenter is created, started and given loginView in this order before any request is
     * made.
     */
    private void initLoginPresenter() {
        mLoginPresenter = new LoginPresenter(getContext());
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(loginView);
    }

    /**
     * When the fragment becomes visible again, the stored role is read back and the label,
     * shortcuts and cards are rebuilt, since another screen may have changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        } else {
            refresh_userType = SPStore.getString(getActivity(), "userType");
            refreshInfo();
            refreshSelect(refresh_userType);
        }

    }

    /**
     * Role label and child-row visibility from the stored role; unknown codes clear the label.
     */
    private void refreshInfo() {
        refresh_userType = SPStore.getString(getActivity(), "userType");
        switch (refresh_userType) {
            case "02":
                select_Teacher.setText("学生");
                rv_Select_student.setVisibility(View.GONE);
                break;
            case "03":
                select_Teacher.setText("家长");
                rv_Select_student.setVisibility(View.VISIBLE);
                break;
            case "01":
                select_Teacher.setText("教师");
                rv_Select_student.setVisibility(View.GONE);
                break;
            case "05":
                select_Teacher.setText("教研员");
                rv_Select_student.setVisibility(View.GONE);
                break;
            default:
                select_Teacher.setText("");
                rv_Select_student.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the home page's analytics tracking.
        WdAnalytics.onPageEnd("首页", "rrt.home.home");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the health commit screen, whatever its resultCode, leads to
        // getHealthUpload.
        if (requestCode == HEALTH_COMMIT_CODE) {
            getHealthUpload();
        }
    }

    /**
     * Ends whichever of refresh or load-more is running; does nothing for a null layout or when
     * neither is active.
     */
    public void homefinishLoadRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * 健康上报
     */
    private void getHealthUpload() {

    }



}
