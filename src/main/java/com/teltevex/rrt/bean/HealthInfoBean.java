/*
 * Models a questionnaire on top of the BaseHealthBean envelope: result is a list of ExamBean
 * questions. Each question has metadata, a picture URL, two extra text fields strdata and
 * strprovice, a visibility flag, and a list of StemBean options that carry their own selection
 * flag. Both nested classes are static, so they can be built and held without an outer instance.
 * Flags are strings, not booleans. Some accessor pairs share one field: getOptions and
 * getStemBeanList both use options, and getStemTitle and getOptionValue both use optionValue.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthInfoBean extends BaseHealthBean {


    /**
     * result : [{"OptionList":[{"optionKey":"1","optionValue":"门诊"}],"sortIndex":1,"mustAnswer":1,"questionId":39,"questionType":17,"picurl":"","answerType":3,"stem":"学校负责人"},{"OptionList":[{"optionKey":"1","optionValue":"卫生室"}],"sortIndex":2,"mustAnswer":1,"questionId":44,"questionType":17,"picurl":"","answerType":3,"stem":"联系电话"},{"OptionList":[{"optionKey":"1","optionValue":"没有"}],"sortIndex":4,"mustAnswer":1,"questionId":45,"questionType":17,"picurl":"","answerType":3,"stem":"学校负责人"},{"OptionList":[{"optionKey":"1","optionValue":""}],"sortIndex":5,"mustAnswer":1,"questionId":41,"questionType":17,"picurl":"","answerType":3,"stem":"联系电话"},{"OptionList":[],"sortIndex":6,"mustAnswer":1,"questionId":42,"questionType":1,"picurl":"","answerType":1,"stem":"你是否有开设心理咨询门诊及提供心理咨询及诊断？"},{"OptionList":[{"optionKey":"1","optionValue":""}],"sortIndex":7,"mustAnswer":1,"questionId":43,"questionType":17,"picurl":"","answerType":3,"stem":"下属学校中，轻度心理疾病（连续两周内抑郁心境达2周，包括每天心境低落\u2026\u2026）筛查人数？"}]
     */

    private List<ExamBean> result;

    /**
     * Named getList/setList though they read and write result. A null result comes back as a new
     * empty list that is not stored.
     */
    public List<ExamBean> getList() {
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }

    public void setList(List<ExamBean> list) {
        this.result = list;
    }


    public static class ExamBean {
        /**
         * OptionList : [{"optionKey":"1","optionValue":"门诊"}]
         * sortIndex : 1
         * mustAnswer : 1
         * questionId : 39
         * questionType : 17
         * picurl :
         * answerType : 3
         */


        private List<StemBean> options;
        /**
         * sortIndex, mustAnswer, questionType and answerType are strings even though the sample
         * gives numbers, so compare them as text such as "1" or parse them first.
         */
        private String sortIndex;
        private String mustAnswer;
        private String questionId;
        private String questionType;
        private String stem;
        private String picurl;
        private String answerType;
        /**
         * strdata and strprovice do not occur in the sample response; they start null and read as
         * "".
         */
        private String strdata;
        private String strprovice;
        /**
         * The field initializer sets "true", but the only constructor overwrites it with its
         * isShow argument, null included.
         */
        private String isShow = "true";

        /**
         * Eleven arguments in the order questionId, sortIndex, mustAnswer, questionType,
         * answerType, stem, picurl, strdata, strprovice, isShow, options. Ten of them are strings,
         * so swapping two still compiles.
         */
        public ExamBean(String questionId, String sortIndex, String mustAnswer, String questionType, String answerType, String stem, String picurl, String strdata, String strprovice, String isShow, List<StemBean> options) {
            this.questionId = questionId;
            this.sortIndex = sortIndex;
            this.mustAnswer = mustAnswer;
            this.questionType = questionType;
            this.answerType = answerType;
            this.stem = stem;
            this.picurl = picurl;
            this.strdata = strdata;
            this.strprovice = strprovice;
            this.isShow = isShow;
            this.options = options;
        }

        /**
         * Null reads as "false", but setIsShow(null) stores "", which reads back as "". A check
         * such as "true".equals(getIsShow()) treats both the same, as not true.
         */
        public String getIsShow() {
            return isShow == null ? "false" : isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow == null ? "" : isShow;
        }

        public String getStrprovice() {
            return strprovice == null ? "" : strprovice;
        }

        public void setStrprovice(String strprovice) {
            this.strprovice = strprovice == null ? "" : strprovice;
        }

        public String getStrdata() {
            return strdata == null ? "" : strdata;
        }

        public void setStrdata(String strdata) {
            this.strdata = strdata == null ? "" : strdata;
        }

        /**
         * Same field as getStemBeanList, so changes made through either pair are seen by the
         * other.
         */
        public List<StemBean> getOptions() {
            if (options == null) {
                return new ArrayList<>();
            } else {
                return options;
            }
        }

        public void setOptions(List<StemBean> options) {
            this.options = options;
        }

        public String getPicurl() {
            return picurl == null ? "" : picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl == null ? "" : picurl;
        }

        public String getAnswerType() {
            return answerType == null ? "" : answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType == null ? "" : answerType;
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

        public String getMustAnswer() {
            return mustAnswer == null ? "" : mustAnswer;
        }

        public void setMustAnswer(String mustAnswer) {
            this.mustAnswer = mustAnswer == null ? "" : mustAnswer;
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

        public List<StemBean> getStemBeanList() {
            if (options == null) {
                return new ArrayList<>();
            } else {
                return options;
            }
        }

        public void setStemBeanList(List<StemBean> usList) {
            this.options = usList;
        }
    }

    /**
     * Has no explicit constructor, so instances start with all three fields null.
     */
    public static class StemBean {
        /**
         * optionKey : 1
         * optionValue : 门诊
         */


        private String optionKey;
        private String optionValue;
        private String isselect;


        public String getOptionValue() {
            return optionValue == null ? "" : optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue == null ? "" : optionValue;
        }

        public String getOptionKey() {
            return optionKey == null ? "" : optionKey;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey == null ? "" : optionKey;
        }

        /**
         * isselect reads "false" when null, but setIsselect(null) stores a single space, which
         * then reads back as " " rather than "false".
         */
        public String getIsselect() {
            return isselect == null ? "false" : isselect;
        }

        public void setIsselect(String isselect) {
            this.isselect = isselect == null ? " " : isselect;
        }

        /**
         * Alias over optionValue: setStemTitle overwrites the option's value, and getOptionValue
         * returns the same text.
         */
        public String getStemTitle() {
            return optionValue == null ? "" : optionValue;
        }

        public void setStemTitle(String stemTitle) {
            this.optionValue = stemTitle == null ? "" : stemTitle;
        }

    }
}
