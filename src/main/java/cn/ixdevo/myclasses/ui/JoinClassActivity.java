/*
 * Screen where a teacher joins a class by choosing a grade, then a class, then the class-teacher
 * role and/or subjects to teach. Confirming a grade calls getGradeInfo on the presenter, and
 * onGradeInfo fills parallel name/id lists for classes and subjects and rebuilds the subject tags.
 * Choosing a class locks roles and subjects the teacher already holds, using the relations passed
 * in the intent. Saving sends the class-teacher request ("01") first; when it succeeds,
 * onJoinClass sends the subject request ("02") if one is wanted. isNormalTeacherPositionSubmitted
 * tracks whether "02" has gone out, and the screen ends with RESULT_OK once the last request
 * succeeds.
 */
package cn.ixdevo.myclasses.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRelation;
import cn.ixdevo.appsupport.interfaces.entity.myclass.GradeInfo;
import cn.ixdevo.myclasses.R;
import cn.ixdevo.myclasses.service.presenter.MyClassesPresenter;
import cn.ixdevo.myclasses.service.view.MyClassesView;
import cn.ixdevo.myclasses.ui.widget.SingleChoiceDialogFragment;
import cn.ixdevo.myclasses.ui.widget.TagContainerLayout;
import cn.ixdevo.myclasses.ui.widget.TagView;
import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.customwidget.PreventFastClickListener;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class JoinClassActivity extends AFActivity{
    private final String TAG = JoinClassActivity.class.getSimpleName();
    private Logger logger = Logger.getLogger();
    private RelativeLayout layoutChooseGrade;
    private RelativeLayout layoutChooseClass;
    private TextView tvGrade;
    private TextView tvClass;
    /**
     * Both positions use -1 for "nothing chosen"; submit and the class dialog check this before
     * indexing the lists.
     */
    private int mSelectedGradePosition;
    private int mSelectedClassPosition;
    private Switch switchNormalTeacher;
    private Switch switchClassTeacher;

    private MyClassesPresenter mMyClassesPresenter;
    private TagContainerLayout layoutTagContainer;

    /**
     * Roles the teacher already holds, read from the "classRelationList" intent extra in onCreate;
     * used to lock choices for the selected class.
     */
    private List<ClassRelation> mClassRelationList = new ArrayList<>();

    /**
     * Kept in step with mClassIdList: index i in both lists is the same class, so a dialog
     * position can be used on either list.
     */
    private List<String> mClassNameList = new ArrayList<>();
    private List<String> mClassIdList = new ArrayList<>();

    /**
     * mSubjectNameList and mSubjectIdList run in parallel like the class lists;
     * mSelectedSubjectIdList holds the ids of tags the user has toggled on.
     */
    private List<String> mSubjectNameList = new ArrayList<>();
    private List<String> mSubjectIdList = new ArrayList<>();
    private List<String> mSelectedSubjectIdList = new ArrayList<>();

    /**
     * Set just before the "02" request goes out and cleared on any failure, so onJoinClass can
     * tell whether the subject request still has to follow a class-teacher success.
     */
    private boolean isNormalTeacherPositionSubmitted;
    private String mSchoolID,mTeacherID;
    private Button btnSave;

    /**
     * Receives the presenter's results once it is attached in initMyClassesPresenter; every
     * callback runs against this activity's fields.
     */
    private MyClassesView myClassesView = new MyClassesView() {
        @Override
        public void onError(int what) {
            // Clearing the flag lets a later Save send the subject request again.
            isNormalTeacherPositionSubmitted = false;
            AFNotify.Toast(JoinClassActivity.this, getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
        }

        @Override
        public void onClassRoster(List<ClassInfo> list) {

        }

        @Override
        public void onGradeInfo(GradeInfo info) {
            // A null info leaves the previous grade's lists and tags in place and only warns the
            // user.
            if (info != null){
                mClassNameList.clear();
                mClassIdList.clear();
                for (ClassInfo item : info.getClassList()){
                    mClassNameList.add(item.getClassName());
                    mClassIdList.add(item.getClassID());
                }

                // Tags are removed from the last index down, so each removal leaves the lower
                // indices still valid. The selection is cleared too, because its ids belong to the
                // old grade.
                if (mSubjectNameList.size() > 0){
                    for (int x = mSubjectNameList.size()-1;x >= 0;x--){
                        layoutTagContainer.removeTag(x);
                    }
                    mSubjectNameList.clear();
                    mSubjectIdList.clear();
                    mSelectedSubjectIdList.clear();
                }

                for(GradeInfo.Subject item : info.getSubjectList()){
                    mSubjectNameList.add(item.getSubjectName());
                    mSubjectIdList.add(item.getSubjectId());
                }
                // Tag positions now match the indices of mSubjectNameList and mSubjectIdList.
                layoutTagContainer.setTags(mSubjectNameList);
            }else{
                logger.e(TAG + "——gradeInfo为空");
                AFNotify.Toast(JoinClassActivity.this, getString(R.string.myclass_phone_req_fail_retry), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onJoinClass(boolean isGetSuccess, boolean isClassTeacherConflict) {
            // Example: class teacher and subjects both chosen. Save sends "01". Its success
            // arrives here with the flag false, so "02" is sent. That success arrives with the
            // flag true, so the screen toasts and finishes.
            if (isGetSuccess){
                if (!isNormalTeacherPositionSubmitted && switchNormalTeacher.isChecked() && mSelectedSubjectIdList.size() > 0){//已经提交过普通老师身份后，任教学科已经申请上，就不用在再提交。
                    submitNormalTeacherChange();
                }else{
                    Toast.makeText(JoinClassActivity.this, R.string.add_class_succeed_prompt, Toast.LENGTH_SHORT).show();
                    finishWithResult();
                }
            }else {
                // A failed request resets the flag so the whole sequence can be retried. The
                // conflict flag picks between the "class already has a class teacher" message and
                // a generic retry message.
                isNormalTeacherPositionSubmitted = false;
                if (isClassTeacherConflict){
                    AFNotify.Toast(JoinClassActivity.this,getString(R.string.myclass_phone_join_class_fail_haved_bzr), Toast.LENGTH_SHORT);
                }else{
                    AFNotify.Toast(JoinClassActivity.this,getString(R.string.myclass_phone_join_class_fail_try_again), Toast.LENGTH_SHORT);
                }

            }
        }

        @Override
        public void onQuitClass(boolean isSuccess) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes_join_class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // initView runs before the presenter exists, but all presenter calls happen later from
        // user actions, so this order is harmless.
        initView();
        initMyClassesPresenter();
        mSelectedGradePosition = -1;
        mSelectedClassPosition = -1;
        mSchoolID = getIntent().getStringExtra("schoolID");
        mTeacherID = getIntent().getStringExtra("teacherID");
        // Unchecked cast; the caller must put a Serializable List of ClassRelation under this key.
        mClassRelationList = (List<ClassRelation>)getIntent().getSerializableExtra("classRelationList");
    }

    /**
     * The view is attached right after the presenter's onCreate; onDestroy ends this with onStop.
     */
    private void initMyClassesPresenter(){
        mMyClassesPresenter = new MyClassesPresenter(this);
        mMyClassesPresenter.onCreate();
        mMyClassesPresenter.attachView(myClassesView);
    }

    private void initView(){
        layoutChooseGrade = (RelativeLayout)findViewById(R.id.layout_choose_grade);
        layoutChooseClass = (RelativeLayout)findViewById(R.id.layout_choose_class);
        tvGrade = (TextView)findViewById(R.id.tv_grade);
        tvClass = (TextView)findViewById(R.id.tv_class);
        switchClassTeacher = (Switch)findViewById(R.id.switch_class_teacher);
        switchNormalTeacher = (Switch)findViewById(R.id.switch_normal_teacher);
        layoutTagContainer = (TagContainerLayout)findViewById(R.id.layout_subject_tags);
        btnSave = (Button)findViewById(R.id.btn_save);

        layoutChooseGrade.setOnClickListener(getClickListener());
        layoutChooseClass.setOnClickListener(getClickListener());
        switchNormalTeacher.setOnClickListener(getClickListener());

        // Subject tags are shown only while the normal-teacher switch is on. Hiding them does not
        // clear mSelectedSubjectIdList, but submit ignores subjects while the switch is off.
        switchNormalTeacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    layoutTagContainer.setVisibility(View.VISIBLE);
                }else{
                    layoutTagContainer.setVisibility(View.GONE);
                }
            }
        });
        btnSave.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onPreventFastClick(View v) {
                submit();
            }
        });

        // Starts with an empty tag list; the real subjects arrive with onGradeInfo.
        layoutTagContainer.setTags(mSubjectNameList);
        layoutTagContainer.setIsTagViewClickable(true);
        layoutTagContainer.setOnTagClickListener(getOnTagClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyClassesPresenter != null){
            mMyClassesPresenter.onStop();
        }
    }

    private View.OnClickListener getClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.layout_choose_grade) {
                        // The first listener only records the highlighted row. The second, the
                        // confirm action, loads data for that row.
                        SingleChoiceDialogFragment.newInstance(R.string.dialog_title_grade, R.array.grade, mSelectedGradePosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSelectedGradePosition = which;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logger.i("grade"+String.valueOf(which));
                                if (mSelectedGradePosition == -1) return;    //未选择。
                                String grade;
                                // Grade codes are two digits: position 0 gives "01", position 8
                                // gives "09", position 9 gives "10".
                                if (mSelectedGradePosition + 1 > 9){
                                    grade = String.valueOf(mSelectedGradePosition + 1);
                                }else{
                                    grade = "0" + (mSelectedGradePosition + 1);
                                }
                                mMyClassesPresenter.getGradeInfo(grade,mSchoolID);
                                // A new grade invalidates any class-teacher lock from the previous
                                // class, so the switch is unlocked and reset.
                                switchClassTeacher.setEnabled(true);
                                switchClassTeacher.setChecked(false);
                                tvGrade.setText(getResources().getStringArray(R.array.grade)[mSelectedGradePosition]);

                                //当前年级变化，班级清除。
                                mSelectedClassPosition = -1;
                                tvClass.setText("");


                            }
                        }).show(getFragmentManager(),"gradeDialog");
                } else if (id == R.id.layout_choose_class) {
                        // Classes come from the grade request, so there is nothing to show before
                        // a grade is confirmed.
                        if (mSelectedGradePosition == -1){
                            Toast.makeText(JoinClassActivity.this, R.string.add_class_choose_grade_first_prompt, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Empty when the chosen grade has no classes or its grade info has not
                        // arrived yet.
                        if (mClassIdList.size() == 0){
                            Toast.makeText(JoinClassActivity.this, R.string.add_class_not_available_prompt, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Dialog rows come from mClassNameList, so the chosen position also
                        // indexes mClassIdList.
                        SingleChoiceDialogFragment.newInstance(R.string.more_choose_class, mClassNameList.toArray(new String[mClassNameList.size()]),mSelectedClassPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSelectedClassPosition =  which;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logger.i("class"+String.valueOf(which));
                                if (mSelectedClassPosition == -1) return; //未选择。
                                switchClassTeacher.setEnabled(true);
                                switchClassTeacher.setChecked(false);
                                tvClass.setText(mClassNameList.get(mSelectedClassPosition));
                                // Resets every tag to unselected and clickable before the existing
                                // roles of the new class are applied.
                                updateSubjectTags(new ArrayList<String>());

                                //其中一个职位已经申请，就不能够再申请同一班级的另一个职位
                                for (ClassRelation classRelation : mClassRelationList){
                                    // Relations are matched by class id through the parallel id
                                    // list.
                                    if (classRelation.getClassId().equals(mClassIdList.get(mSelectedClassPosition))) {
                                        // Holding position "01" or "03" locks the switch checked
                                        // and disabled. submit counts the class-teacher role only
                                        // when the switch is enabled, so a locked switch sends no
                                        // "01" request.
                                        if (classRelation.getPosition().equals("01") || classRelation.getPosition().equals("03")){
                                            switchClassTeacher.setEnabled(false);
                                            switchClassTeacher.setChecked(true);
                                        }

                                        // Subjects already taught in this class are greyed out and
                                        // made unclickable, so they cannot be requested twice.
                                        if (classRelation.getSubjectIdList().size() > 0){
                                            updateSubjectTags(classRelation.getSubjectIdList());
                                        }

                                    }
                                }
                            }
                        }).show(getFragmentManager(),"classDialog");
                } else if (id == R.id.switch_normal_teacher) {

                }
            }
        };
    }

    /**
     * First returns all tags to the default unselected, clickable look. Then each id in
     * subjectIdList is turned into its name through the parallel lists, and the tag with that text
     * is greyed and made unclickable. An empty list only performs the reset.
     */
    private void updateSubjectTags(List<String> subjectIdList){

        mSelectedSubjectIdList.clear();
        for(TagView tagView : layoutTagContainer.getTagViewList()){
            tagView.setTagTextColor(getResources().getColor(android.R.color.black));
            tagView.setTagBorderColor(getResources().getColor(R.color.gray));
            tagView.setTagBackgroundColor(getResources().getColor(android.R.color.white));
            // This clears the selected state on the views; mSelectedSubjectIdList is cleared to
            // match.
            tagView.setSelected(false);
            tagView.setIsViewClickable(true);
        }

        for(String subjectIdItem : subjectIdList){
            // Ids that are not offered for the current grade are skipped, which keeps indexOf from
            // returning -1 and reaching get.
            if(mSubjectIdList.contains(subjectIdItem)){
                String subjectName = mSubjectNameList.get(mSubjectIdList.indexOf(subjectIdItem));

                logger.i("loop"+": "+subjectName);
                for(TagView tagView : layoutTagContainer.getTagViewList()){
                    // Tags are matched by displayed text, so every tag with that name is greyed.
                    if (tagView.getText().equals(subjectName)){
                        logger.i("equal"+":"+tagView.getText());
                        tagView.setIsViewClickable(false);
                        tagView.setTagTextColor(getResources().getColor(android.R.color.white));
                        tagView.setTagBorderColor(getResources().getColor(R.color.gray));
                        tagView.setTagBackgroundColor(getResources().getColor(R.color.gray));
                    }
                }
            }
        }
    }

    /**
     * Checks run in order (grade, class, at least one role requested). Each failed check shows its
     * own prompt and sends nothing.
     */
    private void submit(){

        if (mSelectedGradePosition == -1){
            Toast.makeText(this, R.string.add_class_choose_grade_prompt, Toast.LENGTH_SHORT).show();
            return;
        }

        if (mSelectedClassPosition == -1){
            Toast.makeText(this, R.string.add_class_choose_class_prompt, Toast.LENGTH_SHORT).show();
            return;
        }

        //判断是否至少有一项选是。

        if ((switchClassTeacher.isEnabled() && switchClassTeacher.isChecked())
                || (switchNormalTeacher.isChecked() && mSelectedSubjectIdList.size() != 0)){


            // When both roles are wanted, only "01" is sent here with empty subject ids;
            // onJoinClass follows up with "02". Otherwise the subjects go out at once.
            if (switchClassTeacher.isEnabled() && switchClassTeacher.isChecked()){//  班主任

                submitPositionChange("01","");
            }else{
                // The flag stops a second "02" while an earlier one is still pending or has
                // already been sent.
                if (!isNormalTeacherPositionSubmitted && mSelectedSubjectIdList.size() > 0){
                    submitNormalTeacherChange();
                }
            }
        }else{
            Toast.makeText(this, R.string.add_class_no_change_prompt, Toast.LENGTH_SHORT).show();
        }
    }

    private void submitPositionChange(String teacherPosition, String subjectIds){
        // Requires a valid mSelectedClassPosition, which submit has already checked.
        mMyClassesPresenter.joinClass(mTeacherID,mClassIdList.get(mSelectedClassPosition),teacherPosition,subjectIds);
    }

    /**
     * Joins the selected ids with commas and drops the trailing comma, so ["2","5"] becomes "2,5".
     * Callers check the list is non-empty, because deleteCharAt(-1) on an empty builder throws
     * StringIndexOutOfBoundsException.
     */
    private void submitNormalTeacherChange(){
        StringBuilder sb = new StringBuilder();
        for (String subjectId : mSelectedSubjectIdList){
            sb.append(subjectId);
            sb.append(",");
        }
        // Set before the request so that its success in onJoinClass finishes the screen instead of
        // sending "02" again.
        isNormalTeacherPositionSubmitted = true;
        submitPositionChange("02",sb.deleteCharAt(sb.length()-1).toString());


    }

    private TagView.OnTagClickListener getOnTagClickListener(){
        return new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Toggles the tag's look and its membership in mSelectedSubjectIdList together, so
                // the list always matches the highlighted tags.
                TagView tagView = layoutTagContainer.getSingleTag(position);
                if (tagView.isSelected()){
                    //点击前选中，取消选中。

                    tagView.setTagTextColor(getResources().getColor(android.R.color.black));
                    tagView.setTagBorderColor(getResources().getColor(R.color.gray));
                    tagView.setTagBackgroundColor(getResources().getColor(android.R.color.white));
                    tagView.setSelected(false);
                    // The tag text is mapped to its id through the parallel lists; remove(Object)
                    // deletes that id, not an index.
                    mSelectedSubjectIdList.remove(mSubjectIdList.get(mSubjectNameList.indexOf(text)));

                }else{
                    //点击前未选中，设置为选中。
                    tagView.setTagTextColor(getResources().getColor(android.R.color.white));
                    tagView.setTagBorderColor(getResources().getColor(R.color.orange_text));
                    tagView.setTagBackgroundColor(getResources().getColor(R.color.orange_text));
                    tagView.setSelected(true);

                    mSelectedSubjectIdList.add(mSubjectIdList.get(mSubjectNameList.indexOf(text)));
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        };
    }

    /**
     * Tells the caller with RESULT_OK and isUpdate=true that the teacher's classes changed and
     * should be reloaded.
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdate",true);

        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without setResult, so the caller receives the default
        // RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
