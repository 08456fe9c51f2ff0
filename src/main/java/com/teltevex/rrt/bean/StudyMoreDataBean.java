/*
 * Plain data holder pairing four string fields with a list of ZyListBean records, each carrying
 * seventeen string fields. Nothing is computed: every accessor reads or writes its field directly,
 * with no null handling, so absent values come back as null and an unset list is null rather than
 * empty. Both classes rely on the implicit no-argument constructor, so instances start empty and
 * are filled through setters.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class StudyMoreDataBean {

    private String wtjzyqst;
    private String yxqst;
    private String yfkzyqst;
    private String ytjzyqst;
    /**
     * Stays null until setZyList is called, so code that iterates it needs a null check.
     */
    private List<ZyListBean> zyList;

    public String getWtjzyqst() {
        return wtjzyqst;
    }

    /**
     * Setters in this file store the value as given, null included.
     */
    public void setWtjzyqst(String wtjzyqst) {
        this.wtjzyqst = wtjzyqst;
    }

    public String getYxqst() {
        return yxqst;
    }

    public void setYxqst(String yxqst) {
        this.yxqst = yxqst;
    }

    public String getYfkzyqst() {
        return yfkzyqst;
    }

    public void setYfkzyqst(String yfkzyqst) {
        this.yfkzyqst = yfkzyqst;
    }

    public String getYtjzyqst() {
        return ytjzyqst;
    }

    public void setYtjzyqst(String ytjzyqst) {
        this.ytjzyqst = ytjzyqst;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean.
     */
    public List<ZyListBean> getZyList() {
        return zyList;
    }

    public void setZyList(List<ZyListBean> zyList) {
        this.zyList = zyList;
    }

    /**
     * Static, so records can be created without an enclosing StudyMoreDataBean.
     */
    public static class ZyListBean {

        private String zylx;
        private String bjID;
        private String fbdxID;
        private String fbrq;
        private String bjmc;
        private String fbdxlx;
        private String czrq;
        private String km;
        private String jzrq;
        private String zyID;
        private String tjzt;
        private String zyxz;
        private String zyfl;
        private String nj;
        private String zymc;
        private String nr;

        /**
         * Accessors are not in field order; each pairs with the field of the same name, with ID
         * kept upper case in fbdxID, zyID and bjID.
         */
        public String getZylx() {
            return zylx;
        }

        public void setZylx(String zylx) {
            this.zylx = zylx;
        }

        public String getFbdxID() {
            return fbdxID;
        }

        public void setFbdxID(String fbdxID) {
            this.fbdxID = fbdxID;
        }

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getFbdxlx() {
            return fbdxlx;
        }

        public void setFbdxlx(String fbdxlx) {
            this.fbdxlx = fbdxlx;
        }

        public String getBjmc() {
            return bjmc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public String getCzrq() {
            return czrq;
        }

        public void setCzrq(String czrq) {
            this.czrq = czrq;
        }

        public String getKm() {
            return km;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public String getJzrq() {
            return jzrq;
        }

        public void setJzrq(String jzrq) {
            this.jzrq = jzrq;
        }

        public String getZyID() {
            return zyID;
        }

        public void setZyID(String zyID) {
            this.zyID = zyID;
        }

        public String getTjzt() {
            return tjzt;
        }

        public void setTjzt(String tjzt) {
            this.tjzt = tjzt;
        }

        public String getZyxz() {
            return zyxz;
        }

        public void setZyxz(String zyxz) {
            this.zyxz = zyxz;
        }

        public String getBjID() {
            return bjID;
        }

        public void setBjID(String bjID) {
            this.bjID = bjID;
        }

        public String getZyfl() {
            return zyfl;
        }

        public void setZyfl(String zyfl) {
            this.zyfl = zyfl;
        }

        public String getNj() {
            return nj;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public String getZymc() {
            return zymc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }

        /**
         * fbdxmc is declared below its accessors; a method body may use a field declared later in
         * the class, so the position has no effect.
         */
        public String getFbdxmc() {
            return fbdxmc;
        }

        public void setFbdxmc(String fbdxmc) {
            this.fbdxmc = fbdxmc;
        }

        /**
         * Starts null like the other fields until setFbdxmc is called.
         */
        private String  fbdxmc;
    }
}
