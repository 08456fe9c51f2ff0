/*
 * Pairs an endID string with the CourseChapterDirectory entries under the kczjmlList key in a
 * Serializable, Gson-mapped wrapper.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishedClass implements Serializable {
    private String endID;
    /**
     * The list starts as an empty ArrayList, so an absent key gives an empty list.
     * setChapterDirectoryList can still replace it with null.
     */
    @SerializedName("kczjmlList")
    private List<CourseChapterDirectory> chapterDirectoryList = new ArrayList<>();

    public String getEndID() {
        return endID;
    }

    public void setEndID(String endID) {
        this.endID = endID;
    }

    public List<CourseChapterDirectory> getChapterDirectoryList() {
        return chapterDirectoryList;
    }

    public void setChapterDirectoryList(List<CourseChapterDirectory> chapterDirectoryList) {
        this.chapterDirectoryList = chapterDirectoryList;
    }
}
