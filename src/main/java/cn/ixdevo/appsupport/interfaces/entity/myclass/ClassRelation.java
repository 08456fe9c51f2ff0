/*
 * Holds one class with its selection flag, position and attached subjects, keeping subject ids and
 * names twice: in a list and in a comma-prefixed StringBuilder. The five-argument constructor,
 * addSubjectId and addSubjectName append to both and skip null or empty input. The four-argument
 * constructor and the setters replace only one side, so a list and its builder can disagree
 * afterwards.
 */
package cn.ixdevo.appsupport.interfaces.entity.myclass;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * My ClassInfo
 */
public class ClassRelation implements Serializable {

    public List<String>subjectIdList = new ArrayList<>();
    public List<String>subjectNameList = new ArrayList<>();
    public StringBuilder subjectIdsBuilder = new StringBuilder();
    public StringBuilder subjectNamesBuilder = new StringBuilder();
    public boolean isSelected = false;
    public String classId;
    public ClassInfo classInfo;
    public String position;

    public ClassRelation() {
    }

    /**
     * sectionId is stored as classId. For example, subjectId "7" gives the list ["7"] and the
     * builder ",7", while a null or empty subjectId leaves both empty.
     */
    public ClassRelation(String sectionId, ClassInfo classInfo, String position, String subjectId, String subjectName) {

        this.position = position;

        this.classId = sectionId;
        this.classInfo = classInfo;

        if (!TextUtils.isEmpty(subjectId)) {
            subjectIdList.add(subjectId);
            // Each id gets a leading comma, so the text always begins with one: adding "7" then
            // "9" yields ",7,9".
            subjectIdsBuilder.append(",").append(subjectId);
        }

        if (!TextUtils.isEmpty(subjectName)) {
            subjectNameList.add(subjectName);
            // Names get a comma and a space in front, so "A" then "B" yields ", A, B" with a
            // leading separator.
            subjectNamesBuilder.append(",").append(" ").append(subjectName);
        }
    }

    /**
     * Stores the caller's list itself, so later changes through either reference are shared.
     * subjectIdsBuilder, subjectNameList and subjectNamesBuilder stay empty here even when the
     * list has entries.
     */
    public ClassRelation(String classId, ClassInfo classInfo, List<String> subjectIdList, String position) {

        this.classId = classId;
        this.classInfo = classInfo;
        this.subjectIdList = subjectIdList;

        this.position = position;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<String> getSubjectIdList() {
        return subjectIdList;
    }

    public void setSubjectIdList(List<String> subjectIdList) {
        this.subjectIdList = subjectIdList;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public StringBuilder getSubjectIdsBuilder() {
        return subjectIdsBuilder;
    }

    public void setSubjectIdsBuilder(StringBuilder subjectIdsBuilder) {
        this.subjectIdsBuilder = subjectIdsBuilder;
    }

    public StringBuilder getSubjectNamesBuilder() {
        return subjectNamesBuilder;
    }

    public void setSubjectNamesBuilder(StringBuilder subjectNamesBuilder) {
        this.subjectNamesBuilder = subjectNamesBuilder;
    }

    public List<String> getSubjectNameList() {
        return subjectNameList;
    }

    public void setSubjectNameList(List<String> subjectNameList) {
        this.subjectNameList = subjectNameList;
    }

    /**
     * Duplicates are not checked, so adding "7" twice stores it twice in the list and writes
     * ",7,7" to the builder.
     */
    public void addSubjectId(String subjectId) {

        if (!TextUtils.isEmpty(subjectId)) {

            subjectIdList.add(subjectId);
            subjectIdsBuilder.append(",").append(subjectId);
        }
    }

    public void addSubjectName(String subjectName) {

        if (!TextUtils.isEmpty(subjectName)) {

            subjectNameList.add(subjectName);
            subjectNamesBuilder.append(",").append(" ").append(subjectName);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
