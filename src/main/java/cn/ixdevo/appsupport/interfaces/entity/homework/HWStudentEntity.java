/*
 * Gson-mapped payload with four string keys (wtjzyqst, yxqst, yfkzyqst, ytjzyqst) and a zyList of
 * ZyListStudentEntity. The four values stay as text, so a caller doing arithmetic on them must
 * parse them and handle null.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HWStudentEntity implements Serializable {

    @SerializedName("wtjzyqst")
    private String wtjzyqst;
    @SerializedName("yxqst")
    private String yxqst;
    @SerializedName("yfkzyqst")
    private String yfkzyqst;
    @SerializedName("ytjzyqst")
    private String ytjzyqst;
    private List<ZyListStudentEntity> zyList;

    public String getWtjzyqst() {
        return wtjzyqst;
    }

    public void setWtjzyqst(String wtjzyqst) {
        this.wtjzyqst = wtjzyqst;
    }

    public String getYxqst() {
        return yxqst;
    }

    public void setYxqst(String yxqst) {
        this.yxqst = yxqst;
    }

    public String getYfkzyqst() {
        return yfkzyqst;
    }

    public void setYfkzyqst(String yfkzyqst) {
        this.yfkzyqst = yfkzyqst;
    }

    public String getYtjzyqst() {
        return ytjzyqst;
    }

    public void setYtjzyqst(String ytjzyqst) {
        this.ytjzyqst = ytjzyqst;
    }

    public List<ZyListStudentEntity> getZyList() {
        return zyList;
    }

    public void setZyList(List<ZyListStudentEntity> zyList) {
        this.zyList = zyList;
    }
}
