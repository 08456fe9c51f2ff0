/*
 * Holds one attachment's state as a plain value that can be serialized. The constructor fixes the
 * file path and id, which have no setters. The upload flag and progress change later through their
 * setters. The server-side fields (address, size, name, extension and uuid) start null and are
 * filled one by one.
 */
package cn.ixdevo.uibase.customwidget.attachmentgv;

import java.io.Serializable;

/**
 * One attachment of an attachment grid: the local file, its upload state (0 failed, 1 uploading,
 * 2 uploaded) and progress, and what the server returned for it.
 */
public class Attachment implements Serializable {
    private String filePath;
    /**
     * Stored exactly as given; nothing here checks the flag against its three states or keeps the
     * progress within 0 to 100.
     */
    private int uploadFlag;
    private int uploadProgress;
    private String id;
    private String attachmentAddr;
    /**
     * Boxed so it can stay null until the server's size is set, unlike the int fields, which
     * always hold a number.
     */
    private Long fileSize;
    private String fileName;
    private String fileExtName;
    private String uuid;

    /**
     * Only the local side is known at creation; each server field is null until its setter runs.
     */
    public Attachment(String filePath, int uploadFlag, int uploadProgress, String id) {
        this.filePath = filePath;
        this.uploadFlag = uploadFlag;
        this.uploadProgress = uploadProgress;
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getAttachmentAddr() {
        return attachmentAddr;
    }

    public void setAttachmentAddr(String attachmentAddr) {
        this.attachmentAddr = attachmentAddr;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
