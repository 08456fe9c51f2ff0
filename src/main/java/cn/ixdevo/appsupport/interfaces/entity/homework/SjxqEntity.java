/*
 * Holds one paper's header strings and an int total, and carries StListEntity items at two levels:
 * grouped inside each SjdtlistEntity and directly in its own stList.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SjxqEntity implements Serializable {
    /**
     * Each group brings its own stList, so code walking the items may need to read both these
     * groups and the top-level stList below; either can be null when its key is absent.
     */
    @SerializedName("sjdtlist")
    private List<SjdtlistEntity> sjdtlist;
    @SerializedName("sjnf")
    private String sjnf;//试卷年份
    @SerializedName("sjbt")
    private String sjbt;//试卷标题
    @SerializedName("stList")
    private List<StListEntity> stList;//题目数据
    @SerializedName("sjly")
    private String sjly;//试卷来源
    @SerializedName("sjID")
    private String sjID;//试卷ID
    /**
     * zf is an int, so a fractional total such as 99.5 makes Gson throw, while each item's fz in
     * StListEntity is a double.
     */
    @SerializedName("zf")
    private int zf;

    public int getZf() {
        return zf;
    }

    public void setZf(int zf) {
        this.zf = zf;
    }

    public String getSjnf() {
        return sjnf;
    }

    public void setSjnf(String sjnf) {
        this.sjnf = sjnf;
    }

    public String getSjbt() {
        return sjbt;
    }

    public void setSjbt(String sjbt) {
        this.sjbt = sjbt;
    }

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    public String getSjID() {
        return sjID;
    }

    public void setSjID(String sjID) {
        this.sjID = sjID;
    }

    public List<SjdtlistEntity> getSjdtlist() {
        return sjdtlist;
    }

    public void setSjdtlist(List<SjdtlistEntity> sjdtlist) {
        this.sjdtlist = sjdtlist;
    }

    public List<StListEntity> getStList() {
        return stList;
    }

    public void setStList(List<StListEntity> stList) {
        this.stList = stList;
    }
}
