/*
 * Pairs the preview part (PreviewInfo) with the class part (ClassInfo) of one deserialized
 * response. Either part is null when its key is missing.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassPreviewInfo implements Serializable{
	@SerializedName("yxxx")
	private PreviewInfo previewInfo;
	@SerializedName("ktxx")
	private ClassInfo classInfo;

	public PreviewInfo getPreviewInfo() {
		return previewInfo;
	}
	public void setPreviewInfo(PreviewInfo previewInfo) {
		this.previewInfo = previewInfo;
	}
	public ClassInfo getClassInfo() {
		return classInfo;
	}
	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}
}
