/*
 * Gson-mapped payload with two string keys, zyqs and yxqs, and a zyList of ZyListEntity, plus a
 * toString that prints all three.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeworkForTeacher implements Serializable {

    @SerializedName("zyqs")
    private String zyqs;

    @SerializedName("yxqs")
    private String yxqs;
    @SerializedName("zyList")
    private List<ZyListEntity> zyList;

    /**
     * Quotes the two strings and prints the list through List.toString, which calls each element's
     * toString. With zyqs "3", yxqs "1" and no list, it yields HomeworkForTeacher{zyqs='3',
     * yxqs='1', zyList=null}.
     */
    @Override
    public String toString() {
        return "HomeworkForTeacher{" +
                "zyqs='" + zyqs + '\'' +
                ", yxqs='" + yxqs + '\'' +
                ", zyList=" + zyList +
                '}';
    }

    public String getZyqs() {
        return zyqs;
    }

    public void setZyqs(String zyqs) {
        this.zyqs = zyqs;
    }

    public String getYxqs() {
        return yxqs;
    }

    public void setYxqs(String yxqs) {
        this.yxqs = yxqs;
    }

    public List<ZyListEntity> getZyList() {
        return zyList;
    }

    public void setZyList(List<ZyListEntity> zyList) {
        this.zyList = zyList;
    }

}
