/*
 * Gson-mapped, serializable record holding two ids and two nested lists: stList of
 * SubmitStListEntity items and pgfjList of PgfjEntity items.
 */
package cn.ixdevo.homework.service;

import cn.ixdevo.appsupport.interfaces.entity.homework.PgfjEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitFkListEntity implements Serializable{
    @SerializedName( "zyfjID" ) private String zyfjID;
    /**
     * Starts as an empty string, so it is non-null unless it is set or read as null; zyfjID has no
     * such default.
     */
    @SerializedName( "xsfjID" ) private String xsfjID = "";
    @SerializedName( "stList" ) private List<SubmitStListEntity> stList;
    /**
     * The Java field carries an m prefix that the JSON key pgfjList and the accessors drop.
     */
    @SerializedName( "pgfjList") private List<PgfjEntity> mPgfjList;

    public List<PgfjEntity> getPgfjList() {
        return mPgfjList;
    }

    public void setPgfjList(List<PgfjEntity> pgfjList) {
        mPgfjList = pgfjList;
    }

    public String getZyfjID() {
        return zyfjID;
    }

    public void setZyfjID(String zyfjID) {
        this.zyfjID = zyfjID;
    }

    public String getXsfjID() {
        return xsfjID;
    }

    public void setXsfjID(String xsfjID) {
        this.xsfjID = xsfjID;
    }


    public List<SubmitStListEntity> getStList() {
        return stList;
    }

    public void setStList(List<SubmitStListEntity> stList) {
        this.stList = stList;
    }

}
