/*
 * Represents a result made of a success flag plus a list of file descriptions, each a nested
 * MsgObj with name, size, id and extension. Gson fills it from matching JSON keys, while the
 * all-argument constructors let code build one directly. The flag is a boxed Boolean, so an absent
 * key leaves it null rather than false.
 */
package cn.ixdevo.appsupport.interfaces.entity.onlineqa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 消息返回类
 */

public class ReturnMessage implements Serializable {

    @SerializedName(value = "successFlg")
    private Boolean successFlg;//成功标识

    @SerializedName(value = "msgObj")
    private List<MsgObj> msgObj;

    /**
     * No-argument form that Gson can use when decoding, which leaves both fields null until set.
     */
    public ReturnMessage() {
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public ReturnMessage(Boolean successFlg, List<MsgObj> msgObj) {
        this.successFlg = successFlg;
        this.msgObj = msgObj;
    }

    public List<MsgObj> getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(List<MsgObj> msgObj) {
        this.msgObj = msgObj;
    }

    /**
     * Can return null, and testing it directly in an if unboxes it and throws
     * NullPointerException.
     */
    public Boolean getSuccessFlg() {
        return successFlg;
    }

    public void setSuccessFlg(Boolean successFlg) {
        this.successFlg = successFlg;
    }

    /**
     * msgObj内部类
     */
    public static class MsgObj implements Serializable {

        @SerializedName(value = "fileName")
        private String fileName;//文件名称

        /**
         * Boxed, so it is null when the key is missing, and its unit is whatever the payload uses.
         */
        @SerializedName(value = "fileSize")
        private Integer fileSize;//文件大小

        @SerializedName(value = "fileId")
        private String fileId;//文件id

        @SerializedName(value = "fileExtName")
        private String fileExtName;//文件扩展名

        public MsgObj() {

        }

        public MsgObj(String fileName, Integer fileSize, String fileId, String fileExtName) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.fileId = fileId;
            this.fileExtName = fileExtName;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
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

        public String getFileExtName() {
            return fileExtName;
        }

        public void setFileExtName(String fileExtName) {
            this.fileExtName = fileExtName;
        }
    }

}
