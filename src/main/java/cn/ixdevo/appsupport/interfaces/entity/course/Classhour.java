/*
 * One class hour: its name plus two lists of ClassPreview entries, one read from "ktList" and one
 * from "yxList". CourseChapterDirectory holds a list of these.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课时
 *
 */
public class Classhour implements Serializable{
	@SerializedName("ksmc")
	private String classHourName;
	/**
	 * Both lists start empty, so when a key is absent the getter returns an empty list, not null.
	 * A JSON null or a null passed to the setter still leaves the field null.
	 */
	@SerializedName("ktList")
	private List<ClassPreview> classRoomList = new ArrayList<ClassPreview>();
	@SerializedName("yxList")
	private List<ClassPreview> preparationList = new ArrayList<ClassPreview>();
	public String getClassHourName() {
		return classHourName;
	}
	public void setClassHourName(String classHourName) {
		this.classHourName = classHourName;
	}
	public List<ClassPreview> getClassRoomList() {
		return classRoomList;
	}
	public void setClassRoomList(List<ClassPreview> classRoomList) {
		this.classRoomList = classRoomList;
	}
	public List<ClassPreview> getPreparationList() {
		return preparationList;
	}
	public void setPreparationList(List<ClassPreview> preparationList) {
		this.preparationList = preparationList;
	}
}
