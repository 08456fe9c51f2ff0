/*
 * Holds a two-level result: an outer wrapper keeps one HealthInfoListBean, which keeps a records
 * string and a list of HealthInfoBean entries with four text fields each. Both nested classes are
 * inner (non-static), so they are created through an outer object, e.g. outer.new
 * HealthInfoBean(...). String getters turn null into "", and the list getters turn null into a new
 * empty list.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthInfolistBean {
    /**
     * Null until it is set; getHealthInfoBean returns it as is, with no empty fallback.
     */
    private HealthInfoListBean result;

    public HealthInfolistBean(HealthInfoListBean result) {
        this.result = result;
    }

    public HealthInfoListBean getHealthInfoBean() {
        return result;
    }

    public void setHealthInfoBean(HealthInfoListBean healthInfoBean) {
        this.result = healthInfoBean;
    }

    public class HealthInfoListBean {
        private String records;
        private List<HealthInfoBean> data;

        public HealthInfoListBean(String records, List<HealthInfoBean> data) {
            this.records = records;
            this.data = data;
        }

        public String getRecords() {
            return records == null ? "" : records;
        }

        public void setRecords(String records) {
            this.records = records == null ? "" : records;
        }

        /**
         * Reads the same field as getHealthInfoBeanList. When data is null the new ArrayList is
         * not stored, so items added to it are lost; call setData to keep a list.
         */
        public List<HealthInfoBean> getData() {
            if (data == null) {
                return new ArrayList<>();
            }
            return data;
        }

        public void setData(List<HealthInfoBean> data) {
            this.data = data;
        }

        public List<HealthInfoBean> getHealthInfoBeanList() {
            if (data == null) {
                return new ArrayList<>();
            }
            return data;
        }

        public void setHealthInfoBeanList(List<HealthInfoBean> healthInfoBeanList) {
            this.data = healthInfoBeanList;
        }
    }

    public class HealthInfoBean {
        private String uid;
        private String realName;
        private String sex;
        private String contact;

        /**
         * Stores the arguments unchanged, so null can sit in the fields; only the getters and
         * setters replace it with "".
         */
        public HealthInfoBean(String uid, String realName, String sex, String contact) {
            this.uid = uid;
            this.realName = realName;
            this.sex = sex;
            this.contact = contact;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setUid(String uid) {
            this.uid = uid == null ? "" : uid;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public void setRealName(String realName) {
            this.realName = realName == null ? "" : realName;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex == null ? "" : sex;
        }

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public void setContact(String contact) {
            this.contact = contact == null ? "" : contact;
        }
    }
}
