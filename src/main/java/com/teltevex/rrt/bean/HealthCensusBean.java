/*
 * Models survey statistics on top of the BaseHealthBean envelope. result, a HealthRowBean, carries
 * the reported and not-reported counts, a report date and an analysisInfo list. Each AnalysisiInfo
 * describes one question and holds its OptionBean list. Each OptionBean gives an option's key,
 * value, count and percentage, all as strings. List getters return a new empty list on null, while
 * getResult returns the field as it is. The three nested classes are non-static, so instances
 * built in code need an enclosing HealthCensusBean.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthCensusBean extends BaseHealthBean {


    /**
     * result : {"notReportNum":"2","analysisInfo":[{"optionList":[{"optionKey":"1","optionValue":"4","optionSum":"3","optionPercent":"75.0%"},{"optionKey":"2","optionValue":"6","optionSum":"1","optionPercent":"25.0%"}],"sortIndex":1,"questionId":31,"questionType":4,"stem":"你是否有开设心理咨询门诊及提供心理咨询及诊断？"},{"optionList":[{"optionKey":"1","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"2","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"3","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"4","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"5","optionValue":"----输入内容----","optionSum":"0","optionPercent":"0%"}],"sortIndex":2,"questionId":32,"questionType":5,"stem":"下属学校中，轻度心理疾病（连续两周内抑郁心境达2周，包括每天心境低落\u2026\u2026）筛查人数？"}],"reportDate":"","reportNum":"4"}
     */

    private HealthRowBean result;

    public HealthCensusBean(HealthRowBean result) {
        this.result = result;
    }

    /**
     * May return null when no result was set, so check it before calling its getters.
     */
    public HealthRowBean getResult() {
        return result;
    }

    public void setResult(HealthRowBean result) {
        this.result = result;
    }

    /**
     * Has no explicit constructor, so every field starts null and is read back through the
     * null-safe getters.
     */
    public class HealthRowBean {

        /**
         * notReportNum : 2
         * analysisInfo : [{"optionList":[{"optionKey":"1","optionValue":"4","optionSum":"3","optionPercent":"75.0%"},{"optionKey":"2","optionValue":"6","optionSum":"1","optionPercent":"25.0%"}],"sortIndex":1,"questionId":31,"questionType":4,"stem":"你是否有开设心理咨询门诊及提供心理咨询及诊断？"},{"optionList":[{"optionKey":"1","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"2","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"3","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"4","optionValue":"--","optionSum":"0","optionPercent":"0%"},{"optionKey":"5","optionValue":"----输入内容----","optionSum":"0","optionPercent":"0%"}],"sortIndex":2,"questionId":32,"questionType":5,"stem":"下属学校中，轻度心理疾病（连续两周内抑郁心境达2周，包括每天心境低落\u2026\u2026）筛查人数？"}]
         * reportDate :
         * reportNum : 4
         */

        private String notReportNum;
        private List<AnalysisiInfo> analysisInfo;
        private String reportDate;
        /**
         * reportNum and notReportNum are independent strings; nothing here derives one from the
         * other or from the option sums.
         */
        private String reportNum;

        /**
         * The empty list returned on null is not stored, so adding to it leaves analysisInfo null;
         * use setAnalysisInfo to keep a list.
         */
        public List<AnalysisiInfo> getAnalysisInfo() {
            if (analysisInfo == null) {
                return new ArrayList<>();
            } else {
                return analysisInfo;
            }

        }

        public String getNotReportNum() {
            return notReportNum == null ? "" : notReportNum;
        }

        public void setNotReportNum(String notReportNum) {
            this.notReportNum = notReportNum == null ? "" : notReportNum;
        }

        public void setAnalysisInfo(List<AnalysisiInfo> analysisInfo) {
            this.analysisInfo = analysisInfo;
        }

        public String getReportDate() {
            return reportDate == null ? "" : reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate == null ? "" : reportDate;
        }

        public String getReportNum() {
            return reportNum == null ? "" : reportNum;
        }

        public void setReportNum(String reportNum) {
            this.reportNum = reportNum == null ? "" : reportNum;
        }

    }

    public class AnalysisiInfo {
        /**
         * optionList : [{"optionKey":"1","optionValue":"4","optionSum":"3","optionPercent":"75.0%"},{"optionKey":"2","optionValue":"6","optionSum":"1","optionPercent":"25.0%"}]
         * sortIndex : 1
         * questionId : 31
         * questionType : 4
         * stem : 你是否有开设心理咨询门诊及提供心理咨询及诊断？
         */

        private List<OptionBean> options;
        /**
         * sortIndex is text, and ordering questions by it as strings puts "10" before "2", so
         * parse it to a number for ordering.
         */
        private String sortIndex;
        private String questionId;
        /**
         * questionType is plain text such as "4" or "5" in the sample; nothing in this class maps
         * it to a meaning.
         */
        private String questionType;
        private String stem;

        /**
         * The argument order is questionId, sortIndex, questionType, stem, then the option list,
         * which differs from field order; all are stored as given, null included.
         */
        public AnalysisiInfo(String questionId, String sortIndex, String questionType, String stem, List<OptionBean> optionBeanList) {
            this.questionId = questionId;
            this.sortIndex = sortIndex;
            this.questionType = questionType;
            this.stem = stem;
            this.options = optionBeanList;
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

        /**
         * Reads the options field; the accessor pair is getOptionBeanList/setOptionBeanList rather
         * than one named after the field.
         */
        public List<OptionBean> getOptionBeanList() {
            if (options == null) {
                return new ArrayList<>();
            } else {
                return options;
            }
        }

        public void setOptionBeanList(List<OptionBean> options) {
            this.options = options;
        }
    }

    /**
     * The constructor keeps null arguments as given, while the setters store "" instead; both read
     * back as "".
     */
    public class OptionBean {
        /**
         * optionKey : 1
         * optionValue : 4
         * optionSum : 3
         * optionPercent : 75.0%
         */

        private String optionKey;
        private String optionValue;
        private String optionSum;
        /**
         * Percentage kept as display text such as "75.0%". In the sample that is optionSum 3 out
         * of reportNum 4 (3 / 4 = 75%), but the bean neither computes nor checks this.
         */
        private String optionPercent;

        public OptionBean(String optionKey, String optionValue, String optionSum, String optionPercent) {
            this.optionKey = optionKey;
            this.optionValue = optionValue;
            this.optionSum = optionSum;
            this.optionPercent = optionPercent;
        }

        public String getOptionKey() {
            return optionKey == null ? "" : optionKey;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey == null ? "" : optionKey;
        }

        public String getOptionValue() {
            return optionValue == null ? "" : optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue == null ? "" : optionValue;
        }

        /**
         * optionSum is a count in string form, so parse it before summing and treat "" as absent.
         */
        public String getOptionSum() {
            return optionSum == null ? "" : optionSum;
        }

        public void setOptionSum(String optionSum) {
            this.optionSum = optionSum == null ? "" : optionSum;
        }

        public String getOptionPercent() {
            return optionPercent == null ? "" : optionPercent;
        }

        public void setOptionPercent(String optionPercent) {
            this.optionPercent = optionPercent == null ? "" : optionPercent;
        }
    }
}
