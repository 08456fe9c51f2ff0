/*
 * Holds a list response with isSuccess, msgCode and a record count, all as text, plus a list of
 * MyCirCleBean rows. The outer getters return stored values unchanged, so any of them, including
 * getRows, can be null. MyCirCleBean is an inner class, so it needs a MyCircleListBean instance to
 * be created. All eleven of its fields are strings that read back as "" when unset.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class MyCircleListBean {
    private String isSuccess;
    private String msgCode;
    /**
     * Stored as a String, unlike the int count in HotCircleBean; turning it into a number is left
     * to the caller, and Integer.parseInt on null throws.
     */
    private String records;
    private List<MyCirCleBean> rows;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    /**
     * Returns null when no rows were set.
     */
    public List<MyCirCleBean> getRows() {
        return rows;
    }

    public void setRows(List<MyCirCleBean> rows) {
        this.rows = rows;
    }

    /**
     * No constructor is declared; fields start null and are filled through the setters, each of
     * which stores "" for a null argument.
     */
    public class MyCirCleBean {
        /**
         * Counts such as follow_num and member_num are strings here; their getters give "" when
         * unset, and Integer.parseInt("") throws NumberFormatException, so callers converting them
         * must handle the empty case.
         */
        private String follow_num;
        private String member_num;
        private String tribe_name;
        private String city_name;
        private String county_name;
        private String qid;
        private String qkey;
        private String tribe_type;
        private String logo_basis;
        private String school;
        private String province_name;

        public String getQkey() {
            return qkey == null ? "" : qkey;
        }

        public void setQkey(String qkey) {
            this.qkey = qkey == null ? "" : qkey;
        }

        public String getQid() {
            return qid == null ? "" : qid;
        }

        public void setQid(String qid) {
            this.qid = qid == null ? "" : qid;
        }

        public String getTribe_name() {
            return tribe_name == null ? "" : tribe_name;
        }

        public void setTribe_name(String tribe_name) {
            this.tribe_name = tribe_name == null ? "" : tribe_name;
        }

        public String getLogo_basis() {
            return logo_basis == null ? "" : logo_basis;
        }

        public void setLogo_basis(String logo_basis) {
            this.logo_basis = logo_basis == null ? "" : logo_basis;
        }

        public String getMember_num() {
            return member_num == null ? "" : member_num;
        }

        public void setMember_num(String member_num) {
            this.member_num = member_num == null ? "" : member_num;
        }

        public String getFollow_num() {
            return follow_num == null ? "" : follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num == null ? "" : follow_num;
        }

        public String getSchool() {
            return school == null ? "" : school;
        }

        public void setSchool(String school) {
            this.school = school == null ? "" : school;
        }

        public String getTribe_type() {
            return tribe_type == null ? "" : tribe_type;
        }

        public void setTribe_type(String tribe_type) {
            this.tribe_type = tribe_type == null ? "" : tribe_type;
        }

        public String getProvince_name() {
            return province_name == null ? "" : province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name == null ? "" : province_name;
        }

        /**
         * Accessors pair with the underscored field names as they stand, e.g. city_name with
         * getCity_name.
         */
        public String getCity_name() {
            return city_name == null ? "" : city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name == null ? "" : city_name;
        }

        public String getCounty_name() {
            return county_name == null ? "" : county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name == null ? "" : county_name;
        }
    }



}
