package cn.ixdevo.appsupport.interfaces.entity.myclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of dl!getHMC: the class with its students.
 */
public class ClassRoster implements Serializable {

    @SerializedName("bjList")
    private List<ClassInfo> classList;

    public List<ClassInfo> getClassList() {
        return classList;
    }
}
