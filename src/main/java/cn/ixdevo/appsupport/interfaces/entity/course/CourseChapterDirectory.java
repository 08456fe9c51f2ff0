/*
 * One chapter-directory entry: a name and the list of Classhour objects under it.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录
 *
 */
public class CourseChapterDirectory implements Serializable{
	@SerializedName("zjmlmc")
	private String chapterDirectoryName;
	/**
	 * Starts empty, so a missing "ksList" still gives a usable list. A JSON null overwrites it.
	 */
	@SerializedName("ksList")
	private List<Classhour> classhourList = new ArrayList<Classhour>();

	public String getChapterDirectoryName() {
		return chapterDirectoryName;
	}
	public void setChapterDirectoryName(String chapterDirectoryName) {
		this.chapterDirectoryName = chapterDirectoryName;
	}
	public List<Classhour> getClasshourList() {
		return classhourList;
	}
	public void setClasshourList(List<Classhour> classhourList) {
		this.classhourList = classhourList;
	}
}
