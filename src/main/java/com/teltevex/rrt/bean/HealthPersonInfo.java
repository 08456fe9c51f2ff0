/*
 * Models one detailed record: the wrapper holds a DetailBean, which joins a DetailPersonBean
 * person record with a list of HealthAnalyInfoBean question entries. All three nested classes are
 * inner, so each needs an enclosing HealthPersonInfo to be built. Text fields follow one rule: a
 * null that is stored or passed in reads back as "", and the analysis list reads back as an empty
 * list when unset. Callers can skip null checks on those values, but not on getResult or
 * getDetailPersonBean.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthPersonInfo {
    private DetailBean result;

    public HealthPersonInfo(DetailBean result) {
        this.result = result;
    }

    /**
     * May return null when the object was built with null or reset to null.
     */
    public DetailBean getResult() {
        return result;
    }

    public void setResult(DetailBean result) {
        this.result = result;
    }

    /**
     * Has only the default constructor, so both fields start null and are filled through the
     * setters.
     */
    public class DetailBean {
        private List<HealthAnalyInfoBean> analysisInfo;
        private DetailPersonBean reportUser;

        /**
         * Returns the reportUser field, which may be null; no fallback object is made.
         */
        public DetailPersonBean getDetailPersonBean() {
            return reportUser;
        }

        public void setDetailPersonBean(DetailPersonBean reportUser) {
            this.reportUser = reportUser;
        }

        /**
         * An unset list yields a fresh empty ArrayList on each call; it is not saved back, so
         * additions to it do not reach the bean.
         */
        public List<HealthAnalyInfoBean> getAnalysisInfo() {
            if (analysisInfo == null) {
                return new ArrayList<>();
            }
            return analysisInfo;
        }

        /**
         * Passing null is allowed here; getAnalysisInfo then reports an empty list again.
         */
        public void setAnalysisInfo(List<HealthAnalyInfoBean> analysisInfo) {
            this.analysisInfo = analysisInfo;
        }
    }

    /**
     * No constructor is declared, so all eight fields start null; each getter still returns "" for
     * them, e.g. a new instance's getAddressCity() gives "" until setAddressCity is called.
     */
    public class DetailPersonBean {
        private String address;
        private String addressCity;
        private String addressDistrict;
        private String addressProvince;
        private String contact;
        private String parentsName;
        private String realName;
        private String sex;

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

        public String getParentsName() {
            return parentsName == null ? "" : parentsName;
        }

        public void setParentsName(String parentsName) {
            this.parentsName = parentsName == null ? "" : parentsName;
        }
    }

    public class HealthAnalyInfoBean {
        private String questionId;
        private String sortIndex;
        private String questionType;
        private String stem;
        private String userAnswers;
        private String answersFile;

        /**
         * Takes the six values as given, so nulls stay in the fields; each getter maps them to ""
         * on read.
         */
        public HealthAnalyInfoBean(String questionId, String sortIndex, String questionType,
                                   String stem, String userAnswers, String answersFile) {
            this.questionId = questionId;
            this.sortIndex = sortIndex;
            this.questionType = questionType;
            this.stem = stem;
            this.userAnswers = userAnswers;
            this.answersFile = answersFile;
        }

        public String getQuestionId() {
            return questionId == null ? "" : questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId == null ? "" : questionId;
        }

        public String getSortIndex() {
            return sortIndex == null ? "" : sortIndex;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex == null ? "" : sortIndex;
        }

        public String getQuestionType() {
            return questionType == null ? "" : questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType == null ? "" : questionType;
        }

        public String getStem() {
            return stem == null ? "" : stem;
        }

        public void setStem(String stem) {
            this.stem = stem == null ? "" : stem;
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
