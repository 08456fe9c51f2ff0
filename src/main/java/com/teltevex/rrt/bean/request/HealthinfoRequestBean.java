/*
 * Holds nine string values, among them the paging values page and rows and several search filters,
 * all set together through one constructor. Each getter returns "" for a null field and each
 * setter stores "" for null, but the constructor stores its arguments as given.
 */
package com.teltevex.rrt.bean.request;

/**
 * 获取健康资讯请求体
 */

public class HealthinfoRequestBean {

    private String questionId;
    private String optionKey;
    /**
     * page and rows are strings, not numbers; nothing here parses them or checks their range, so
     * whatever text is passed is carried through unchanged.
     */
    private String page;
    private String rows;
    private String searchType;
    private String searchOrgCode;
    private String searchGrade;
    private String searchClassesId;
    /**
     * The date text is not checked for format; it is kept exactly as passed.
     */
    private String reportDate;

    /**
     * Nine adjacent String parameters in the order questionId, optionKey, page, rows, searchType,
     * searchOrgCode, searchGrade, searchClassesId, reportDate; a swapped pair compiles without
     * error, so keep call sites in this order.
     */
    public HealthinfoRequestBean(String questionId, String optionKey, String page, String rows, String searchType, String searchOrgCode, String searchGrade, String searchClassesId, String reportDate) {
        this.questionId = questionId;
        this.optionKey = optionKey;
        this.page = page;
        this.rows = rows;
        this.searchType = searchType;
        this.searchOrgCode = searchOrgCode;
        this.searchGrade = searchGrade;
        this.searchClassesId = searchClassesId;
        this.reportDate = reportDate;
    }

    /**
     * Returns "" instead of null, so an empty value and a missing one look the same to callers.
     */
    public String getQuestionId() {
        return questionId == null ? "" : questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId == null ? "" : questionId;
    }

    public String getOptionKey() {
        return optionKey == null ? "" : optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey == null ? "" : optionKey;
    }

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page == null ? "" : page;
    }

    public String getRows() {
        return rows == null ? "" : rows;
    }

    public void setRows(String rows) {
        this.rows = rows == null ? "" : rows;
    }

    public String getSearchType() {
        return searchType == null ? "" : searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType == null ? "" : searchType;
    }

    public String getSearchOrgCode() {
        return searchOrgCode == null ? "" : searchOrgCode;
    }

    public void setSearchOrgCode(String searchOrgCode) {
        this.searchOrgCode = searchOrgCode == null ? "" : searchOrgCode;
    }

    public String getSearchGrade() {
        return searchGrade == null ? "" : searchGrade;
    }

    public void setSearchGrade(String searchGrade) {
        this.searchGrade = searchGrade == null ? "" : searchGrade;
    }

    public String getSearchClassesId() {
        return searchClassesId == null ? "" : searchClassesId;
    }

    public void setSearchClassesId(String searchClassesId) {
        this.searchClassesId = searchClassesId == null ? "" : searchClassesId;
    }

    public String getReportDate() {
        return reportDate == null ? "" : reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate == null ? "" : reportDate;
    }
}
