/*
 * Holds one attachment entry with the same string fields as NotlineFjListEntity apart from fjzmdz,
 * plus rowkey. None of its fields carries @SerializedName, so Gson's default mapping keys on the
 * Java field names, and renaming a field changes the key it reads and writes.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing a field such as rowkey makes previously serialized instances fail to load with
 * InvalidClassException.
 */
public class StuPadFjListEntity implements Serializable {
    private String sffk;
    private String fjdznew;//字符型 附件实际路径
    private String fjID;//字符型 附件id
    private String fjdz;//字符型 附件地址
    private String fjmc;//字符型 附件名称
    private String fjdx;//字符型 附件大小
    private String wjgs;//字符型 文件后缀

    private String rowkey;

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public String getSffk() {
        return sffk;
    }

    public void setSffk(String sffk) {
        this.sffk = sffk;
    }

    public String getFjdznew() {
        return fjdznew;
    }

    public void setFjdznew(String fjdznew) {
        this.fjdznew = fjdznew;
    }

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjdx() {
        return fjdx;
    }

    public void setFjdx(String fjdx) {
        this.fjdx = fjdx;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public String getWjgs() {
        return wjgs;
    }

    public void setWjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String getFjID() {
        return fjID;
    }

    public void setFjID(String fjID) {
        this.fjID = fjID;
    }
}
