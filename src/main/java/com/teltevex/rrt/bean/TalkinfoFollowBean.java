/*
 * Holds a response made of a success marker and one RowsBean record, which carries twenty-five
 * string fields and an optional list of TypeListBean key/name pairs. Every accessor reads or
 * writes its field unchanged, except the uadmin_photo and uadmin_name getters, which turn a null
 * into an empty string. Nothing is validated or converted. Values such as discuss_num, read_num
 * and follow_num stay as text, so any arithmetic on them needs parsing by the caller.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class TalkinfoFollowBean {

    /**
     * A single nested record rather than a list; getRows returns null until setRows stores one.
     */
    private RowsBean rows;
    /**
     * Kept as a String rather than a boolean, so any check on it has to compare text.
     */
    private String isSuccess;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Static nested, so it can be created without an instance of the outer bean.
     */
    public static class RowsBean {

        private String is_follow;
        private String tribe_type;
        private String uadmin_age;
        private String province_name;
        private String tribeLogo;
        private String add_other;
        private String discuss_num;
        private String uadmin_city;
        private String uadmin_unick;
        private String city_name;
        private String uadmin_county;
        private String read_num;
        private String uadmin_province;
        private String logo;
        private String delFlag;
        private String uadmin_name;
        private String uadmin_id;
        private String topicname;
        private String county_name;
        private String set_uid;
        private String is_uadmin;
        private String tribeName;
        private String follow_num;
        private String intro;
        private String uadmin_photo;
        /**
         * May be null; getTypeList returns it as stored, with no empty-list default.
         */
        private List<TypeListBean> typeList;

        /**
         * Unlike most getters here, null comes back as "", so callers can use the result without a
         * null check; setUadmin_photo(null) followed by this getter yields "".
         */
        public String getUadmin_photo() {
            return uadmin_photo == null ? "":uadmin_photo;
        }

        public void setUadmin_photo(String uadmin_photo) {
            this.uadmin_photo = uadmin_photo;
        }

        public String getUadmin_id() {
            return uadmin_id;
        }

        public void setUadmin_id(String uadmin_id) {
            this.uadmin_id = uadmin_id;
        }

        public String getTopicname() {
            return topicname;
        }

        public void setTopicname(String topicname) {
            this.topicname = topicname;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getUadmin_city() {
            return uadmin_city;
        }

        public void setUadmin_city(String uadmin_city) {
            this.uadmin_city = uadmin_city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDiscuss_num() {
            return discuss_num;
        }

        public void setDiscuss_num(String discuss_num) {
            this.discuss_num = discuss_num;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUadmin_age() {
            return uadmin_age;
        }

        public void setUadmin_age(String uadmin_age) {
            this.uadmin_age = uadmin_age;
        }

        public String getTribeLogo() {
            return tribeLogo;
        }

        public void setTribeLogo(String tribeLogo) {
            this.tribeLogo = tribeLogo;
        }

        public String getUadmin_province() {
            return uadmin_province;
        }

        public void setUadmin_province(String uadmin_province) {
            this.uadmin_province = uadmin_province;
        }

        public String getTribe_type() {
            return tribe_type;
        }

        public void setTribe_type(String tribe_type) {
            this.tribe_type = tribe_type;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getSet_uid() {
            return set_uid;
        }

        public void setSet_uid(String set_uid) {
            this.set_uid = set_uid;
        }

        public String getUadmin_unick() {
            return uadmin_unick;
        }

        public void setUadmin_unick(String uadmin_unick) {
            this.uadmin_unick = uadmin_unick;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getAdd_other() {
            return add_other;
        }

        public void setAdd_other(String add_other) {
            this.add_other = add_other;
        }

        /**
         * Same null-to-"" rule as getUadmin_photo: a missing name reads as "" rather than null.
         */
        public String getUadmin_name() {
            return uadmin_name == null ? "" : uadmin_name;
        }

        public void setUadmin_name(String uadmin_name) {
            this.uadmin_name = uadmin_name;
        }

        public String getIs_uadmin() {
            return is_uadmin;
        }

        public void setIs_uadmin(String is_uadmin) {
            this.is_uadmin = is_uadmin;
        }

        public String getTribeName() {
            return tribeName;
        }

        public void setTribeName(String tribeName) {
            this.tribeName = tribeName;
        }

        public String getUadmin_county() {
            return uadmin_county;
        }

        public void setUadmin_county(String uadmin_county) {
            this.uadmin_county = uadmin_county;
        }


        /**
         * Returns the stored reference itself, so changes made through the returned list are seen
         * by this bean.
         */
        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        /**
         * Each entry pairs a typekey with a typename; both are stored and returned unchanged, null
         * included.
         */
        public static class TypeListBean {

            private String typekey;
            private String typename;

            public String getTypekey() {
                return typekey;
            }

            public void setTypekey(String typekey) {
                this.typekey = typekey;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }
        }
    }
}
