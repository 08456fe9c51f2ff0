/*
 * Holds one textbook chapter entry that Gson decodes from the JSON keys zjmlID and zjmlmc, with
 * plain accessors, and its toString yields the chapter name.
 */
package cn.ixdevo.appsupport.interfaces.entity.notebooks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 教材章节信息.
 */
public class BookChapter implements Serializable {

    @SerializedName(value = "zjmlID")
    private String chapterDirectoryId;//章节目录id
    @SerializedName(value = "zjmlmc")
    private String chapterDirectoryName;//章节目录名称

    /**
     * Returns the name, or null when unset, so string conversion shows the chapter name instead of
     * the class name and hash.
     */
    @Override
    public String toString() {
        return getChapterDirectoryName();
    }

    public String getChapterDirectoryId() {
        return chapterDirectoryId;
    }

    public void setChapterDirectoryId(String chapterDirectoryId) {
        this.chapterDirectoryId = chapterDirectoryId;
    }

    public String getChapterDirectoryName() {
        return chapterDirectoryName;
    }

    public void setChapterDirectoryName(String chapterDirectoryName) {
        this.chapterDirectoryName = chapterDirectoryName;
    }
}
