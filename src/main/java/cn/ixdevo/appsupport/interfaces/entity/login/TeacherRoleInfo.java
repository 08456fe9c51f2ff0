package cn.ixdevo.appsupport.interfaces.entity.login;

import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of "jsjsxxList": a subject the teacher teaches and the classes it is taught in.
 */
public class TeacherRoleInfo implements Serializable {

    @SerializedName("km")
    private String subject;
    @SerializedName("bjList")
    private List<ClassInfo> classList;

    public String getSubject() {
        return subject;
    }

    public List<ClassInfo> getClassList() {
        return classList;
    }
}
