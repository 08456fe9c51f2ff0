/*
 * Holds one download record whose fields mirror, in the same order, the columns defined for
 * DownloadEntity in GreenDaoGenerator.addDownload, plus a progress value kept only in memory. The
 * no-argument and id-only constructors leave every column except id at an empty string, zero or
 * false. The full constructor copies whatever it is given, nulls included, so after it the getters
 * can return null.
 */
package cn.ixdevo.storage.sqllite.afdao.entity;

import java.io.Serializable;

public class DownloadEntity implements Serializable {

    /**
     * Row key; stays null for a record built with the no-argument constructor until setId is
     * called.
     */
    private Long id;
    private String url = "";
    private String name = "";
    private String icon = "";
    private String localFile = "";
    /**
     * Both sizes start at 0L rather than null, so unboxing them on a freshly built entity does not
     * throw; a total of 0 is still possible and must be checked before dividing by it.
     */
    private Long fileTotalSize = 0L;
    private Long downloadSize = 0L;
    private Long startTime = 0L;
    private Long operTime = 0L;
    private Integer state = 0;
    private Boolean isContinue = false;

    //临时存储计算过的进度，不从数据库中读取
    private int progress;

    public DownloadEntity() {
    }

    public DownloadEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns all eleven persisted columns as passed; a null argument replaces the field default,
     * so the matching getter then returns null.
     */
    public DownloadEntity(Long id, String url, String name, String icon, String localFile, Long fileTotalSize, Long downloadSize, Long startTime, Long operTime, Integer state, Boolean isContinue) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.localFile = localFile;
        this.fileTotalSize = fileTotalSize;
        this.downloadSize = downloadSize;
        this.startTime = startTime;
        this.operTime = operTime;
        this.state = state;
        this.isContinue = isContinue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public Long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(Long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public Long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(Long downloadSize) {
        this.downloadSize = downloadSize;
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

    /**
     * Returns the wrapper, which is null only if null was passed in; unboxing it into a boolean
     * then throws NullPointerException.
     */
    public Boolean getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(Boolean isContinue) {
        this.isContinue = isContinue;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
