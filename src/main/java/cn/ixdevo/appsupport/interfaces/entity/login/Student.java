/*
 * Gson-mapped student record with five read-only values taken from the keys in its SerializedName
 * annotations; a missing key leaves its field null.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of "xsList".
 */
public class Student implements Serializable {

    /**
     * Unlike the other fields, this one is public, so callers can read or assign it directly as
     * well as through getStudentID.
     */
    @SerializedName("xsID")
    public String studentID;
    @SerializedName("xsxm")
    private String studentName;
    @SerializedName("zh")
    private String account;
    @SerializedName("tx")
    private String avatar;
    @SerializedName("xb")
    private String gender;

    public String getStudentID() {
        return studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }
}
