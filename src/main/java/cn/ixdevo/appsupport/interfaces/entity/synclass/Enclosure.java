/*
 * Describes one attachment as received in JSON: ID, format, name, size, address, converted address
 * and a row key under short keys. It also holds fileExtName, fileName and fileSize, which have no
 * annotation and so use their own names as keys. The two size fields and the two name fields are
 * separate, and nothing here copies one into the other.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Enclosure implements Serializable {
    @SerializedName("fjID")
    private String enclosureID;//附件id
    @SerializedName("fjgs")
    private String fjFormat;//附件格式
    @SerializedName("fjmc")
    private String fjName;//附件名称
    /**
     * Size read from "fjdx" and kept as a string; it is separate from fileSize, and getFileSize
     * does not fall back to it.
     */
    @SerializedName("fjdx")
    private String fjSize;
    @SerializedName("fjdz")
    private String addr;
    /**
     * 转换后的地址
     */
    @SerializedName("fjzmdz")
    private String convertAddr;
    /**
     * 文件扩展名
     */
    private String fileExtName;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件大小
     */
    private String fileSize;
    @SerializedName("rowkey")
    private String rowkey;

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public String getConvertAddr() {
        return convertAddr;
    }

    public void setConvertAddr(String convertAddr) {
        this.convertAddr = convertAddr;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getFjSize() {
        return fjSize;
    }

    public void setFjSize(String fjSize) {
        this.fjSize = fjSize;
    }

    public String getFjName() {
        return fjName;
    }

    public void setFjName(String fjName) {
        this.fjName = fjName;
    }

    public String getEnclosureID() {
        return enclosureID;
    }

    public void setEnclosureID(String enclosureID) {
        this.enclosureID = enclosureID;
    }

    public String getFjFormat() {
        return fjFormat;
    }

    public void setFjFormat(String fjFormat) {
        this.fjFormat = fjFormat;
    }

    public String getFileExtName() {
        return fileExtName;
    }

    public void setFileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Treats null or empty as "0" and writes that back, so an Enclosure parsed without "fileSize"
     * reports "0" and later serializes as "fileSize":"0". fjSize is not consulted.
     */
    public String getFileSize() {
        if (TextUtils.isEmpty(fileSize)) {
            fileSize = "0";
        }
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
