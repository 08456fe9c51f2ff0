package cn.ixdevo.appsupport.interfaces.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BddaanListEntity implements Serializable {

    @SerializedName("sjID")
    private String sjID;
    @SerializedName("stID")
    private String stID;
    @SerializedName("xtID")
    private String xtID;
    @SerializedName("tmlx")
    private String tmlx;
    @SerializedName("daannr")
    private String daannr;
    @SerializedName("daanwz")
    private String daanwz;
    /**
     * A primitive int, so a missing or null dtsc leaves 0 rather than null, and a JSON value that
     * is not an integer makes Gson throw during parsing.
     */
    @SerializedName("dtsc")
    private int dtsc;
    @SerializedName("daantp")
    private List<DaantpEntity> daantp;

    public String getSjID() {
        return sjID;
    }

    public void setSjID(String sjID) {
        this.sjID = sjID;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getXtID() {
        return xtID;
    }

    public void setXtID(String xtID) {
        this.xtID = xtID;
    }

    public String getTmlx() {
        return tmlx;
    }

    public void setTmlx(String tmlx) {
        this.tmlx = tmlx;
    }

    public String getDaannr() {
        return daannr;
    }

    public void setDaannr(String daannr) {
        this.daannr = daannr;
    }

    public String getDaanwz() {
        return daanwz;
    }

    public void setDaanwz(String daanwz) {
        this.daanwz = daanwz;
    }

    public int getDtsc() {
        return dtsc;
    }

    public void setDtsc(int dtsc) {
        this.dtsc = dtsc;
    }

    public List<DaantpEntity> getDaantp() {
        return daantp;
    }

    public void setDaantp(List<DaantpEntity> daantp) {
        this.daantp = daantp;
    }

    /**
     * Static nested, so Gson can build it without an outer BddaanListEntity instance; it is also
     * Serializable, so a daantp list can be Java-serialized along with its parent.
     */
    public static class DaantpEntity implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
