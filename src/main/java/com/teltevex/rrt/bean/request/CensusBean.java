/*
 * Carries five string search parameters for a report query. The constructor stores its arguments
 * unchanged, while every setter and getter maps null to "". For example, new CensusBean(null, "x",
 * null, null, null).getSearchType() yields "". Because all fields are Strings, implementing
 * Serializable lets default Java serialization write the whole bean.
 */
package com.teltevex.rrt.bean.request;

import java.io.Serializable;

//班主任首页接口请求Bean
public class CensusBean implements Serializable {
    /**
     * These fields can hold null right after construction; callers see "" only because the getters
     * substitute it.
     */
    private String searchType;
    private String searchOrgCode;
    private String searchGrade;
    private String searchClassesId;
    private String reportDate;

    public CensusBean(String searchType, String searchOrgCode, String searchGrade, String searchClassesId, String reportDate) {
        this.searchType = searchType;
        this.searchOrgCode = searchOrgCode;
        this.searchGrade = searchGrade;
        this.searchClassesId = searchClassesId;
        this.reportDate = reportDate;
    }

    public String getSearchType() {
        return searchType == null ? "":searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType == null ? "":searchType;
    }

    public String getSearchOrgCode() {
        return searchOrgCode == null ? "":searchOrgCode;
    }

    public void setSearchOrgCode(String searchOrgCode) {
        this.searchOrgCode = searchOrgCode == null ? "":searchOrgCode;
    }

    public String getSearchGrade() {
        return searchGrade == null ? "":searchGrade;

    }

    public void setSearchGrade(String searchGrade) {
        this.searchGrade = searchGrade == null ? "":searchGrade;

    }

    public String getSearchClassesId() {
        return searchClassesId == null ? "":searchClassesId;

    }

    public void setSearchClassesId(String searchClassesId) {
        this.searchClassesId = searchClassesId == null ? "":searchClassesId;

    }

    public String getReportDate() {
        return reportDate == null ? "":reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate == null ? "":reportDate;

    }
}
