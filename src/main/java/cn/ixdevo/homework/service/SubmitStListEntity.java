/*
 * Gson-mapped, serializable item of an stList, holding an id, an int df and a ptjg string.
 */
package cn.ixdevo.homework.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitStListEntity implements Serializable {
    @SerializedName( "stID" ) private String stID;
    /**
     * Primitive, so a missing df reads as 0; ptjg starts as an empty string rather than null.
     */
    @SerializedName( "df" ) private int df;
    @SerializedName( "ptjg" ) private String ptjg = "";

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public int getDf() {
        return df;
    }

    public void setDf(int df) {
        this.df = df;
    }

    public String getPtjg() {
        return ptjg;
    }

    public void setPtjg(String ptjg) {
        this.ptjg = ptjg;
    }


}
