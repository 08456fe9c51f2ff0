/*
 * Wraps one PersonalInfo, read from the key "grxxxq". InfoBase uses this wrapper for its student,
 * parent and teacher entries.
 */
package cn.ixdevo.appsupport.interfaces.entity.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Info implements Serializable{

    @SerializedName("grxxxq")
    public PersonalInfo personalInfo;

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
}
