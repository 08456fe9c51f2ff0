/*
 * Extends PersonalInfo with one extra string, relationship, which Gson fills from "qzgx".
 * ParentInfoList carries these objects in a list.
 */
package cn.ixdevo.appsupport.interfaces.entity.more;

import cn.ixdevo.appsupport.interfaces.entity.login.PersonalInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 家长
 */
public class ParentInfo extends PersonalInfo implements Serializable {

    @SerializedName("qzgx")
    public String relationship;

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
