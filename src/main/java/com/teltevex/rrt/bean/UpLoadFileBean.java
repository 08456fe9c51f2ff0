/*
 * Models an upload result made of a success flag, an error code and message typed as Object, and a
 * list of MsgObjBean entries, one per file. The Object-typed fields accept any value, so callers
 * must check the runtime type before using them. The int sizes read 0 when never set.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class UpLoadFileBean {

    /**
     * Typed as Object, so this field and errorMsg may hold a string, a number or null; callers
     * must check the type before casting.
     */
    private Object errorCode;
    private Object errorMsg;
    /**
     * A primitive boolean defaults to false, so a bean whose flag was never set reads as false.
     */
    private boolean successFlg;
    /**
     * May be null; the getter returns the stored list itself, not a copy.
     */
    private List<MsgObjBean> msgObj;

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccessFlg() {
        return successFlg;
    }

    public void setSuccessFlg(boolean successFlg) {
        this.successFlg = successFlg;
    }

    public List<MsgObjBean> getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(List<MsgObjBean> msgObj) {
        this.msgObj = msgObj;
    }

    public static class MsgObjBean {

        /**
         * The int sizes default to 0, so an unset size cannot be told apart from a real 0, and no
         * value above 2147483647 fits.
         */
        private int fileSize;
        private String fileId;
        private int fileTotalSize;
        /**
         * This field, fileThumbnail and resolution are Object-typed, like the top-level error
         * fields, and need a type check before use.
         */
        private Object timelong;
        private String fileName;
        private Object fileThumbnail;
        private String fileExtName;
        private Object resolution;

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public int getFileTotalSize() {
            return fileTotalSize;
        }

        public void setFileTotalSize(int fileTotalSize) {
            this.fileTotalSize = fileTotalSize;
        }

        public Object getTimelong() {
            return timelong;
        }

        public void setTimelong(Object timelong) {
            this.timelong = timelong;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Object getFileThumbnail() {
            return fileThumbnail;
        }

        public void setFileThumbnail(Object fileThumbnail) {
            this.fileThumbnail = fileThumbnail;
        }

        public String getFileExtName() {
            return fileExtName;
        }

        public void setFileExtName(String fileExtName) {
            this.fileExtName = fileExtName;
        }

        public Object getResolution() {
            return resolution;
        }

        public void setResolution(Object resolution) {
            this.resolution = resolution;
        }
    }
}
