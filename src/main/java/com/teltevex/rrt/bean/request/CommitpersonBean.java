/*
 * Carries eight string request parameters: a report type, page and rows for paging, and the search
 * fields also found in CensusBean. The constructor stores its arguments as given. Each getter and
 * setter maps null to "", so no field is ever seen as null through the accessors.
 */
package com.teltevex.rrt.bean.request;

/**
 * 获取个人上次提交问卷详情
 * */

public class CommitpersonBean {
    private String reportType;
    /**
     * page and rows are text, not numbers, and nothing checks that they parse, so a value like
     * "abc" passes through unchanged.
     */
    private String page;
    private String rows;
    private String searchType;
    private String searchOrgCode;
    private String searchGrade;
    private String searchClassesId;
    private String reportDate;

    /**
     * All eight parameters are Strings, so swapping two still compiles; passing page "1" and rows
     * "10" in reverse order would request page "10" with rows "1".
     */
    public CommitpersonBean(String reportType, String page, String rows, String searchType, String searchOrgCode, String searchGrade, String searchClassesId, String reportDate) {
        this.reportType = reportType;
        this.page = page;
        this.rows = rows;
        this.searchType = searchType;
        this.searchOrgCode = searchOrgCode;
        this.searchGrade = searchGrade;
        this.searchClassesId = searchClassesId;
        this.reportDate = reportDate;
    }

    public String getReportType() {
        return reportType == null?"":reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType == null?"":reportType;
    }

    public String getPage() {
        return page == null?"":page;
    }

    public void setPage(String page) {
        this.page = page == null?"":page;
    }

    public String getRows() {
        return rows == null?"":rows;
    }

    public void setRows(String rows) {
        this.rows = rows == null?"":rows;
    }

    public String getSearchType() {
        return searchType == null?"":searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType == null?"":searchType;
    }

    public String getSearchOrgCode() {
        return searchOrgCode == null?"":searchOrgCode;
    }

    public void setSearchOrgCode(String searchOrgCode) {
        this.searchOrgCode = searchOrgCode == null?"":searchOrgCode;
    }

    public String getSearchGrade() {
        return searchGrade == null?"":searchGrade;
    }

    public void setSearchGrade(String searchGrade) {
        this.searchGrade = searchGrade == null?"":searchGrade;
    }

    public String getSearchClassesId() {
        return searchClassesId == null?"":searchClassesId;
    }

    public void setSearchClassesId(String searchClassesId) {
        this.searchClassesId = searchClassesId == null?"":searchClassesId;
    }

    public String getReportDate() {
        return reportDate == null?"":reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate == null?"":reportDate;
    }
}
