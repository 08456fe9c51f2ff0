/*
 * Lets a teacher pick classes for the subject passed in, or students or groups within one class,
 * and returns the picks to the caller as an activity result. onCreate reads the extras, ties the
 * presenter to the inner ClassView, builds the class list and the popup list, then fills the class
 * list from the teacher profile kept as JSON in SPStore. In student and group modes a tap on a
 * class asks the presenter for its roster or teams, and the reply callback turns them into
 * ClassInfo rows shown in a popup at the tapped row. Closing the popup keeps its selection, and
 * back or the title arrow returns it through finishPage.
 */
package cn.ixdevo.homework.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.appsupport.interfaces.entity.login.TeacherRoleInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRoster;
import cn.ixdevo.appsupport.interfaces.entity.myclass.MyClassData;
import cn.ixdevo.appsupport.interfaces.entity.myclass.Team;
import cn.ixdevo.homework.R;
import cn.ixdevo.homework.service.presenter.ClassPresenter;
import cn.ixdevo.homework.service.view.ClassView;
import cn.ixdevo.homework.ui.adapter.AddClassAdapter;
import cn.ixdevo.homework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.homework.ui.widget.DividerItemDecoration;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddClassActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Mode taken from the extras: "1" classes, "2" students, "3" groups; it decides both what a
     * tap does and which selection finishPage returns.
     */
    private String type;
    private String subject;
    private ImageView iv_title_left;
    private TextView tv_title_text;
    private RecyclerView rv_add_class;
    private InfoBase teacherInfo;
    /**
     * Every class the teacher has for the subject, as loaded in initData; each search filters this
     * full list, never the previous result.
     */
    private List<ClassInfo> bjEntities = new ArrayList<>();
    private AddClassAdapter mAddClassAdapter;
    /**
     * Search result list, created on first use and cleared before each search.
     */
    private List<ClassInfo> searchBjEntities;
    private EditText et_search_content;
    /**
     * Result code sent with setResult, which the caller must match to read the picks.
     */
    private static final int RESULT_CODE = 100;
    /**
     * Running selection of students or groups; it starts from the "selectClass" extra and is
     * replaced by the popup adapter's selection when the popup closes.
     */
    private List<ClassInfo> mSelectClassList;
    private String delTitle;
    private String leftTitle;
    private PopupWindow mPopupWindow;
    private RecyclerView rv_student;
    private AddClassAdapter mAddStudentAdapter;
    private ClassPresenter mClassPresenter;
    private String currentClassID;
    private String teacherID;
    private String schoolID;
    /**
     * Receives presenter replies and uses mAddStudentAdapter, mPopupWindow and currentView, so
     * initStudentPop and a row tap must come before any reply arrives.
     */
    private ClassView mClassView = new ClassView() {

        @Override
        public void onSuccess(ClassRoster entity) {
            //得到的学生列表
            List<ClassInfo> classList = entity.getClassList();
            // Only the first class in the roster is read; a null or empty class list falls through
            // to the no-data toast.
            ClassInfo classInfo = (classList != null && !classList.isEmpty()) ? classList.get(0) : null;
            // Local list, separate from the field of the same name, so the class list on the page
            // is left untouched.
            List<ClassInfo> bjEntities = new ArrayList<>();
            Logger.getLogger().i("currentClassID -- >" + currentClassID);
            if (classInfo != null) {
                List<Student> studentList = classInfo.getStudentList();
                for (int i = 0; i < studentList.size(); i++) {
                    ClassInfo bjEntity = new ClassInfo();
                    // Each student becomes one row: setClassID holds the student ID, setClassName
                    // the name and setClassId the tapped class; student S1 named N1 in class C7
                    // gives a row with ID S1, name N1 and class C7.
                    bjEntity.setClassID(studentList.get(i).getStudentID());
                    bjEntity.setClassName(studentList.get(i).getStudentName());
                    bjEntity.setClassId(currentClassID);
                    bjEntities.add(bjEntity);
                }
                // 在创建好的适配器中添加上数据
                mAddStudentAdapter.setData(bjEntities);
                // The popup opens with the running selection so earlier picks stay marked, and its
                // adapter is given type "1" whatever the page's mode is.
                mAddStudentAdapter.setmSelectDatas(mSelectClassList);
                mAddStudentAdapter.setType("1");
                // The popup is shown only once data has arrived, anchored under the row the user
                // tapped.
                mPopupWindow.showAsDropDown(currentView);
            } else {
                AFNotify.Toast(AddClassActivity.this, getResources().getString(R.string.noMoreData), Toast.LENGTH_SHORT);
            }
            //这里需要注意显示 弹出菜单的时机，服务器返回数据就可以将菜单显示。
        }

        @Override
        public void onError(String error) {
            // Concatenating with "" turns a null error into the text "null" for the log and the
            // toast.
            Logger.getLogger().i("" + error);
            AFNotify.Toast(AddClassActivity.this, "" + error, Toast.LENGTH_SHORT);
        }

        @Override
        public void onGetTeamSuccess(ReturnMsg entity) {
            MyClassData data = entity.getData();

            // A null data object and an empty or null team list both end in the no-data toast, and
            // the popup stays closed.
            if (data != null){
                List<Team> list = entity.getData().getTeamList();
                if (list != null && list.size() > 0) {

                    List<ClassInfo> bjEntities = new ArrayList<>();
                    Logger.getLogger().i("currentClassID -- >" + currentClassID);
                    for (int i = 0; i < list.size(); i++) {
                        ClassInfo bjEntity = new ClassInfo();
                        // Same mapping as the roster: team ID into setClassID, team name into
                        // setClassName, and the tapped class into setClassId.
                        bjEntity.setClassID(list.get(i).getTeamID());
                        bjEntity.setClassName(list.get(i).getTeamName());
                        bjEntity.setClassId(currentClassID);
                        bjEntities.add(bjEntity);
                    }
                    // 在创建好的适配器中添加上数据
                    mAddStudentAdapter.setData(bjEntities);
                    mAddStudentAdapter.setmSelectDatas(mSelectClassList);
                    mAddStudentAdapter.setType("1");
                    mPopupWindow.showAsDropDown(currentView);
                }else {
                    AFNotify.Toast(AddClassActivity.this,getString(R.string.noMoreData),Toast.LENGTH_SHORT);
                }

            }else {
                AFNotify.Toast(AddClassActivity.this,getString(R.string.noMoreData),Toast.LENGTH_SHORT);
            }

        }
    };
    private BaseRecyclerViewAdapter.ICallBack  callback = new BaseRecyclerViewAdapter.ICallBack() {
        @Override
        public void OnItemClickListener(View view, Object data, int index) {
            // The tapped row and its class are kept so the reply callback can anchor the popup and
            // tag each row with the class.
            currentView = view;
            currentIndex = index;
            // The index is resolved against the data the class adapter holds at the time of the
            // tap.
            currentClassID = mAddClassAdapter.getDatas().get(index).getClassID();
            // In class mode a tap sends no request, because the pick stays in the class adapter;
            // mode "2" asks for the class roster with the teacher and school IDs, mode "3" asks
            // for the class's teams.
            if (type.equals("1")) {
                //班级
                return;
            } else if (type.equals("2")) {
                //学生
                mClassPresenter.getBJXZ(currentClassID,teacherID,schoolID);
            } else if (type.equals("3")) {
                //小组
                mClassPresenter.getHMC(currentClassID);
            }
        }
    };
    private View currentView;
    private int currentIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        // Extras are read before any init step because initData filters by subject and sets the
        // adapter type from the mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subject = extras.getString("subject");
            type = extras.getString("type");
            delTitle = extras.getString("title");
            leftTitle = extras.getString("leftTitle");
            mSelectClassList = (ArrayList<ClassInfo>) extras.getSerializable("selectClass");
        }

        // Order matters: the class adapter must exist before initData fills it, and the popup and
        // its adapter must exist before a presenter reply can reach mClassView.
        initClassPresenter();
        initTitle();
        initView();
        initAddClassRecyclerView();
        initStudentPop();
        initData();
    }

    private void initData() {
        // The teacher profile is stored as a JSON string under "infoBase" and parsed with Gson;
        // the teacherID and schoolID taken from it go with every roster request.
        String infoBase = SPStore.getString(this, "infoBase");
        InfoBase infoBaseEntity = new Gson().fromJson(infoBase, InfoBase.class);
        this.teacherInfo = infoBaseEntity;
        teacherID = teacherInfo.getTeacherInfo().getPersonalInfo().getTeacherID();
        schoolID = teacherInfo.getTeacherInfo().getPersonalInfo().getSchoolID();

        // Every role whose subject equals the extra adds all its classes, so two roles for the
        // same subject with three classes each give six rows.
        for (int i = 0; i < teacherInfo.getTeacherRoleInfoList().size(); i++) {
            ArrayList<TeacherRoleInfo> teacherRoleInfoList = teacherInfo.getTeacherRoleInfoList();
            if (teacherRoleInfoList.get(i).getSubject().equals(subject)) {
                List<ClassInfo> classInfoList = teacherRoleInfoList.get(i).getClassList();
                bjEntities.addAll(classInfoList);
            }
        }
        Logger.getLogger().i("AddClassType------->>" + type);
        Logger.getLogger().i("AddClassSubject------->>" + subject);
        Logger.getLogger().i("classInfoList----->>" + bjEntities.size());

        // 在创建好的适配器中添加上数据
        mAddClassAdapter.setData(bjEntities);
        // A null selection is not passed on, so the adapter keeps whatever selection it started
        // with.
        if (mSelectClassList != null)
            mAddClassAdapter.setmSelectDatas(mSelectClassList);
        mAddClassAdapter.setType(type);
    }

    private void initView() {
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text triggers a search; empty text restores the full list.
                if (!TextUtils.isEmpty(s)) {
                    goSearch(s.toString());
                } else {
                    mAddClassAdapter.setData(bjEntities);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initClassPresenter() {
        mClassPresenter = new ClassPresenter(this);
        mClassPresenter.onCreate();
        // Attaching mClassView here routes every later roster, team and error reply into the
        // callbacks above.
        mClassPresenter.attachView(mClassView);    //本页面和ClassPresenter关联
    }

    private void initTitle() {
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);
        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText(getResources().getString(R.string.add_class));
    }

    private void initAddClassRecyclerView() {
        rv_add_class = (RecyclerView) findViewById(R.id.rv_add_class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_add_class.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        rv_add_class.addItemDecoration(decoration);

        // 创建班级列表的适配器
        mAddClassAdapter = new AddClassAdapter(this);
        rv_add_class.setAdapter(mAddClassAdapter);

        // Taps on class rows go to callback, which sends the roster or team request in student and
        // group modes.
        mAddClassAdapter.setOnItemClickListener(callback);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left: //返回
                finishPage();
                break;
        }
    }

    /**
     * Both the title arrow and the back key end here, so the page always closes with a result set.
     */
    private void finishPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        List<ClassInfo> selectData;
        // Class mode returns the class adapter's picks; student and group modes return the running
        // selection.
        if (type.equals("1"))//传班级
            selectData = mAddClassAdapter.getmSelectDatas();
        else//传学生或小组
            selectData = mSelectClassList;
        // The selection goes out under "bjList", with the title and leftTitle extras sent back
        // unchanged; the cast needs the selection to be an ArrayList, and a null selection is sent
        // as null.
        bundle.putSerializable("bjList", (ArrayList<ClassInfo>) selectData);
        bundle.putString("title", delTitle);
        bundle.putString("leftTitle", leftTitle);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);

        finish();
    }


    @Override
    public void onBackPressed() {
        // Back goes through finishPage instead of the default handling, so the result is set
        // before the activity finishes.
        finishPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still pending is dropped, and the waiting view it would have closed goes with
        // the screen.
        mClassPresenter.onStop();
        WaitingViewManager.getInstance().dismiss();
    }

    private void initStudentPop() {
        //获取popupWindow布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.pop_add_class, null);
        //获取控件
        rv_student = (RecyclerView) view.findViewById(R.id.rv_student);

        //初始化列表
        initRecyclerView();
        // The popup fills the screen and takes focus; together with the background drawable and
        // outside touch, tapping outside its content closes it.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        //设置宽度和高度
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        //设置外部是否能点击
        mPopupWindow.setTouchable(true);
        //设置点击外部消失
        mPopupWindow.setOutsideTouchable(true);
        //设置背景(此时点击外部也会消失)：注意，touchable要设置为true
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        //设置焦点
        mPopupWindow.getContentView().setFocusableInTouchMode(true);//很重要！
        mPopupWindow.getContentView().setFocusable(true);

        //popupWindow菜单消失时候触发。
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup adapter's selection replaces the running one only when it is not null,
                // so a null never wipes earlier picks.
                if (mAddStudentAdapter.getmSelectDatas() != null)
                    mSelectClassList = mAddStudentAdapter.getmSelectDatas();
            }
        });
    }


    /**
     * popupWindow的列表初始化
     */
    private void initRecyclerView() {
        // Same layout and divider as the class list; this adapter gets its rows and selection only
        // in the reply callbacks.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_student.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        rv_student.addItemDecoration(decoration);

        // 创建弹窗列表的适配器
        mAddStudentAdapter = new AddClassAdapter(this);
        rv_student.setAdapter(mAddStudentAdapter);
    }


    /*搜索班级*/
    private void goSearch(String content) {
        if (searchBjEntities == null) searchBjEntities = new ArrayList<>();

        // Null or empty content shows a prompt and puts the full class list back.
        if (content == null || content.length() <= 0) {
            AFNotify.Toast(this, getResources().getString(R.string.please_search_class), Toast.LENGTH_SHORT);
            mAddClassAdapter.setData(bjEntities);
            return;
        } else {
            Logger.getLogger().i(content);
            // Cleared first so each search starts from the full class list, not from the last
            // result.
            searchBjEntities.clear();
            for (int i = 0; i < bjEntities.size(); i++) {
                // Case-sensitive substring match on the class name: "Class 2" matches "Grade 1
                // Class 2" but not "Grade 2 Class 1" or "class 2".
                if (bjEntities.get(i).getClassName().contains(content))
                    searchBjEntities.add(bjEntities.get(i));
            }
        }
        // With no match a toast is shown, and the adapter still gets the empty list, so the page
        // shows no rows.
        if (searchBjEntities.size() <= 0) {
            AFNotify.Toast(this, getResources().getString(R.string.not_search_class), Toast.LENGTH_SHORT);
        }
        mAddClassAdapter.setData(searchBjEntities);
    }

}
