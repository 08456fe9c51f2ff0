/*
 * Describes one classroom task: chapter, class hour and textbook names, the TaskInfo entries under
 * "rwList", and a set of course, textbook, chapter and class-hour IDs. The five ID getters turn a
 * null or empty value into "" and store it back, so once any of them has run, that field is no
 * longer null. The name, hour, endID and task-list getters return what was parsed, null included.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 课堂任务
 */
public class ClassRoomTask implements Serializable {
    @SerializedName("kczjmlmc")
    private String chapterName;
    @SerializedName("rwList")
    private List<TaskInfo> taskList;
    @SerializedName("ks")
    private String classHour;
    @SerializedName("jcmc")
    private String tutorialName;
    /**
     * Has no annotation, so Gson uses the key "endID".
     */
    private String endID;

    /**
     * 教材ID
     */
    @SerializedName("jcID")
    private String textBookID;
    /**
     * 章节目录ID
     */
    @SerializedName("kczjmlID")
    private String courseChapterDirectoryID;
    /**
     * 教材版本ID
     */
    @SerializedName("jcbbID")
    private String textBookVersionID;

    /**
     * 课时ID
     */
    @SerializedName("ksID")
    private String classHourID;
    /**
     * 课程ID
     */
    @SerializedName("kcID")
    private String courseID;


    public String getEndID() {
        return endID;
    }

    public void setEndID(String endID) {
        this.endID = endID;
    }

    public String getClassHour() {
        return classHour;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    public String getTutorialName() {
        return tutorialName;
    }

    public void setTutorialName(String tutorialName) {
        this.tutorialName = tutorialName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * Returns null when the JSON has no "rwList"; no default list is created.
     */
    public List<TaskInfo> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskInfo> taskList) {
        this.taskList = taskList;
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so a task parsed without "jcID" returns ""
     * and keeps "" in the field. Gson skips null fields by default, so a later serialization
     * writes "jcID":"" where it would otherwise have left the key out. The other four ID getters
     * behave the same way.
     */
    public String getTextBookID() {
        if (TextUtils.isEmpty(textBookID)) {
            textBookID = "";
        }
        return textBookID;
    }

    public void setTextBookID(String textBookID) {
        this.textBookID = textBookID;
    }

    public String getCourseChapterDirectoryID() {
        if (TextUtils.isEmpty(courseChapterDirectoryID)) {
            courseChapterDirectoryID = "";
        }
        return courseChapterDirectoryID;
    }

    public void setCourseChapterDirectoryID(String courseChapterDirectoryID) {
        this.courseChapterDirectoryID = courseChapterDirectoryID;
    }

    public String getTextBookVersionID() {
        if (TextUtils.isEmpty(textBookVersionID)) {
            textBookVersionID = "";
        }
        return textBookVersionID;
    }

    public void setTextBookVersionID(String textBookVersionID) {
        this.textBookVersionID = textBookVersionID;
    }

    public String getClassHourID() {
        if (TextUtils.isEmpty(classHourID)) {
            classHourID = "";
        }
        return classHourID;
    }

    public void setClassHourID(String classHourID) {
        this.classHourID = classHourID;
    }

    public String getCourseID() {
        if (TextUtils.isEmpty(courseID)) {
            courseID = "";
        }
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
