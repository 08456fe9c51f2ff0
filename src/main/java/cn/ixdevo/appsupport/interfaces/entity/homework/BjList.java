/*
 * Gson-mapped entry of the "bjList" array in BJEntity, with string keys bjID, bjmc, xqxn and fbsj
 * plus two nested arrays: xsList of XsListEntity and jsList of JsListEntity. Values stay as raw
 * strings with no parsing or checks, so callers get null for any key missing from the JSON.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BjList implements Serializable{

    @SerializedName("bjID")
    private String bjID;
    @SerializedName("bjmc")
    private String bjmc;
    @SerializedName("xqxn")
    private String xqxn;
    @SerializedName("fbsj")
    private String fbsj;
    /**
     * Null, not empty, when the key is absent; when it is present Gson builds an ArrayList, which
     * keeps the object graph Java-serializable.
     */
    @SerializedName("xsList")
    private List<XsListEntity> xsList;
    @SerializedName("jsList")
    private List<JsListEntity> jsList;

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getBjID() {
        return bjID;
    }

    public void setBjID(String bjID) {
        this.bjID = bjID;
    }

    public String getXqxn() {
        return xqxn;
    }

    public void setXqxn(String xqxn) {
        this.xqxn = xqxn;
    }

    public List<XsListEntity> getXsList() {
        return xsList;
    }

    public void setXsList(List<XsListEntity> xsList) {
        this.xsList = xsList;
    }

    public List<JsListEntity> getJsList() {
        return jsList;
    }

    public void setJsList(List<JsListEntity> jsList) {
        this.jsList = jsList;
    }
}
