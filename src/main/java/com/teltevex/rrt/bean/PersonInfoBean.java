/*
 * Wraps personal profile data in a nested DataBean, which is Serializable so it can travel in an
 * Intent or Bundle. Id, login id, phone and email are read-only. Nickname, real nickname, username
 * and sex have setters, so they can be changed on an existing instance.
 */
package com.teltevex.rrt.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class PersonInfoBean {

    /**
     * Only the nested data is Serializable and the wrapper is not, so pass DataBean rather than
     * PersonInfoBean between screens.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String loginid;
        private String nickname;
        private String realnickname;
        private String username;
        private String sex;
        private String cellphone;
        private String email;

        public String getId() {
            return id;
        }

        public String getLoginid() {
            return loginid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealnickname() {
            return realnickname;
        }

        public void setRealnickname(String realnickname) {
            this.realnickname = realnickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getEmail() {
            return email;
        }
    }
}
