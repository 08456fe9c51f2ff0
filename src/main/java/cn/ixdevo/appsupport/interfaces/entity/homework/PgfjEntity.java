/*
 * Maps attachment JSON keys onto sketch-named fields, so the Java names differ from the wire names
 * fjmc, fjdz, fjdx and fjgs.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PgfjEntity implements Serializable {
   @SerializedName("fjmc")
    private String sketchName; //字符型 附件名称
   @SerializedName("fjdz")
    private String sketchPath;//字符型 附件地址
   @SerializedName("fjdx")
    private String sketchSize;//字符型 附件大小
   /**
    * The key here is fjgs, unlike the wjgs key the other attachment entities use; renaming
    * sketchFormat leaves the JSON unchanged, but editing the annotation does not.
    */
   @SerializedName("fjgs")
     private String sketchFormat;

    public String getSketchSize() {
        return sketchSize;
    }

    public void setSketchSize(String sketchSize) {
        this.sketchSize = sketchSize;
    }

    public String getSketchName() {
        return sketchName;
    }

    public void setSketchName(String sketchName) {
        this.sketchName = sketchName;
    }

    public String getSketchPath() {
        return sketchPath;
    }

    public void setSketchPath(String sketchPath) {
        this.sketchPath = sketchPath;
    }

    public String getSketchFormat() {
        return sketchFormat;
    }

    public void setSketchFormat(String sketchFormat) {
        this.sketchFormat = sketchFormat;
    }
}
