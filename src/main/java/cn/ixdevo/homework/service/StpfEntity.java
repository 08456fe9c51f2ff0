/*
 * Gson-mapped, serializable record of four string fields, each with the same JSON key as its Java
 * name, with plain accessors and a toString listing all four.
 */
package cn.ixdevo.homework.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StpfEntity implements Serializable{
    /**
     * None of the fields has a default, so any key missing from the JSON leaves its field null.
     */
    @SerializedName( "sjID" ) private String sjID;
    @SerializedName( "stID" ) private String stID;
    @SerializedName( "xtID" ) private String xtID;
    @SerializedName( "stpf" ) private String stpf;

    public String getSjID() {
        return sjID;
    }

    public void setSjID(String sjID) {
        this.sjID = sjID;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getXtID() {
        return xtID;
    }

    public void setXtID(String xtID) {
        this.xtID = xtID;
    }

    public String getStpf() {
        return stpf;
    }

    public void setStpf(String stpf) {
        this.stpf = stpf;
    }

    @Override
    public String toString() {
        return "StpfEntity{" +
                "sjID='" + sjID + '\'' +
                ", stID='" + stID + '\'' +
                ", xtID='" + xtID + '\'' +
                ", stpf='" + stpf + '\'' +
                '}';
    }
}
