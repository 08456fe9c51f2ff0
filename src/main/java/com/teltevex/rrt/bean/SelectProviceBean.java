/*
 * Holds a list of code-table rows, each a ProviceBean with fourteen string columns such as code,
 * description, parent id, tree path and display order. The outer bean only wraps the list, and
 * reading it through getList never yields null. ProviceBean is an inner (non-static) class, so a
 * row can only be created through an existing SelectProviceBean instance, for example outer.new
 * ProviceBean(...). Row getters turn a missing value into the empty string, so readers never see
 * null from a row.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectProviceBean {

    /**
     * Backing list; it is null when the constructor or setList is given null, and getList hides
     * that from readers.
     */
    private List<ProviceBean> rows;

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getList.
     */
    public SelectProviceBean(List<ProviceBean> rows) {
        this.rows = rows;
    }

    /**
     * When rows is null, each call returns a fresh ArrayList that is not stored, so items added to
     * it never reach this bean. Otherwise the stored list itself is returned, and changes to it
     * change the bean.
     */
    public List<ProviceBean> getList() {
        return rows == null ? new ArrayList<>() : rows;
    }



    /**
     * The accessor pair is named list while the field is rows; null is accepted here and later
     * read back as an empty list.
     */
    public void setList(List<ProviceBean> list) {
        this.rows = list;
    }


    /**
     * Not static: each row holds a hidden reference to its enclosing SelectProviceBean and needs
     * one to be constructed.
     */
    public class ProviceBean {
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
         * Every getter in this class maps null to "", so a row built with null arguments still
         * reads as empty strings.
         */
        public String getCode() {
            return code == null ? "" : code;
        }

        /**
         * Setters store "" in place of null, so a field set through a setter never holds null
         * afterwards.
         */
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

        /**
         * Unlike the setters, the constructor stores arguments as given, nulls included, and only
         * the getters turn them into "". All fourteen parameters are strings in field order, so
         * two swapped arguments still compile without error.
         */
        public ProviceBean(String code, String codeclass, String codeclassdesc, String codedesc, String codelevel, String delflag, String displayorder, String parentid, String rowkey, String selectable, String spellcode, String status, String treepath, String versions) {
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
    }
}
