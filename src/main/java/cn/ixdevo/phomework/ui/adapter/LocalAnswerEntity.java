/*
 * Serializable holder for a student's answer data: an attachment ID, a string of photo data and a
 * list of chosen-topic answers. Gson maps the JSON keys zyfjID, xsfjdz and xztdaanList onto these
 * fields through @SerializedName, so renaming the Java fields leaves the JSON keys unchanged. Java
 * serialization of this object also requires ChangeTopicEntity to be Serializable.
 */
package cn.ixdevo.phomework.ui.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocalAnswerEntity implements Serializable {
	@SerializedName("zyfjID")
	private String ptotoAttachmentID;
	@SerializedName("xsfjdz")
	private String localPhotoArr;
	@SerializedName("xztdaanList")
	private List<ChangeTopicEntity> changTopicList;
	public String getPtotoAttachmentID() {
		return ptotoAttachmentID;
	}
	public void setPtotoAttachmentID(String ptotoAttachmentID) {
		this.ptotoAttachmentID = ptotoAttachmentID;
	}
	public String getLocalPhotoArr() {
		return localPhotoArr;
	}
	public void setLocalPhotoArr(String localPhotoArr) {
		this.localPhotoArr = localPhotoArr;
	}
	public List<ChangeTopicEntity> getChangTopicList() {
		return changTopicList;
	}
	public void setChangTopicList(List<ChangeTopicEntity> changTopicList) {
		this.changTopicList = changTopicList;
	}
	
}
