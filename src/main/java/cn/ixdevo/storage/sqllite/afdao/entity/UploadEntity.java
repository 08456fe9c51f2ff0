/*
 * Tracks one file upload: the target url, the local file and its name, total size and bytes sent,
 * start and last operation times, a state code, a file id and a continue flag. It is a plain
 * holder with no logic, so progress and state are whatever the code driving the upload writes. No
 * field is checked, and there is no toString.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

/**
 * Entity mapped to table "UPLOAD_ENTITY".
 */
public class UploadEntity {

    private Long id;
    private String uuid;
    private String url;
    private String localFile;
    private String fileName;
    private Long fileTotalSize;
    /**
     * The only primitive field: it starts at 0 and can never be null, while fileTotalSize can; a
     * percentage such as uploadSize * 100 / fileTotalSize throws on a null total and divides by
     * zero on a zero total.
     */
    private long uploadSize;
    private Long startTime;
    private Long operTime;
    /**
     * Boxed, so an unset state is null; comparing it with an int, as in getState() == 1, unboxes
     * it and throws NullPointerException.
     */
    private Integer state;
    private String fileID;
    /**
     * Boolean, not boolean: if (getIsContinue()) throws NullPointerException when the flag was
     * never set.
     */
    private Boolean isContinue;

    public UploadEntity() {
    }

    public UploadEntity(Long id, String uuid, String url, String localFile, String fileName, Long fileTotalSize, long uploadSize, Long startTime, Long operTime, Integer state, String fileID, Boolean isContinue) {
        this.id = id;
        this.uuid = uuid;
        this.url = url;
        this.localFile = localFile;
        this.fileName = fileName;
        this.fileTotalSize = fileTotalSize;
        this.uploadSize = uploadSize;
        this.startTime = startTime;
        this.operTime = operTime;
        this.state = state;
        this.fileID = fileID;
        this.isContinue = isContinue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(Long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getOperTime() {
        return operTime;
    }

    public void setOperTime(Long operTime) {
        this.operTime = operTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public Boolean getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(Boolean isContinue) {
        this.isContinue = isContinue;
    }

}
