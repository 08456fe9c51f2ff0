/*
 * Gson-mapped entry of BjList's jsList array with four string keys: jsID, jsmc, jsjs and km. None
 * of the values is checked, so a key missing from the JSON leaves its field null.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsListEntity implements Serializable {

    @SerializedName("jsID")
    private String jsID;
    @SerializedName("jsmc")
    private String jsmc;
    @SerializedName("jsjs")
    private String jsjs;
    @SerializedName("km")
    private String km;

    public String getJsjs() {
        return jsjs;
    }

    public void setJsjs(String jsjs) {
        this.jsjs = jsjs;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public String getJsID() {
        return jsID;
    }

    public void setJsID(String jsID) {
        this.jsID = jsID;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
