/*
 * Gson-mapped personal info record: each field is filled from the JSON key in its SerializedName,
 * so the Java names can change but the key strings cannot. The five identity fields (jsID, jzID,
 * xxID, zh, xm) have only getters, while the seven editable fields have getters and setters, so an
 * edit screen can update one object in place. Because it is Serializable, it can be passed between
 * screens in an Intent or Bundle.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "grxxxq" 个人信息; the keys of the editable fields are the field codes sent to gd!updateGRXX
 * (tx, nc, gxqm, xb, yddh, dzyx, yhm).
 */
public class PersonalInfo implements Serializable {

    /**
     * A key absent from the reply leaves its field null; for example, a record without jsID
     * returns null from getTeacherID.
     */
    @SerializedName("jsID")
    private String teacherID;
    @SerializedName("jzID")
    private String parentID;
    @SerializedName("xxID")
    private String schoolID;
    @SerializedName("zh")
    private String account;
    @SerializedName("xm")
    private String name;
    @SerializedName("tx")
    private String avatar;
    @SerializedName("nc")
    private String nick;
    @SerializedName("gxqm")
    private String personalSign;
    @SerializedName("xb")
    private String gender;
    @SerializedName("yddh")
    private String mobilephone;
    @SerializedName("dzyx")
    private String email;
    @SerializedName("yhm")
    private String userName;

    public String getTeacherID() {
        return teacherID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The setters only change this object and send nothing anywhere.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
