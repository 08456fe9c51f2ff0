/*
 * Wraps the "bddaanList" array of CourseTAnswer objects. The list starts empty, so an absent key
 * still gives an empty list.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTAnswerBase implements Serializable{
	@SerializedName("bddaanList")
	private List<CourseTAnswer> answerList = new ArrayList<CourseTAnswer>();
	public List<CourseTAnswer> getAnswerList() {
		return answerList;
	}
	public void setAnswerList(List<CourseTAnswer> answerList) {
		this.answerList = answerList;
	}
}
