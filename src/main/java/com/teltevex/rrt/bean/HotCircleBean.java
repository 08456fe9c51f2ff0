/*
 * Holds a paged list of rows: an int record count, an isSuccess string and a list of RowsBean
 * entries. The outer fields have plain accessors with no null handling, so getRows and
 * getIsSuccess can return null. RowsBean is a static nested class, so it can be created with new
 * HotCircleBean.RowsBean() and no outer object. Its text fields read back as "" when unset or set
 * to null, while its int counters read back as 0 when never set.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class HotCircleBean {

    /**
     * Defaults to 0 when never set; nothing ties it to rows.size(), so the two may differ.
     */
    private int records;
    private String isSuccess;
    /**
     * Null until setRows is called with a list.
     */
    private List<RowsBean> rows;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /**
     * Carried as a String, not a boolean, so callers compare text; null here means it was never
     * set.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Returns the stored list or null; unlike the beans that replace a null list, no empty list is
     * made here.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Accessor names follow the underscored field names as they stand, e.g. tribe_name pairs with
     * getTribe_name and setTribe_name.
     */
    public static class RowsBean {

        /**
         * The five int counters (follow_num, event_num, member_num, talk_num, question_num) have
         * no null mapping and default to 0, so an unset count and a true zero look the same.
         */
        private int follow_num;
        private String is_follow;
        private String tribe_name;
        private String qid;
        private String city_name;
        private String tribe_type;
        private String logo_basis;
        private int event_num;
        private int member_num;
        private String school;
        private String introduce;
        private String county_name;
        private int talk_num;
        private String qkey;
        private String tribe_address;
        private String schoolid;
        private int question_num;
        private String tribe_typecode;
        private String tribe_typename;
        private String province_name;

        /**
         * Each String getter in this class returns "" in place of null, and each String setter
         * stores "" for a null argument, so after a setter call that field is not null.
         */
        public String getTribe_type() {
            return tribe_type == null ? "" : tribe_type;
        }

        public void setTribe_type(String tribe_type) {
            this.tribe_type = tribe_type == null ? "" : tribe_type;
        }

        public String getIs_follow() {
            return is_follow == null ? "" : is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow == null ? "" : is_follow;
        }

        public int getEvent_num() {
            return event_num;
        }

        /**
         * Plain int store with no range check, as for the other counters.
         */
        public void setEvent_num(int event_num) {
            this.event_num = event_num;
        }

        public String getIntroduce() {
            return introduce == null ? "" : introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce == null ? "" : introduce;
        }

        public String getLogo_basis() {
            return logo_basis == null ? "" : logo_basis;
        }

        public void setLogo_basis(String logo_basis) {
            this.logo_basis = logo_basis == null ? "" : logo_basis;
        }

        public int getFollow_num() {
            return follow_num;
        }

        /**
         * Stores the value as given; negative values are not rejected.
         */
        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public String getTribe_typename() {
            return tribe_typename == null ? "" : tribe_typename;
        }

        public void setTribe_typename(String tribe_typename) {
            this.tribe_typename = tribe_typename == null ? "" : tribe_typename;
        }

        public String getCounty_name() {
            return county_name == null ? "" : county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name == null ? "" : county_name;
        }

        public String getQid() {
            return qid == null ? "" : qid;
        }

        public void setQid(String qid) {
            this.qid = qid == null ? "" : qid;
        }

        public String getTribe_typecode() {
            return tribe_typecode == null ? "" : tribe_typecode;
        }

        public void setTribe_typecode(String tribe_typecode) {
            this.tribe_typecode = tribe_typecode == null ? "" : tribe_typecode;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public String getProvince_name() {
            return province_name == null ? "" : province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name == null ? "" : province_name;
        }

        public String getTribe_address() {
            return tribe_address == null ? "" : tribe_address;
        }

        public void setTribe_address(String tribe_address) {
            this.tribe_address = tribe_address == null ? "" : tribe_address;
        }

        public String getCity_name() {
            return city_name == null ? "" : city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name == null ? "" : city_name;
        }

        public int getTalk_num() {
            return talk_num;
        }

        public void setTalk_num(int talk_num) {
            this.talk_num = talk_num;
        }

        public String getSchool() {
            return school == null ? "" : school;
        }

        public void setSchool(String school) {
            this.school = school == null ? "" : school;
        }

        public int getMember_num() {
            return member_num;
        }

        public void setMember_num(int member_num) {
            this.member_num = member_num;
        }

        public String getSchoolid() {
            return schoolid == null ? "" : schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid == null ? "" : schoolid;
        }

        /**
         * Like qid, qkey reads back as "" when absent, so an empty value cannot be told apart from
         * a missing one.
         */
        public String getQkey() {
            return qkey == null ? "" : qkey;
        }

        public void setQkey(String qkey) {
            this.qkey = qkey == null ? "" : qkey;
        }

        public String getTribe_name() {
            return tribe_name == null ? "" : tribe_name;
        }

        public void setTribe_name(String tribe_name) {
            this.tribe_name = tribe_name == null ? "" : tribe_name;
        }
    }
}
