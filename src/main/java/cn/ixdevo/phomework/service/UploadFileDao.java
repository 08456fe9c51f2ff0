package cn.ixdevo.phomework.service;

/**
 * One uploaded answer file of an offline homework, posted as JSON (daannr).
 */
public class UploadFileDao {
    private String fileId;
    private String fileName;
    private String fileExtName;
    private long fileSize;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
