/*
 * Groups a list of per-question answers, one reporter record and a client type string into one
 * object, with both nested types defined here as static classes. String getters turn a stored null
 * into an empty string, and the list getter turns a null list into a new empty list, so reads
 * through getters other than getReporUserBean never return null. Constructors store their
 * arguments as given, nulls included, while the string setters store an empty string in place of
 * null.
 */
package com.teltevex.rrt.bean.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交问卷请求bean
 */
public class HealthCommitBean {

    /**
     * May be null after the no-argument constructor or when null is passed in; read it through
     * getAnswerResult to get a list either way.
     */
    private List<AnswerResultBean> answerResult;
    /**
     * Set only through the constructor or its setter; its getter has no null fallback, so it can
     * return null.
     */
    private ReporUserBean reporUserBean;
    private String clientType;

    /**
     * Stores all three arguments as given, without the null-to-empty conversion that setClientType
     * applies.
     */
    public HealthCommitBean(List<AnswerResultBean> answerResult, ReporUserBean reporUserBean, String clientType) {
        this.answerResult = answerResult;
        this.reporUserBean = reporUserBean;
        this.clientType = clientType;
    }

    /**
     * Leaves every field null, so getAnswerResult returns an empty list, getClientType returns ""
     * and getReporUserBean returns null.
     */
    public HealthCommitBean() {
    }

    public List<AnswerResultBean> getAnswerResult() {
        // When no list is stored, a new empty list is built on each call and not kept, so items
        // added to it are lost; call setAnswerResult to attach a list that later reads will see.
        if (answerResult == null) {
            return new ArrayList<>();
        }
        // Hands back the stored list itself, so changes the caller makes to it also change this
        // bean.
        return answerResult;
    }

    /**
     * Unlike the string setters, this stores null as is; getAnswerResult hides that null from
     * readers.
     */
    public void setAnswerResult(List<AnswerResultBean> answerResult) {
        this.answerResult = answerResult;
    }

    public ReporUserBean getReporUserBean() {
        return reporUserBean;
    }

    public void setReporUserBean(ReporUserBean reporUserBean) {
        this.reporUserBean = reporUserBean;
    }

    public String getClientType() {
        return clientType == null ? "" : clientType;
    }

    public void setClientType(String clientType) {
        // Null becomes "", so after this call the field itself is not null, not just the value the
        // getter returns.
        this.clientType = clientType == null ? "" : clientType;
    }

    /**
     * Reporter details, all strings; neither constructor converts null, but every getter returns
     * "" for a null field and every setter stores "" for null.
     */
    public static class ReporUserBean {
        /**
         * realName : 姓名
         * sex : 男|女
         * addressProvince : 省
         * addressCity : 市
         * addressDistrict : 区
         * address : 详细地址
         * contact : 联系方式
         * parentsName : 家长姓名
         * parentsAccount : 家长账号
         */

        private String realName;
        private String sex;
        private String addressProvince;
        private String addressCity;
        private String addressDistrict;
        private String address;
        private String contact;
        private String parentsName;
        private String parentsAccount;

        /**
         * parentsAccount comes before parentsName in this parameter list, the reverse of the field
         * order, and both are strings, so swapping them at a call site compiles and goes
         * unnoticed.
         */
        public ReporUserBean(String realName, String sex, String addressProvince, String addressCity, String addressDistrict, String address, String contact, String parentsAccount, String parentsName) {
            this.realName = realName;
            this.sex = sex;
            this.addressProvince = addressProvince;
            this.addressCity = addressCity;
            this.addressDistrict = addressDistrict;
            this.address = address;
            this.contact = contact;
            this.parentsAccount = parentsAccount;
            this.parentsName = parentsName;

        }

        /**
         * Leaves parentsName and parentsAccount null; their getters then return "".
         */
        public ReporUserBean(String realName, String sex, String addressProvince, String addressCity, String addressDistrict, String address, String contact) {
            this.realName = realName;
            this.sex = sex;
            this.addressProvince = addressProvince;
            this.addressCity = addressCity;
            this.addressDistrict = addressDistrict;
            this.address = address;
            this.contact = contact;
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

        public String getAddressProvince() {
            return addressProvince == null ? "" : addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince == null ? "" : addressProvince;
        }

        public String getAddressCity() {
            return addressCity == null ? "" : addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity == null ? "" : addressCity;
        }

        public String getAddressDistrict() {
            return addressDistrict == null ? "" : addressDistrict;
        }

        public void setAddressDistrict(String addressDistrict) {
            this.addressDistrict = addressDistrict == null ? "" : addressDistrict;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public void setContact(String contact) {
            this.contact = contact == null ? "" : contact;
        }

        public String getParentsAccount() {
            return parentsAccount == null ? "" : parentsAccount;
        }

        public void setParentsAccount(String parentsAccount) {
            this.parentsAccount = parentsAccount == null ? "" : parentsAccount;
        }

        public String getParentsName() {
            return parentsName == null ? "" : parentsName;
        }

        public void setParentsName(String parentsName) {
            this.parentsName = parentsName == null ? "" : parentsName;
        }
    }

    /**
     * One answer entry; the constructor keeps nulls, while every getter and setter maps null to
     * "".
     */
    public static class AnswerResultBean {

        private String questionId;
        private String questionType;
        private String userAnswers;
        private String answersFile;

        /**
         * There is no no-argument constructor, so all four values must be given here in this
         * order, and this is the only way a field can end up null.
         */
        public AnswerResultBean(String questionId, String questionType, String userAnswers, String answersFile) {
            this.questionId = questionId;
            this.questionType = questionType;
            this.userAnswers = userAnswers;
            this.answersFile = answersFile;
        }

        public String getQuestionId() {
            return questionId == null ? "" : questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId == null ? "" : questionId;
        }

        public String getQuestionType() {
            return questionType == null ? "" : questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType == null ? "" : questionType;
        }

        public String getUserAnswers() {
            return userAnswers == null ? "" : userAnswers;
        }

        public void setUserAnswers(String userAnswers) {
            this.userAnswers = userAnswers == null ? "" : userAnswers;
        }

        public String getAnswersFile() {
            return answersFile == null ? "" : answersFile;
        }

        public void setAnswersFile(String answersFile) {
            this.answersFile = answersFile == null ? "" : answersFile;
        }
    }
}
