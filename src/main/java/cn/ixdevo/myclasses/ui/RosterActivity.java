/*
 * Shows one class's roster: the class name, the teacher's role and subjects taken from the
 * launching Intent, and a three-column grid of student avatars with total, female and male counts.
 * onCreate builds the presenter first, then the views, then reads the Intent and asks the
 * presenter for the roster; initData depends on both being ready. Results arrive through the
 * anonymous MyClassesView, which fills the AvatarAdapter and the count labels. The quit button
 * opens QuitClassActivity with request code 101, and onActivityResult updates subjects and role
 * from its reply and marks this screen's own result as updated.
 */
package cn.ixdevo.myclasses.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;
import cn.ixdevo.myclasses.R;
import cn.ixdevo.myclasses.service.presenter.MyClassesPresenter;
import cn.ixdevo.myclasses.service.view.MyClassesView;
import cn.ixdevo.myclasses.ui.adapter.AvatarAdapter;
import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class RosterActivity extends AFActivity
{
    private final String TAG = RosterActivity.class.getSimpleName();

    private MyClassesPresenter mMyClassesPresenter;

    private RecyclerView rvAvatarGrid;
    private AvatarAdapter mAvatarAdapter;
    private TextView tvClassName, tvTotalNum, tvFemaleNum, tvMaleNum, tvPosition, tvSubjects, tv_BarQuitClass;
    /**
     * Female and male totals, incremented per student in onClassRoster from the gender code
     * strings.
     */
    private int mNumFemale;
    private int mNumMale;
    /**
     * mTeacherRole holds a role code matched against "01", "02" and "03" in initData;
     * onActivityResult can change it to "02", and all four values are forwarded unchanged to
     * QuitClassActivity.
     */
    private String mTeacherRole, mClassId, mClassName, mSubjects;
    private ArrayList<String> mSubjectIdList;

    private Logger logger = Logger.getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_classes_roster);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // 显示返回按钮
            actionBar.setHomeButtonEnabled(true);
            // 将返回按钮改为"<"样式
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 隐藏标题
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The presenter must exist before initData calls getClassRoster, and the views before
        // initData writes text into them.
        initMyClassesPresenter();
        // 初始化view
        initView();
        // 初始化data
        initData();
    }

    // 初始化presenter
    private void initMyClassesPresenter()
    {
        mMyClassesPresenter = new MyClassesPresenter(this);
        mMyClassesPresenter.onCreate();
        // Registers myClassesView as the receiver of the presenter's callbacks; that field is
        // initialised at construction, before onCreate runs, so it is never null here.
        mMyClassesPresenter.attachView(myClassesView);
    }

    /**
     * Only onError and onClassRoster act on this screen; the quit, grade and join callbacks are
     * left empty.
     */
    private MyClassesView myClassesView = new MyClassesView()
    {
        @Override
        public void onError(int errorCode)
        {
            // Every error code produces the same retry toast.
            AFNotify.Toast(RosterActivity.this, getResources().getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
        }

        @Override
        public void onQuitClass(boolean isSuccess)
        {

        }

        @Override
        public void onGradeInfo(GradeInfo gradeInfo)
        {
        }

        @Override
        public void onJoinClass(boolean isGetSuccess, boolean isClassTeacherConflict)
        {

        }

        @Override
        public void onClassRoster(List<ClassInfo> classInfoList)
        {
            // Only the first ClassInfo is used; an empty list becomes null and takes the same
            // toast path as onError.
            ClassInfo classInfo = classInfoList.isEmpty() ? null : classInfoList.get(0);
            if (classInfo != null)
            {
                // Appends the students to the grid; a null list is ignored by the adapter.
                mAvatarAdapter.add(classInfo.getStudentList());
                for (Student student : classInfo.getStudentList())
                {
                    // A student whose gender is neither "2" nor "1" counts only toward the total.
                    // Example: 30 students with 16 coded "2", 12 coded "1" and 2 others show total
                    // 30, female 16, male 12.
                    if (student.getGender().equals("2"))
                    {
                        mNumFemale++;
                    } else if (student.getGender().equals("1"))
                    {
                        mNumMale++;
                    }
                }

                // The total is the list size, not the sum of the two gender counts.
                tvTotalNum.setText(getString(R.string.total_num, String.valueOf(classInfo.getStudentList().size())));
                tvFemaleNum.setText(getString(R.string.female_num, String.valueOf(mNumFemale)));
                tvMaleNum.setText(getString(R.string.male_num, String.valueOf(mNumMale)));
            } else
            {
                logger.e(TAG + "——classInfo为空");
                AFNotify.Toast(RosterActivity.this, getResources().getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
            }
        }
    };

    // 初始化界面
    private void initView()
    {
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        tvFemaleNum = (TextView) findViewById(R.id.tv_female_num);
        tvMaleNum = (TextView) findViewById(R.id.tv_male_num);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvSubjects = (TextView) findViewById(R.id.tv_subjects);
        rvAvatarGrid = (RecyclerView) findViewById(R.id.rv_avatar_grid);
        tv_BarQuitClass = (TextView) findViewById(R.id.roster_quit_class);

        // 绑定监听器
        tv_BarQuitClass.setOnClickListener(clickListener);

        // 绑定adapter
        mAvatarAdapter = new AvatarAdapter(this);
        // 设置rv的布局管理器，表格布局，3列
        rvAvatarGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty and is filled only when the roster callback arrives.
        rvAvatarGrid.setAdapter(mAvatarAdapter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Guarded in case the activity is destroyed before initMyClassesPresenter ran.
        if (mMyClassesPresenter != null)
        {
            mMyClassesPresenter.onStop();
        }
    }

    // 初始化数据
    private void initData()
    {
        // 通过intent获取值
        mClassId = getIntent().getStringExtra("classID");
        // These keys match the extras that clickListener writes when opening QuitClassActivity, so
        // the same state passes through both screens.
        mClassName = getIntent().getStringExtra("className");
        mTeacherRole = getIntent().getStringExtra("teacherRole");
        mSubjects = getIntent().getStringExtra("subjects");
        mSubjectIdList = new ArrayList<>();
        // May be null when the extra is absent; it is forwarded as-is to QuitClassActivity.
        mSubjectIdList = getIntent().getStringArrayListExtra("subject_ids");

        // 显示班级昵称
        tvClassName.setText(mClassName);

        // 显示老师的身份及所教科目
        switch (mTeacherRole)
        {
            // Role codes other than these three leave the position text as the layout defines it.
            case "01":
                tvPosition.setText(R.string.title_class_teacher);
                break;
            case "02":
                tvPosition.setText(R.string.title_normal_teacher);
                break;
            case "03":
                tvPosition.setText(R.string.title_both_teacher);
                break;
        }
        // Commas are stripped from the subject string, e.g. "Math,Art" shows as "MathArt".
        tvSubjects.setText(mSubjects.replace(",", ""));

        // 通过mClassID获取班级注册的成员
        mMyClassesPresenter.getClassRoster(mClassId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar back arrow closes the screen; super is still called for other items.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when clickListener starts QuitClassActivity.
        if (resultCode == RESULT_OK && requestCode == 101)
        {
            // The reply carries a select-all flag and the subject names still left after quitting.
            boolean isSelectAll = data.getExtras().getBoolean("studnet_manager_is_select");
            mSubjects = data.getExtras().getString("left_Subject_name");
            tvSubjects.setText(mSubjects);

            // The result is set before any finish so the caller sees isUpdate even if this screen
            // stays open.
            Intent dataIntent = new Intent();
            dataIntent.putExtra("isUpdate", true);
            setResult(RESULT_OK, dataIntent);
            // With the flag set, the teacher is shown as a normal teacher ("02"); if no subject
            // names remain after trimming, e.g. "  ", the screen closes and returns the result set
            // above.
            if (isSelectAll)
            {
                tvPosition.setText(R.string.title_normal_teacher);
                mTeacherRole = "02";
                if (TextUtils.isEmpty(mSubjects.trim()))
                {
                    finish();
                }
            }
        }
    }

    /**
     * Only the quit-class view is handled; clicks from other views do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view.getId() == R.id.roster_quit_class)
            {
                // Forwards the current state, which may already reflect an earlier update in
                // onActivityResult.
                Intent intent = new Intent(RosterActivity.this, QuitClassActivity.class);
                intent.putExtra("classID", mClassId);
                intent.putExtra("className", mClassName);
                intent.putExtra("teacherRole", mTeacherRole);
                intent.putExtra("subjects", mSubjects);
                intent.putStringArrayListExtra("subject_ids", mSubjectIdList);

                RosterActivity.this.startActivityForResult(intent, 101);
            }
        }
    };
}
