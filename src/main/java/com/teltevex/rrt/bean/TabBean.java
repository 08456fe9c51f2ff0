/*
 * Fourteen string columns, the same set as SelectProviceBean's rows, plus a Boolean select flag,
 * in a standalone top-level class. Getters turn null strings into "" and setters store "" in place
 * of null, so string reads never yield null. The select flag has no such mapping. There are two
 * constructors: a full one that takes every field, and a short one that sets only code and
 * codedesc, so the other strings read as empty and select stays false.
 */
package com.teltevex.rrt.bean;

public class TabBean {
    private String code;
    private String codeclass;
    private String codeclassdesc;
    private String codedesc;
    private String codelevel;
    private String delflag;
    private String displayorder;
    private String parentid;
    private String rowkey;
    private String selectable;
    private String spellcode;
    private String status;
    private String treepath;
    private String versions;
    /**
     * The false initializer survives only when a constructor leaves select alone; the full
     * constructor overwrites it with its argument, null included.
     */
    private Boolean select = false;

    /**
     * select comes first, ahead of the fourteen strings in field order; nulls are stored as given
     * and are hidden only by the getters.
     */
    public TabBean(Boolean select, String code, String codeclass, String codeclassdesc, String codedesc, String codelevel, String delflag, String displayorder, String parentid, String rowkey, String selectable, String spellcode, String status, String treepath, String versions) {
        this.select = select;
        this.code = code;
        this.codeclass = codeclass;
        this.codeclassdesc = codeclassdesc;
        this.codedesc = codedesc;
        this.codelevel = codelevel;
        this.delflag = delflag;
        this.displayorder = displayorder;
        this.parentid = parentid;
        this.rowkey = rowkey;
        this.selectable = selectable;
        this.spellcode = spellcode;
        this.status = status;
        this.treepath = treepath;
        this.versions = versions;
    }

    /**
     * Leaves select false and the other twelve strings null, and the getters read those back as
     * "".
     */
    public TabBean(String code, String codedesc) {
        this.code = code;
        this.codedesc = codedesc;
    }


    /**
     * Returns the Boolean object, which is null if null was passed to the full constructor or to
     * setSelect; unboxing that null to boolean throws NullPointerException.
     */
    public Boolean getSelect() {
        return select;
    }

    /**
     * No null mapping here, unlike the string setters.
     */
    public void setSelect(Boolean select) {
        this.select = select;
    }

    /**
     * Every string field follows the same pattern: the getter maps null to "" and the setter
     * stores "" instead of null.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getCodeclass() {
        return codeclass == null ? "" : codeclass;
    }

    public void setCodeclass(String codeclass) {
        this.codeclass = codeclass == null ? "" : codeclass;
    }

    public String getCodeclassdesc() {
        return codeclassdesc == null ? "" : codeclassdesc;
    }

    public void setCodeclassdesc(String codeclassdesc) {
        this.codeclassdesc = codeclassdesc == null ? "" : codeclassdesc;
    }

    public String getCodedesc() {
        return codedesc == null ? "" : codedesc;
    }

    public void setCodedesc(String codedesc) {
        this.codedesc = codedesc == null ? "" : codedesc;
    }

    public String getCodelevel() {
        return codelevel == null ? "" : codelevel;
    }

    public void setCodelevel(String codelevel) {
        this.codelevel = codelevel == null ? "" : codelevel;
    }

    public String getDelflag() {
        return delflag == null ? "" : delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag == null ? "" : delflag;
    }

    public String getDisplayorder() {
        return displayorder == null ? "" : displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder == null ? "" : displayorder;
    }

    public String getParentid() {
        return parentid == null ? "" : parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid == null ? "" : parentid;
    }

    public String getRowkey() {
        return rowkey == null ? "" : rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey == null ? "" : rowkey;
    }

    public String getSelectable() {
        return selectable == null ? "" : selectable;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable == null ? "" : selectable;
    }

    public String getSpellcode() {
        return spellcode == null ? "" : spellcode;
    }

    public void setSpellcode(String spellcode) {
        this.spellcode = spellcode == null ? "" : spellcode;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getTreepath() {
        return treepath == null ? "" : treepath;
    }

    public void setTreepath(String treepath) {
        this.treepath = treepath == null ? "" : treepath;
    }

    public String getVersions() {
        return versions == null ? "" : versions;
    }

    public void setVersions(String versions) {
        this.versions = versions == null ? "" : versions;
    }
}
