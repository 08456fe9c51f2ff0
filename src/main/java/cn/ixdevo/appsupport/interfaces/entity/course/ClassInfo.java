/*
 * Groups one class's content: a list of ClassData materials, a list of Practice items and one
 * separate Practice object. Each list is null when its key is absent.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable{
	@SerializedName("zlList")
	private List<ClassData> dataList;
	@SerializedName("lxList")
	private List<Practice> practiceList;
	/**
	 * The field has the same name as its type. In the getter and setter, the bare name in an
	 * expression refers to this field, not to the class.
	 */
	@SerializedName("lx")
	private Practice Practice;

	public List<ClassData> getDataList() {
		return dataList;
	}
	public void setDataList(List<ClassData> dataList) {
		this.dataList = dataList;
	}
	public List<Practice> getPracticeList() {
		return practiceList;
	}
	public void setPracticeList(List<Practice> practiceList) {
		this.practiceList = practiceList;
	}
	public Practice getPractice() {
		return Practice;
	}
	public void setPractice(Practice practice) {
		Practice = practice;
	}
}
