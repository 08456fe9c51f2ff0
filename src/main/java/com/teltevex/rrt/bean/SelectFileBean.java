/*
 * Describes an attachment by name, URL and type.
 */
package com.teltevex.rrt.bean;

/**
 * 发表话题时选择的附件
 */
public class SelectFileBean {

    private String filename;
    private String fileurl;
    private String fileType;

    /**
     * This form sets only the URL, leaving filename and fileType null, so callers must handle null
     * for both.
     */
    public SelectFileBean(String fileurl) {
        this.fileurl = fileurl;
    }

    public SelectFileBean(String filename, String fileurl, String fileType) {
        this.filename = filename;
        this.fileurl = fileurl;
        this.fileType = fileType;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getFileType() {
        return fileType;
    }
}
