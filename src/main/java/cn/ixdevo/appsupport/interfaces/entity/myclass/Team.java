/*
 * Gson-mapped group with a team id, a name and its list of Member entries, the element type of
 * MyClassData's teamList. getTeamName and getTeamID turn a null or empty value into "" and keep it
 * in the field. getMemberList may return null when "cyList" is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.myclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 小组
 */
public class Team implements Serializable{

    @SerializedName("cyList")
    private List<Member> memberList;
    @SerializedName("xzID")
    private String teamID;
    @SerializedName("xzmc")
    private String teamName;

    public String getTeamName() {
        if (TextUtils.isEmpty(teamName)) teamName = "";
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamID() {
        if (TextUtils.isEmpty(teamID)) teamID = "";
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }
}
