/*
 * Holds a count and a list of DataBean entries. The outer class has plain accessors, so getData
 * returns null until a list is set, and records defaults to 0 with no link to the list's size.
 * DataBean is a static nested class that can be built on its own. Its text fields read back as ""
 * when unset or set to null, while createTime is a long with no such mapping.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class NoCompleteTalkBean {

    /**
     * Plain int that defaults to 0; it is a separate value from data and is not updated when the
     * list changes.
     */
    private int records;
    private List<DataBean> data;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /**
     * May return null; callers iterating it need a null check.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bjid;
        /**
         * The one numeric field here; it stays 0 until setCreateTime is called, so 0 cannot be
         * told apart from an unset time.
         */
        private long createTime;
        private String bjmc;
        private String fssj;
        private String zyid;
        private String bt;
        private String zyfbxxid;
        private String title;
        private String fbdxlx;
        private String hasTest;
        private String lx;
        private String fbdxid;

        /**
         * tjrs and fbdxrs are kept as text, so getTjrs and getFbdxrs return "" when absent;
         * arithmetic on them needs a parse that handles "" first.
         */
        private String tjrs;
        private String fbdxrs;
        private String dbrwType;
        private String url;

        /**
         * Returns "" for a null field, so a check on this value must compare text rather than test
         * for null.
         */
        public String getHasTest() {
            return hasTest == null ? "" : hasTest;
        }

        public void setHasTest(String hasTest) {
            this.hasTest = hasTest == null ? "" : hasTest;
        }

        /**
         * Declared among the methods but an ordinary instance field like the others; its getter
         * and setter follow the same null-to-"" rule.
         */
        private String testSum;

        public String getTestSum() {
            return testSum == null ? "" : testSum;
        }

        public void setTestSum(String testSum) {
            this.testSum = testSum == null ? "" : testSum;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getLx() {
            return lx == null ? "" : lx;
        }

        public void setLx(String lx) {
            this.lx = lx == null ? "" : lx;
        }

        public String getZyid() {
            return zyid == null ? "" : zyid;
        }

        public void setZyid(String zyid) {
            this.zyid = zyid == null ? "" : zyid;
        }

        public String getZyfbxxid() {
            return zyfbxxid == null ? "" : zyfbxxid;
        }

        public void setZyfbxxid(String zyfbxxid) {
            this.zyfbxxid = zyfbxxid == null ? "" : zyfbxxid;
        }

        public String getFbdxlx() {
            return fbdxlx == null ? "" : fbdxlx;
        }

        public void setFbdxlx(String fbdxlx) {
            this.fbdxlx = fbdxlx == null ? "" : fbdxlx;
        }

        public String getFbdxid() {
            return fbdxid == null ? "" : fbdxid;
        }

        public void setFbdxid(String fbdxid) {
            this.fbdxid = fbdxid == null ? "" : fbdxid;
        }

        public String getBt() {
            return bt == null ? "" : bt;
        }

        public void setBt(String bt) {
            this.bt = bt == null ? "" : bt;
        }

        public String getBjid() {
            return bjid == null ? "" : bjid;
        }

        public void setBjid(String bjid) {
            this.bjid = bjid == null ? "" : bjid;
        }

        public String getBjmc() {
            return bjmc == null ? "" : bjmc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc == null ? "" : bjmc;
        }

        public String getTjrs() {
            return tjrs == null ? "" : tjrs;
        }

        public void setTjrs(String tjrs) {
            this.tjrs = tjrs == null ? "" : tjrs;
        }

        public String getFbdxrs() {
            return fbdxrs == null ? "" : fbdxrs;
        }

        public void setFbdxrs(String fbdxrs) {
            this.fbdxrs = fbdxrs == null ? "" : fbdxrs;
        }

        public String getFssj() {
            return fssj == null ? "" : fssj;
        }

        public void setFssj(String fssj) {
            this.fssj = fssj == null ? "" : fssj;
        }

        public String getDbrwType() {
            return dbrwType == null ? "" : dbrwType;
        }

        public void setDbrwType(String dbrwType) {
            this.dbrwType = dbrwType == null ? "" : dbrwType;
        }

        /**
         * Returns "" when no url is set, so callers that load it should check for an empty string,
         * not null.
         */
        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url == null ? "" : url;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
