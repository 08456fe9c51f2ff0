/*
 * Gson fills a "daanList" array of DannListEntity and a "fjdz" string from one JSON object.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakePhotoAnswerEntity implements Serializable {
    @SerializedName("daanList")
    private List<DannListEntity> daanList;
    /**
     * The JSON key "fjdz" is read into and written from attachmentAddress, so renaming the field
     * keeps the wire format, but changing this annotation does not.
     */
    @SerializedName("fjdz")
    private String attachmentAddress;

    public String getAttachmentAddress() {
        return attachmentAddress;
    }

    public void setAttachmentAddress(String attachmentAddress) {
        this.attachmentAddress = attachmentAddress;
    }

    public List<DannListEntity> getDaanList() {
        return daanList;
    }

    public void setDaanList(List<DannListEntity> daanList) {
        this.daanList = daanList;
    }
}
