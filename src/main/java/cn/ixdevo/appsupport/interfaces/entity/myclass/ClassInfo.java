package cn.ixdevo.appsupport.interfaces.entity.myclass;

import cn.ixdevo.appsupport.interfaces.entity.login.Student;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of "bjList". classId is the class a picked student or group belongs to, semester the
 * time picked for the class when homework is published. position is the teacher's post in the class
 * ("jsjs": 01 class teacher, 02 subject teacher, 03 both), sent in the teacher's own class list.
 */
public class ClassInfo implements Serializable {

    @SerializedName("bjID")
    private String classID;
    @SerializedName("bjmc")
    private String className;
    @SerializedName("xqxn")
    private String semester;
    @SerializedName("xsList")
    private List<Student> studentList;
    @SerializedName("jsjs")
    private String position;
    private String classId;
    private boolean selected;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    public String getPosition() {
        return position;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
