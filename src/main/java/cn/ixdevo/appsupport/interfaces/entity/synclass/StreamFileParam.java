/*
 * Pairs a file format string with a stream-file string; Gson writes them under "fileFormat" and
 * "streamFile", which match the field names.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 流文件参数表单实体
 */
public class StreamFileParam implements Serializable {
    @SerializedName("fileFormat")
    private String fileFormat;
    @SerializedName("streamFile")
    private String streamFile;

    /**
     * This is the only constructor, so both values are supplied when the object is built; either
     * may be null.
     */
    public StreamFileParam(String fileFormat, String streamFile) {
        this.fileFormat = fileFormat;
        this.streamFile = streamFile;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getStreamFile() {
        return streamFile;
    }

    public void setStreamFile(String streamFile) {
        this.streamFile = streamFile;
    }
}
