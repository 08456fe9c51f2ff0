/*
 * Holds four strings, tx, xsID, xb and xsxm, which Gson reads from one JSON object. The xsID and
 * xsxm keys also appear in SubmitInfoEntity and ZxZytjxxEntity, and since all of them are Strings,
 * matching records across these types needs equals rather than ==.
 */
package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XsListEntity implements Serializable {
    @SerializedName("tx")
    private String tx;
    @SerializedName("xsID")
    private String xsID;
    @SerializedName("xb")
    private String xb;
    @SerializedName("xsxm")
    private String xsxm;

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }
}
