/*
 * Holds two top-level strings, zyqs and yxqs, plus a list of ZyListBean entries, each carrying
 * sixteen string fields with plain getters and setters. No accessor here substitutes a default, so
 * any field left unset reads as null, and the list itself may be null. Fields and accessors are
 * interleaved at the top level, which has no effect on behaviour.
 */
package com.teltevex.rrt.bean;

import java.util.List;

/**
 * 请求授课老师列表Bean
 */
public class ZhjyxTeacherBean {
    /**
     * Stored and returned unchanged; a null passed to setZyqs comes back as null, and the same
     * holds for yxqs.
     */
    private String zyqs;

    public String getZyqs() {
        return zyqs;
    }

    public void setZyqs(String zyqs) {
        this.zyqs = zyqs;
    }
    private String yxqs;

    public String getYxqs() {
        return yxqs;
    }

    public void setYxqs(String yxqs) {
        this.yxqs = yxqs;
    }

    /**
     * The getter returns the stored list itself, so edits made through getZyList change this
     * bean's content.
     */
    private List<ZyListBean> zyList;

    public List<ZyListBean> getZyList() {
        return zyList;
    }

    public void setZyList(List<ZyListBean> zyList) {
        this.zyList = zyList;
    }

    /**
     * A flat record of text fields. No field is parsed or checked, so values such as fbrq and jzrq
     * keep whatever text form they were set with, and comparing or sorting them needs parsing by
     * the caller.
     */
    public static class ZyListBean {

        /**
         * Each of these sixteen fields has exactly one getter and one setter below, though the
         * accessors do not follow field order.
         */
        private String zyID;
        private String zymc;
        private String kmdm;
        private String zyxz;
        private String fbdxlx;
        private String fbdxID;
        private String ytjs;
        private String zrs;
        private String zyfl;
        private String njmc;
        private String zylx;
        private String fbdxmc;
        private String fbrq;
        private String jzrq;
        private String yfks;
        private String ksms;

        public String getZylx() {
            return zylx;
        }

        public void setZylx(String zylx) {
            this.zylx = zylx;
        }

        public String getNjmc() {
            return njmc;
        }

        public void setNjmc(String njmc) {
            this.njmc = njmc;
        }

        public String getFbdxID() {
            return fbdxID;
        }

        public void setFbdxID(String fbdxID) {
            this.fbdxID = fbdxID;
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

        public String getYfks() {
            return yfks;
        }

        public void setYfks(String yfks) {
            this.yfks = yfks;
        }

        public String getKsms() {
            return ksms;
        }

        public void setKsms(String ksms) {
            this.ksms = ksms;
        }

        public String getYtjs() {
            return ytjs;
        }

        public void setYtjs(String ytjs) {
            this.ytjs = ytjs;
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

        public String getZrs() {
            return zrs;
        }

        public void setZrs(String zrs) {
            this.zrs = zrs;
        }

        public String getZyxz() {
            return zyxz;
        }

        public void setZyxz(String zyxz) {
            this.zyxz = zyxz;
        }

        public String getZyfl() {
            return zyfl;
        }

        public void setZyfl(String zyfl) {
            this.zyfl = zyfl;
        }

        public String getKmdm() {
            return kmdm;
        }

        public void setKmdm(String kmdm) {
            this.kmdm = kmdm;
        }

        public String getZymc() {
            return zymc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }

        public String getFbdxmc() {
            return fbdxmc;
        }

        public void setFbdxmc(String fbdxmc) {
            this.fbdxmc = fbdxmc;
        }
    }
}
