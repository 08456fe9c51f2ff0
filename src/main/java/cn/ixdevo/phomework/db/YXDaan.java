/*
 * Stores one answer as a LitePal table row: string IDs, an answer type and content, and an int,
 * linked to YXDaanTp child rows. getComments fetches the child rows with a query on the yxdaan_id
 * column using this row's LitePal base id. daantp is a separate in-memory list that only its
 * getter and setter touch.
 */
package cn.ixdevo.phomework.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class YXDaan extends LitePalSupport {
    private String xsID;
    private String daanwz;
    private String xqID;
    private String sjID;
    private String stID;
    private String xtID;
    private String tmlx;
    private String daannr;
    private int dtsc;

    /**
     * Returns only the stored YXDaanTp rows belonging to this answer; it never fills daantp.
     */
    public List<YXDaanTp> getComments() {
        // The base id is turned into a string because the where clause binds its arguments as
        // strings. The rows found depend on the id LitePal assigned when this row was saved.
        return LitePal.where("yxdaan_id = ?", String.valueOf(getBaseObjId())).find(YXDaanTp.class);
    }
    //子实体
    private List<YXDaanTp> daantp;
    public String getXsID() {
        return xsID;
    }

    public void setXsID(String xsID) {
        this.xsID = xsID;
    }

    public String getDaanwz() {
        return daanwz;
    }

    public void setDaanwz(String daanwz) {
        this.daanwz = daanwz;
    }

    /**
     * Returns whatever list was last set, or null if setDaantp was never called.
     */
    public List<YXDaanTp> getDaantp() {
        return daantp;
    }

    public void setDaantp(List<YXDaanTp> daantp) {
        this.daantp = daantp;
    }

    public String getXqID() {
        return xqID;
    }

    public void setXqID(String xqID) {
        this.xqID = xqID;
    }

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

    public int getDtsc() {
        return dtsc;
    }

    public void setDtsc(int dtsc) {
        this.dtsc = dtsc;
    }
}
