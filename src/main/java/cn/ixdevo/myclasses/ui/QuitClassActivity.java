/*
 * Lets a teacher give up the head-teacher role and/or chosen subjects of one class. The class id,
 * role, subject names and ids come from the intent; the names become selectable tags, and the
 * selected names are tracked in mSelectedNameList. Saving maps those names back to ids and sends
 * one of three quit requests through MyClassesPresenter. On success, the switch state and the
 * remaining subject names go back to the caller.
 */
package cn.ixdevo.myclasses.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;
import cn.ixdevo.myclasses.R;
import cn.ixdevo.myclasses.service.manager.UserManager;
import cn.ixdevo.myclasses.service.presenter.MyClassesPresenter;
import cn.ixdevo.myclasses.service.view.MyClassesView;
import cn.ixdevo.myclasses.ui.widget.TagContainerLayout;
import cn.ixdevo.myclasses.ui.widget.TagView;
import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.customwidget.PreventFastClickListener;
import cn.ixdevo.uibase.notify.AFNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出班级：选择退出班主任身份和/或任教学科
 */
public class QuitClassActivity extends AFActivity {

    private Switch switchClassTeacher;
    private TagContainerLayout layoutTagContainer;
    private String mClassId;
    private List<String> mSubjectNameList = new ArrayList<>();
    private List<String> mSubjectIdList;
    private List<String> mSelectedNameList = new ArrayList<>();
    private MyClassesPresenter mMyClassesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes_quit_class);
        mClassId = getIntent().getStringExtra("classID");
        mSubjectIdList = getIntent().getStringArrayListExtra("subject_ids");
        // 学科名称以逗号分隔，如 ", 数学, 英语"
        for (String name : getIntent().getStringExtra("subjects").split(",")) {
            // Blank pieces, such as the one before a leading comma, are dropped, so the commented
            // example yields just two names.
            if (!TextUtils.isEmpty(name.trim())) {
                mSubjectNameList.add(name.trim());
            }
        }

        switchClassTeacher = (Switch) findViewById(R.id.switch_class_teacher);
        // 只有班主任（01）或兼任（03）才能退出班主任身份
        switchClassTeacher.setEnabled(!"02".equals(getIntent().getStringExtra("teacherRole")));
        layoutTagContainer = (TagContainerLayout) findViewById(R.id.layout_subject_tags);
        // Tags keep the order of mSubjectNameList, and quit() relies on that order to find ids by
        // index.
        layoutTagContainer.setTags(mSubjectNameList);
        layoutTagContainer.setIsTagViewClickable(true);
        layoutTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The selected state lives on the TagView, and mSelectedNameList mirrors it in
                // click order, so quit() does not need to scan the tags.
                TagView tagView = layoutTagContainer.getSingleTag(position);
                tagView.setSelected(!tagView.isSelected());
                if (tagView.isSelected()) {
                    mSelectedNameList.add(text);
                    tagView.setTagBackgroundColor(getResources().getColor(R.color.orange_text));
                } else {
                    mSelectedNameList.remove(text);
                    tagView.setTagBackgroundColor(getResources().getColor(android.R.color.white));
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onPreventFastClick(View view) {
                quit();
            }
        });

        mMyClassesPresenter = new MyClassesPresenter(this);
        mMyClassesPresenter.onCreate();
        // myClassesView must be attached here, before any save click, so quit results reach it.
        mMyClassesPresenter.attachView(myClassesView);
    }

    /**
     * Chooses the request from the switch and the selection. Both on sends quitClassBoth with 03.
     * The switch alone sends quitClass with 01 and no subjects. Subjects alone send quitClass with
     * 02. With nothing chosen, only a prompt is shown and no request is sent.
     */
    private void quit() {
        List<String> ids = new ArrayList<>();
        for (String name : mSelectedNameList) {
            // Each name's id is taken at that name's index in subject_ids. For example, names [A,
            // B] with ids [x, y] and B selected give y.
            ids.add(mSubjectIdList.get(mSubjectNameList.indexOf(name)));
        }
        // Selecting B and then A gives km "y,x"; the order follows the clicks, not the tags.
        String km = TextUtils.join(",", ids);
        PersonalInfo personalInfo = UserManager.getInstance().getInfoBase().getTeacherInfo().getPersonalInfo();
        if (switchClassTeacher.isChecked() && !ids.isEmpty()) {
            mMyClassesPresenter.quitClassBoth(personalInfo.getTeacherID(), personalInfo.getSchoolID(), mClassId, "03", km);
        } else if (switchClassTeacher.isChecked()) {
            mMyClassesPresenter.quitClass(personalInfo.getTeacherID(), personalInfo.getSchoolID(), mClassId, "01", "");
        } else if (!ids.isEmpty()) {
            mMyClassesPresenter.quitClass(personalInfo.getTeacherID(), personalInfo.getSchoolID(), mClassId, "02", km);
        } else {
            AFNotify.Toast(this, getString(R.string.myclass_choose_quit_prompt), Toast.LENGTH_SHORT);
        }
    }

    private MyClassesView myClassesView = new MyClassesView() {
        @Override
        public void onQuitClass(boolean isSuccess) {
            // On failure the screen stays open with its selections, so the user can save again.
            if (!isSuccess) {
                AFNotify.Toast(QuitClassActivity.this, getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
                return;
            }
            // The names left after removing the selected ones are returned joined with commas. For
            // example, selecting B from [A, B, C] returns "A,C".
            List<String> leftNames = new ArrayList<>(mSubjectNameList);
            leftNames.removeAll(mSelectedNameList);
            Intent intent = new Intent();
            // This extra carries whether the head-teacher switch was on, even when only subjects
            // were quit.
            intent.putExtra("studnet_manager_is_select", switchClassTeacher.isChecked());
            intent.putExtra("left_Subject_name", TextUtils.join(",", leftNames));
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError(int what) {
            AFNotify.Toast(QuitClassActivity.this, getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
        }

        @Override
        public void onClassRoster(List<ClassInfo> list) {
        }

        @Override
        public void onGradeInfo(GradeInfo info) {
        }

        @Override
        public void onJoinClass(boolean isGetSuccess, boolean isClassTeacherConflict) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyClassesPresenter.onStop();
    }
}
