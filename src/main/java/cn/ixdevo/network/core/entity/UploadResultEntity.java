/*
 * Holds the file server's reply to an upload and exposes it through getters only: a success flag,
 * a list of per-file MsgObj entries, and single-file address, size and name fields.
 */
package cn.ixdevo.network.core.entity;

import java.util.List;

/**
 * Reply of the file server to an upload (whole file, chunk or raw body).
 */
public class UploadResultEntity {

    private boolean successFlg;
    private List<MsgObj> msgObj;
    private String imgAddr;
    /**
     * A boxed Long lets an absent size stay null instead of reading as 0.
     */
    private Long fileSize;
    private String fileName;
    private String fileExtName;

    public boolean getSuccessFlg() {
        return successFlg;
    }

    public List<MsgObj> getMsgObj() {
        return msgObj;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    /**
     * One entry of msgObj, which carries a file id besides the size and name fields.
     */
    public static class MsgObj {
        private String fileId;
        private Long fileSize;
        private String fileName;
        private String fileExtName;

        public String getFileId() {
            return fileId;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileExtName() {
            return fileExtName;
        }
    }
}
