/*
 * Data holder for an int record count plus a list of DataBean entries. Each entry has nineteen
 * string fields and one long field, createTime. Accessors copy values in and out unchanged, with
 * no null mapping or checks. Missing strings therefore read as null, while createTime and records
 * read as 0 until set.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class StudyTalkBean {

    /**
     * Stored independently of data; nothing in this class keeps it equal to data.size().
     */
    private int records;

    /**
     * Null until setData is called; an unset value is not replaced by an empty list.
     */
    private List<DataBean> data;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created on their own without an outer StudyTalkBean.
     */
    public static class DataBean {
        private String subjectName;
        /**
         * Held as text; any numeric use needs the caller to parse it, and parsing fails on null or
         * non-numeric text.
         */
        private String score;
        private String xsid;
        private String lx;
        private String zyid;
        private String zylx;
        private String zyfbxxid;
        private String zybt;
        private String zynr;
        private String km;
        private String jzsj;
        private String fbsj;
        private String dbrwType;
        private String url;
        /**
         * The only primitive field in DataBean, so it defaults to 0 rather than null when never
         * set.
         */
        private long createTime;
        private String yxbt;
        private String bjhksyxktid;
        private String fssj;
        private String ks;
        private String kczjmlmc;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getXsid() {
            return xsid;
        }

        public void setXsid(String xsid) {
            this.xsid = xsid;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getZyid() {
            return zyid;
        }

        public void setZyid(String zyid) {
            this.zyid = zyid;
        }

        public String getZylx() {
            return zylx;
        }

        public void setZylx(String zylx) {
            this.zylx = zylx;
        }

        public String getZyfbxxid() {
            return zyfbxxid;
        }

        public void setZyfbxxid(String zyfbxxid) {
            this.zyfbxxid = zyfbxxid;
        }

        public String getZybt() {
            return zybt;
        }

        public void setZybt(String zybt) {
            this.zybt = zybt;
        }

        public String getZynr() {
            return zynr;
        }

        public void setZynr(String zynr) {
            this.zynr = zynr;
        }

        public String getKm() {
            return km;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public String getJzsj() {
            return jzsj;
        }

        public void setJzsj(String jzsj) {
            this.jzsj = jzsj;
        }

        public String getFbsj() {
            return fbsj;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public String getDbrwType() {
            return dbrwType;
        }

        public void setDbrwType(String dbrwType) {
            this.dbrwType = dbrwType;
        }

        /**
         * Stored exactly as passed in, with no validation or encoding applied.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns 0 for an entry whose createTime was never set, which callers cannot tell apart
         * from an explicit 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getYxbt() {
            return yxbt;
        }

        public void setYxbt(String yxbt) {
            this.yxbt = yxbt;
        }

        public String getBjhksyxktid() {
            return bjhksyxktid;
        }

        public void setBjhksyxktid(String bjhksyxktid) {
            this.bjhksyxktid = bjhksyxktid;
        }

        public String getFssj() {
            return fssj;
        }

        public void setFssj(String fssj) {
            this.fssj = fssj;
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        public String getKczjmlmc() {
            return kczjmlmc;
        }

        public void setKczjmlmc(String kczjmlmc) {
            this.kczjmlmc = kczjmlmc;
        }
    }
}
