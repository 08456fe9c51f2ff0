/*
 * Root object of the login data as mapped by Gson: three Info wrappers, a student list, a teacher
 * role list and a ClassInfo list. The two ArrayLists start empty, so they stay empty rather than
 * null when their keys are missing. classInfoList has no initializer and stays null unless it is
 * set or present in the JSON.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoBase implements Serializable{

    //  "xsxx"学生信息
    @SerializedName("xsxx")
    private Info studentInfo;

    // "jzxx"家长信息
    @SerializedName("jzxx")
    public Info parentInfo;

    // "jsxx"教师信息
    @SerializedName("jsxx")
    public Info teacherInfo;

    // "xsList" 学生列表
    @SerializedName("xsList")
    public ArrayList<Student> studentList = new ArrayList<>();

    // "jsjsxxList" 教师角色信息
    @SerializedName("jsjsxxList")
    private ArrayList<TeacherRoleInfo> teacherRoleInfoList = new ArrayList<>();

    // "bjList" 班级列表
    @SerializedName("bjList")
    private List<ClassInfo> classInfoList;

    public Info getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(Info parentInfo) {
        this.parentInfo = parentInfo;
    }

    public Info getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(Info teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes students changes this
     * object.
     */
    public ArrayList<Student> getStudentList() {
        return studentList;
    }

    public void setStudentList(ArrayList<Student> studentList) {
        this.studentList = studentList;
    }

    public ArrayList<TeacherRoleInfo> getTeacherRoleInfoList() {
        return teacherRoleInfoList;
    }

    public void setTeacherRoleInfoList(ArrayList<TeacherRoleInfo> teacherRoleInfoList) {
        this.teacherRoleInfoList = teacherRoleInfoList;
    }

    public Info getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(Info studentInfo) {
        this.studentInfo = studentInfo;
    }

    /**
     * May return null, unlike the two list getters above, so callers need a null check before
     * iterating.
     */
    public List<ClassInfo> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfo> classInfoList) {
        this.classInfoList = classInfoList;
    }
}
