/*
 * Wraps one person record under a base bean: the person's id, name, sex, address parts, contact
 * and a parent name, plus a list of parent entries that each pair an account with a name. Both
 * nested classes are inner, not static, so a record needs an outer instance to be created and a
 * parent entry needs a record. String getters and setters swap null for "", while the constructors
 * store what they receive.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectPerosoninfoBean extends BaseHealthBean {
    /**
     * Exposed through getPersoninfoResultBean and setPersoninfoResultBean rather than getResult,
     * and may be null.
     */
    private PersoninfoResultBean result;

    /**
     * Because PersoninfoResultBean is an inner class, its instances are made as outer.new
     * PersoninfoResultBean(...); a first wrapper can be built with null and given a record
     * afterwards through the setter.
     */
    public SelectPerosoninfoBean(PersoninfoResultBean bean) {
        this.result = bean;
    }

    public PersoninfoResultBean getPersoninfoResultBean() {
        return this.result;
    }

    public void setPersoninfoResultBean(PersoninfoResultBean bean) {
        this.result = bean;
    }

    /**
     * Not static, so each record keeps a hidden reference to the SelectPerosoninfoBean it was
     * created from.
     */
    public class PersoninfoResultBean {
        private String id;//用户id
        private String realName;//用户姓名
        private String sex;//性别
        private String addressProvince;//所在省
        private String addressCity;//所在市
        private String addressDistrict;//所在区
        private String address;  //具体地址
        private String contact;  //用户手机号
        /**
         * A single name kept alongside parentsList; nothing here keeps it in step with the names
         * in that list.
         */
        private String parentsName;  //家长姓名

        private List<ParentBean> parentsList; //家长列表
        public List<ParentBean> getParentsList() {
            // A new empty list is returned on each call while the field is null, so adding to it
            // stores nothing; use setParentsList to keep entries.
            if(parentsList==null){
                return new ArrayList<>();
            }
            return parentsList;
        }

        public void setParentsList(List<ParentBean> parentsList) {
            this.parentsList = parentsList;
        }

        /**
         * Stores every argument unchanged, so fields can hold null here even though the setters
         * never leave one; the getters still return "" for them.
         */
        public PersoninfoResultBean(String id, String realName, String sex, String addressProvince,
                                    String addressCity, String addressDistrict, String address, String contact,
                                    String parentsName,List<ParentBean> parentsList) {
            this.id = id;
            this.realName = realName;
            this.sex = sex;
            this.addressProvince = addressProvince;
            this.addressCity = addressCity;
            this.addressDistrict = addressDistrict;
            this.address = address;
            this.contact = contact;
            this.parentsName = parentsName;
            this.parentsList = parentsList;
        }

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id==null?"":id;
        }

        public String getRealName() {
            return realName==null?"":realName;
        }

        public void setRealName(String realName) {
            this.realName = realName==null?"":realName;
        }

        public String getSex() {
            return sex==null?"":sex;
        }

        public void setSex(String sex) {
            this.sex = sex==null?"":sex;
        }

        public String getAddressProvince() {
            return addressProvince==null?"":addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince==null?"":addressProvince;
        }

        public String getAddressCity() {
            return addressCity==null?"":addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity==null?"":addressCity;
        }

        public String getAddressDistrict() {
            return addressDistrict==null?"":addressDistrict;
        }

        public void setAddressDistrict(String addressDistrict) {
            this.addressDistrict = addressDistrict==null?"":addressDistrict;
        }

        public String getAddress() {
            return address==null?"":address;
        }

        public void setAddress(String address) {
            this.address = address==null?"":address;
        }

        public String getContact() {
            return contact==null?"":contact;
        }

        public void setContact(String contact) {
            this.contact = contact==null?"":contact;
        }

        public String getParentsName() {
            return parentsName==null?"":parentsName;
        }

        public void setParentsName(String parentsName) {
            this.parentsName = parentsName==null?"":parentsName;
        }

        /**
         * Also an inner class, so creating one takes record.new ParentBean(account, name).
         */
        public class ParentBean{
            private String parentsAccount;
            private String parentsName;

            public ParentBean(String parentsAccount, String parentsName) {
                this.parentsAccount = parentsAccount;
                this.parentsName = parentsName;
            }
            public String getParentsAccount() {
                return parentsAccount==null?"":parentsAccount;
            }

            public void setParentsAccount(String parentsAccount) {
                this.parentsAccount = parentsAccount==null?"":parentsAccount;
            }

            public String getParentsName() {
                return parentsName==null?"":parentsName;
            }

            public void setParentsName(String parentsName) {
                this.parentsName = parentsName==null?"":parentsName;
            }
        }
    }
}
