/*
 * One teaching-material item inside a class, as received in JSON: its name, two counts, a parent
 * id, two addresses, its own id and a file format. @SerializedName ties each descriptive Java name
 * to a short JSON key. Renaming a field is harmless, but changing an annotation value breaks
 * parsing.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassData implements Serializable{
	@SerializedName("zlmc")
	private String dataName;
	/**
	 * Kept as an int, so it stays 0 when the key is missing or its value is JSON null. For
	 * example, {"zlmc":"a"} gives evaluationNum 0 and praiseNum 0.
	 */
	@SerializedName("pjts")
	private int evaluationNum;
	@SerializedName("zts")
	private int praiseNum;
	@SerializedName("fywID")
	private String parentBusinessID;
	/**
	 * Both addresses are kept side by side, newDataAddress from "zldznew" and dataAddress from
	 * "zldz". Neither is derived from the other.
	 */
	@SerializedName("zldznew")
	private String newDataAddress;
	@SerializedName("zlID")
	private String dataID;
	@SerializedName("wjgs")
	private String fileFormat;
	@SerializedName("zldz")
	private String dataAddress;


	public String getDataName() {
		return dataName;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	public int getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
	public int getEvaluationNum() {
		return evaluationNum;
	}
	public void setEvaluationNum(int evaluationNum) {
		this.evaluationNum = evaluationNum;
	}
	public String getParentBusinessID() {
		return parentBusinessID;
	}
	public void setParentBusinessID(String parentBusinessID) {
		this.parentBusinessID = parentBusinessID;
	}
	public String getNewDataAddress() {
		return newDataAddress;
	}
	public void setNewDataAddress(String newDataAddress) {
		this.newDataAddress = newDataAddress;
	}
	public String getDataID() {
		return dataID;
	}
	public void setDataID(String dataID) {
		this.dataID = dataID;
	}
	public String getFileFormat() {
		return fileFormat;
	}
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}
	public String getDataAddress() {
		return dataAddress;
	}
	public void setDataAddress(String dataAddress) {
		this.dataAddress = dataAddress;
	}
}
