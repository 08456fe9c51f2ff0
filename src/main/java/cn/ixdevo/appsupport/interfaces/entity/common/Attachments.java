/*
 * Holds the metadata for one file attachment: several identifiers, the file name, a row key, wjgs,
 * a local path and an upload flag. Instances are filled either field by field through the setters
 * or, for a local file, through the two-argument constructor.
 */
package cn.ixdevo.appsupport.interfaces.entity.common;

import java.io.Serializable;

/**
 * 文件
 *
 */
public class Attachments implements Serializable{

	private String fileId;
	private String fileIdnew;
	private String fileName;
	private String rowKey;
	private String wjgs;
	private String attachmentLocalAddress;
	/**
	 * Starts as false with the no-argument constructor. It is read through isUpload() and written
	 * through setIsUpload().
	 */
	private boolean isUpload;

	public Attachments(){}

	/**
	 * Builds an attachment known only by its local path. The ids, name, row key and wjgs stay null
	 * until they are set.
	 */
	public Attachments(String attachmentLocalAddress, boolean isUpload){
		this.attachmentLocalAddress = attachmentLocalAddress;
		this.isUpload = isUpload;
	}

	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getRowKey() {
		return rowKey;
	}
	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}
	public String getFileIdnew() {
		return fileIdnew;
	}
	public void setFileIdnew(String fileIdnew) {
		this.fileIdnew = fileIdnew;
	}
	public String getWjgs() {
		return wjgs;
	}
	public void setWjgs(String wjgs) {
		this.wjgs = wjgs;
	}

	public String getAttachmentLocalAddress() {
		return attachmentLocalAddress;
	}

	public void setAttachmentLocalAddress(String attachmentLocalAddress) {
		this.attachmentLocalAddress = attachmentLocalAddress;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setIsUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}
}
