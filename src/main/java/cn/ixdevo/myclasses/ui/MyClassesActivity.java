/*
 * Lists the classes a teacher works in and leads to the roster and join screens. onCreate first
 * restores the business address and login data saved in SharedPreferences into the singletons,
 * then wires the list and the join button, and last asks InfoPresenter for teacher info. The reply
 * in infoView rebuilds the ClassRelation rows from InfoBase. A child screen that returns RESULT_OK
 * with isUpdate set triggers the same request again.
 */
package cn.ixdevo.myclasses.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.db.entity.MaBiao;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.LoginInfo;
import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.appsupport.interfaces.entity.login.TeacherRoleInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRelation;
import cn.ixdevo.myclasses.R;
import cn.ixdevo.myclasses.service.SystemConstant;
import cn.ixdevo.myclasses.service.manager.UserManager;
import cn.ixdevo.myclasses.service.presenter.InfoPresenter;
import cn.ixdevo.myclasses.service.view.InfoView;
import cn.ixdevo.myclasses.ui.adapter.ClassAdapter;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.notify.AFNotify;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我的班级：教师任教的班级列表，点击进入花名册，可加入班级
 */
public class MyClassesActivity extends AFActivity {

    private ArrayList<ClassRelation> mClassRelationList = new ArrayList<>();
    private ClassAdapter mClassAdapter;
    private InfoPresenter mInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);

        // 登录时保存的业务地址和用户信息
        SystemConstant.getInstance().setBusiness(SPStore.getString(this, SystemConstant.getInstance().getLocal_file_name(), "BUSINESS"));
        // Both objects are parsed from JSON strings stored at login. The request at the end of
        // onCreate reads the login id from this LoginInfo, so they must be restored before it.
        UserManager.getInstance().setLoginInfo(new Gson().fromJson(SPStore.getString(this, "loginInfo"), LoginInfo.class));
        UserManager.getInstance().setInfoBase(new Gson().fromJson(SPStore.getString(this, "infoBase"), InfoBase.class));

        ListView lvMyClasses = (ListView) findViewById(R.id.lv_my_classes);
        // The adapter is given mClassRelationList, the same list the join button later sends to
        // JoinClassActivity.
        mClassAdapter = new ClassAdapter(this, mClassRelationList);
        lvMyClasses.setAdapter(mClassAdapter);
        lvMyClasses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked relation is taken from the adapter by position.
                ClassRelation relation = mClassAdapter.getItem(position);
                Intent intent = new Intent(MyClassesActivity.this, RosterActivity.class);
                intent.putExtra("classID", relation.getClassId());
                intent.putExtra("className", relation.getClassInfo().getClassName());
                intent.putExtra("teacherRole", relation.getPosition());
                // Subject names travel as one string built by the relation. QuitClassActivity
                // reads the same keys, splits this string on commas and finds each id at the same
                // index in subject_ids, so both must list subjects in the same order.
                intent.putExtra("subjects", relation.getSubjectNamesBuilder().toString());
                intent.putStringArrayListExtra("subject_ids", new ArrayList<>(relation.getSubjectIdList()));
                // Request codes 101 and 102 are not told apart in onActivityResult; only the
                // isUpdate flag decides a reload.
                startActivityForResult(intent, 101);
            }
        });
        findViewById(R.id.my_classes_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This needs the current InfoBase to carry teacher info, either from the saved
                // login data or from the latest onTeacherInfo.
                PersonalInfo personalInfo = UserManager.getInstance().getInfoBase().getTeacherInfo().getPersonalInfo();
                Intent intent = new Intent(MyClassesActivity.this, JoinClassActivity.class);
                intent.putExtra("schoolID", personalInfo.getSchoolID());
                intent.putExtra("teacherID", personalInfo.getTeacherID());
                intent.putExtra("classRelationList", mClassRelationList);
                startActivityForResult(intent, 102);
            }
        });

        mInfoPresenter = new InfoPresenter(this);
        mInfoPresenter.onCreate();
        mInfoPresenter.attachView(infoView);
        mInfoPresenter.getTeacherInfo(UserManager.getInstance().getLoginInfo().getLoginid());
    }

    /**
     * Handles the teacher info reply. It replaces the stored InfoBase and rebuilds the class rows
     * from its class list and its role list.
     */
    private InfoView infoView = new InfoView() {
        @Override
        public void onTeacherInfo(InfoBase info) {
            UserManager.getInstance().setInfoBase(info);
            // 班级及其职务（01 班主任、02 任课、03 兼任）取自教师的班级列表；每个任教学科并入其班级
            Map<String, ClassRelation> relations = new LinkedHashMap<>();
            // The LinkedHashMap keys relations by class id and keeps the order of
            // getClassInfoList; a repeated class id replaces the earlier entry.
            for (ClassInfo classInfo : info.getClassInfoList()) {
                relations.put(classInfo.getClassID(), new ClassRelation(classInfo.getClassID(), classInfo, new ArrayList<String>(), classInfo.getPosition()));
            }
            for (TeacherRoleInfo role : info.getTeacherRoleInfoList()) {
                // The subject code is looked up once per role with getMaBiaoByDczdAndDcdm and
                // "km". When no row is found, the raw code is shown as the name.
                MaBiao subject = DBInterface.getInstance().getMaBiaoByDczdAndDcdm("km", role.getSubject());
                for (ClassInfo classInfo : role.getClassList()) {
                    // Every class in a role's class list must already be a key from the first
                    // loop, or get returns null here.
                    ClassRelation relation = relations.get(classInfo.getClassID());
                    relation.addSubjectId(role.getSubject());
                    // For example, a role with subject code S over classes A and B adds S and its
                    // name to both A's and B's relation, so a class collects one entry per role
                    // that lists it.
                    relation.addSubjectName(subject != null ? subject.getDcsy() : role.getSubject());
                }
            }
            // The adapter is cleared before the new relations are added, once per reply.
            mClassAdapter.clear();
            mClassAdapter.add(new ArrayList<>(relations.values()));
        }

        @Override
        public void onError(int what) {
            AFNotify.Toast(MyClassesActivity.this, getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 加入、退出班级后重新加载
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isUpdate", false)) {
            // The reload goes through the same presenter and infoView, so the rows are rebuilt in
            // onTeacherInfo.
            mInfoPresenter.getTeacherInfo(UserManager.getInstance().getLoginInfo().getLoginid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that onCreate started.
        mInfoPresenter.onStop();
    }
}
