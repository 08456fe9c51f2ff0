/*
 * Gson-mapped member of a Team with a student id, name, photo and a type string, plus addType,
 * which has no SerializedName. The getters for the four mapped fields replace a null or empty
 * value with a default and write it back into the field. Reading a missing id therefore returns ""
 * and also changes the stored value.
 */
package cn.ixdevo.appsupport.interfaces.entity.myclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 成员
 */
public class Member implements Serializable{

    @SerializedName("xsID")
    private String studentID;
    @SerializedName("xsxm")
    private String studentName;
    @SerializedName("xszp")
    public String studentPhoto;
    @SerializedName("type")
    private String type;
    protected String addType;

    public String getStudentID() {
        if (TextUtils.isEmpty(studentID)) studentID = "";
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentName() {
        if (TextUtils.isEmpty(studentName)) studentName = "";
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentPhoto() {
        if (TextUtils.isEmpty(studentPhoto)) studentPhoto = "";
        return studentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
    }

    /**
     * Unlike the other getters, this falls back to "0" rather than "", so a member without a type
     * reads as type "0".
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) type = "0";
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }
}
