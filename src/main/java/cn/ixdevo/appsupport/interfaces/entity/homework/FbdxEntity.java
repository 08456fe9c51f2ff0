/*
 * Gson-mapped pair of the keys grssbjID and fbdxID, plus one more string read and written through
 * getFbsj and setFbsj.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbdxEntity implements Serializable {

    /**
     * Protected, so subclasses and code in the same package can reach it directly, bypassing the
     * accessors.
     */
    @SerializedName("grssbjID")
    protected String grssbjID;
    @SerializedName("fbdxID")
    private String fbdxID;
    private String fbSJ;

    public String getFbdxID() {
        return fbdxID;
    }

    public void setFbdxID(String fbdxID) {
        this.fbdxID = fbdxID;
    }

    public String getFbsj() {
        return fbSJ;
    }

    public void setFbsj(String fbSJ) {
        this.fbSJ = fbSJ;
    }

    public String getGrssbjID() {
        return grssbjID;
    }

    public void setGrssbjID(String grssbjID) {
        this.grssbjID = grssbjID;
    }
}
