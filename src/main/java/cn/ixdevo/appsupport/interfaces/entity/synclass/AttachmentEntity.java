/*
 * Groups the attachment value types: a list holder, a real and display address pair, the upload
 * parameters of one file (address, size, name, extension), and an Attachment that pairs an ID with
 * those parameters. Only attachmentAddr has a custom JSON key, "fjdz"; Gson reads and writes every
 * other field under its own name.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class AttachmentEntity implements Serializable {

    /**
     * A LinkedList that starts empty; Gson writes it under "fjdzList", and a JSON null or
     * setFjdzList(null) replaces it with null.
     */
    private List<Attachment> fjdzList = new LinkedList<>();

    public List<Attachment> getFjdzList() {
        return fjdzList;
    }

    public void setFjdzList(List<Attachment> fjdzList) {
        this.fjdzList = fjdzList;
    }

    public static class AttachmentAddr implements Serializable {
        private String realAddr; // 真实地址
        private String showAddr; // 展示地址

        public String getRealAddr() {
            return realAddr;
        }

        public void setRealAddr(String realAddr) {
            this.realAddr = realAddr;
        }

        public String getShowAddr() {
            return showAddr;
        }

        public void setShowAddr(String showAddr) {
            this.showAddr = showAddr;
        }
    }

    /**
     * Has no no-arg constructor, so building one in code takes all four values. fileSize is a
     * boxed Integer and may be null.
     */
    public static class UploadAttachmentParam implements Serializable {

        /**
         * 附件地址
         */
        @SerializedName("fjdz")
        private String attachmentAddr;
        /**
         * 附件大小
         */
        private Integer fileSize;
        /**
         * 附件名称
         */
        private String fileName;
        /**
         * 附件文件扩展名
         */
        private String fileExtName;


        public UploadAttachmentParam(String attachmentAddr, Integer fileSize, String fileName, String fileExtName) {
            this.attachmentAddr = attachmentAddr;
            this.fileSize = fileSize;
            this.fileName = fileName;
            this.fileExtName = fileExtName;
        }

        public String getAttachmentAddr() {
            return attachmentAddr;
        }

        public void setAttachmentAddr(String attachmentAddr) {
            this.attachmentAddr = attachmentAddr;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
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
    }

    /**
     * Links an ID to one file's upload parameters. The constructor stores the parameters object by
     * reference, so a change made through either holder is seen by both.
     */
    public static class Attachment implements Serializable {
        private String stID;
        private UploadAttachmentParam uploadAttachmentParam;

        public Attachment(String stID, UploadAttachmentParam uploadAttachmentParam) {
            this.stID = stID;
            this.uploadAttachmentParam = uploadAttachmentParam;
        }

        public String getStID() {
            return stID;
        }

        public void setStID(String stID) {
            this.stID = stID;
        }

        public UploadAttachmentParam getUploadAttachmentParam() {
            return uploadAttachmentParam;
        }

        public void setUploadAttachmentParam(UploadAttachmentParam uploadAttachmentParam) {
            this.uploadAttachmentParam = uploadAttachmentParam;
        }
    }
}
