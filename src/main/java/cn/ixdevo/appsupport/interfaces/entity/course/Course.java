/*
 * Describes one course as Gson reads it: entry time, operator, textbook version, grade,
 * introduction, subject, id, textbook image, the sxc value and a list of PublishObj entries. Every
 * scalar is kept as the raw String from JSON, with no parsing or checks.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 *
 */
public class Course implements Serializable{
	/**
	 * entryTime is stored exactly as sent. Any date formatting or comparison must be done by
	 * whoever reads it.
	 */
	@SerializedName("lrsj")
	private String entryTime;
	@SerializedName("czr")
	private String operatingPersonnel;
	@SerializedName("jcbb")
	private String textbookVersion;
	@SerializedName("nj")
	private String grade;
	@SerializedName("kcjj")
	private String courseIntroduction;
	@SerializedName("km")
	private String subject;
	@SerializedName("kcID")
	private String courseID;
	@SerializedName("jctp")
	private String textbookImg;
	/**
	 * Starts as an empty ArrayList, so reading a course without "fbdxList" gives an empty list,
	 * not null. An explicit JSON null or setPublishObjList(null) still replaces it with null.
	 */
	@SerializedName("fbdxList")
	private List<PublishObj> publishObjList = new ArrayList<PublishObj>();
	/**
	 * upDownBook is held as the plain String from "sxc". Its accessors follow below.
	 */
	@SerializedName("sxc")
	private String upDownBook;


	public String getUpDownBook() {
		return upDownBook;
	}

	public void setUpDownBook(String upDownBook) {
		this.upDownBook = upDownBook;
	}

	public String getCourseID() {
		return courseID;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	public String getEntryTime() {
		return entryTime;
	}
	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}
	public String getOperatingPersonnel() {
		return operatingPersonnel;
	}
	public void setOperatingPersonnel(String operatingPersonnel) {
		this.operatingPersonnel = operatingPersonnel;
	}
	public String getTextbookVersion() {
		return textbookVersion;
	}
	public void setTextbookVersion(String textbookVersion) {
		this.textbookVersion = textbookVersion;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getCourseIntroduction() {
		return courseIntroduction;
	}
	public void setCourseIntroduction(String courseIntroduction) {
		this.courseIntroduction = courseIntroduction;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getTextbookImg() {
		return textbookImg;
	}
	public void setTextbookImg(String textbookImg) {
		this.textbookImg = textbookImg;
	}
	public List<PublishObj> getPublishObjList() {
		return publishObjList;
	}
	public void setPublishObjList(List<PublishObj> publishObjList) {
		this.publishObjList = publishObjList;
	}
}
