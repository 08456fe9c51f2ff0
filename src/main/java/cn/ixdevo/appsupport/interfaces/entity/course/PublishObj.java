/*
 * Maps three JSON keys onto the publishObjID, publishObjName and publishObjType strings. Each is
 * read and written through a getter and setter with no defaulting, so a missing key yields null.
 */
package cn.ixdevo.appsupport.interfaces.entity.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublishObj implements Serializable{

    @SerializedName("fbdxID")
    private String publishObjID;
    @SerializedName("fbdxmc")
    private String publishObjName;
    /**
     * The type is stored as a String, so any check against it is a string comparison rather than
     * an enum or number test.
     */
    @SerializedName("fbdxlx")
    private String publishObjType;

    public String getPublishObjType() {
        return publishObjType;
    }

    public void setPublishObjType(String publishObjType) {
        this.publishObjType = publishObjType;
    }

    public String getPublishObjID() {
        return publishObjID;
    }

    public void setPublishObjID(String publishObjID) {
        this.publishObjID = publishObjID;
    }

    public String getPublishObjName() {
        return publishObjName;
    }

    public void setPublishObjName(String publishObjName) {
        this.publishObjName = publishObjName;
    }
}
