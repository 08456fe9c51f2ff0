/*
 * Gson-mapped class layout data: a current-term flag, a seatModel string, a team id, and the lists
 * of SeatInfo and Team. The getters for isCurrentTerm and teamID substitute a default for a null
 * or empty value and store it back. seatModel and both lists are returned as read and may be null.
 */
package cn.ixdevo.appsupport.interfaces.entity.myclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * "zytms"
 * "sfdqxq"
 * "xzID"
 * "xzList" {@link Team}
 * "xszwList" {@link SeatInfo}
 */
public class MyClassData implements Serializable{

    @SerializedName("sfdqxq")
    private String isCurrentTerm;
    @SerializedName("xszwList")
    private List<SeatInfo> seatInfoList;
    @SerializedName("zytms")
    private String seatModel;
    @SerializedName("xzID")
    private String teamID;
    @SerializedName("xzList")
    private List<Team> teamList;

    public List<SeatInfo> getSeatInfoList() {
        return seatInfoList;
    }

    public void setSeatInfoList(List<SeatInfo> seatInfoList) {
        this.seatInfoList = seatInfoList;
    }

    public String getSeatModel() {
        return seatModel;
    }

    public void setSeatModel(String seatModel) {
        this.seatModel = seatModel;
    }

    /**
     * A response without "sfdqxq", or with an empty value, reads as "0", and the field keeps "0"
     * after this call.
     */
    public String getIsCurrentTerm() {
        if (TextUtils.isEmpty(isCurrentTerm)) isCurrentTerm = "0";
        return isCurrentTerm;
    }

    public void setIsCurrentTerm(String isCurrentTerm) {
        this.isCurrentTerm = isCurrentTerm;
    }

    public String getTeamID() {
        if (TextUtils.isEmpty(teamID)) teamID = "";
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public List<Team> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<Team> teamList) {
        this.teamList = teamList;
    }
}
