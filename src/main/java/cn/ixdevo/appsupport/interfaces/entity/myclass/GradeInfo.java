/*
 * Gson-mapped reply with two lists: classes as ClassInfo, and subjects as the nested Subject type,
 * which holds an ID and a name. Either list stays null when its key is missing, so callers check
 * before iterating.
 */
package cn.ixdevo.appsupport.interfaces.entity.myclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of gd!getBJandKM: the classes of a grade and the subjects taught in it.
 */
public class GradeInfo implements Serializable {

    @SerializedName("bjList")
    private List<ClassInfo> classList;
    @SerializedName("kmList")
    private List<Subject> subjectList;

    public List<ClassInfo> getClassList() {
        return classList;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    /**
     * Being static, a Subject holds no reference to a GradeInfo and serializes on its own.
     */
    public static class Subject implements Serializable {
        @SerializedName("kmID")
        private String subjectId;
        @SerializedName("kmmc")
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
