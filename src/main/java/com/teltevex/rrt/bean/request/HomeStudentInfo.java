/*
 * Carries four strings, all passed through the constructor and returned unchanged, with no null
 * handling, so any getter may return null.
 */
package com.teltevex.rrt.bean.request;

public class HomeStudentInfo {
    private String xszh;
    private String xsid;
    /**
     * start and rows are strings; nothing here checks that they hold numbers.
     */
    private String start;
    private String rows;

    public HomeStudentInfo(String xszh, String xsid, String start, String rows) {
        this.xszh = xszh;
        this.xsid = xsid;
        this.start = start;
        this.rows = rows;
    }

    /**
     * getXdzh and setXdzh read and write the xszh field.
     */
    public String getXdzh() {
        return xszh;
    }

    public void setXdzh(String xdzh) {
        this.xszh = xdzh;
    }

    public String getXsid() {
        return xsid;
    }

    public void setXsid(String xsid) {
        this.xsid = xsid;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
