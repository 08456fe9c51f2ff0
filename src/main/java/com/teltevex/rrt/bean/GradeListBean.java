/*
 * Adds a result list of class records (GradeResultBean) to the response envelope inherited from
 * BaseHealthBean. getResult returns a new empty ArrayList when result is null, and that list is
 * not stored back. Every class field, id and schoolId included, is a string whose getter and
 * setter map null to "".
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class GradeListBean extends BaseHealthBean {

    /**
     * result : [{"className":"高一6","id":"4","enrollYear":"2015级","grade":"高一","schoolId":"201701","status":""},{"className":"高一9","id":"5","enrollYear":"2015级","grade":"高一","schoolId":"201701","status":""},{"className":"高二201","id":"6","enrollYear":"2014级","grade":"高二","schoolId":"201701","status":""}]
     */

    private List<GradeResultBean> result;

    public GradeListBean(List<GradeResultBean> result) {
        this.result = result;
    }

    public List<GradeResultBean> getResult() {
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }

    public void setResult(List<GradeResultBean> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so a GradeResultBean built in code needs an enclosing GradeListBean,
     * as list.new GradeResultBean(...).
     */
    public class GradeResultBean {
        /**
         * className : 高一6
         * id : 4
         * enrollYear : 2015级
         * grade : 高一
         * schoolId : 201701
         * status :
         */

        private String id;
        private String schoolId;
        private String className;
        private String enrollYear;
        private String grade;
        private String status;

        /**
         * Arguments are stored as given, in the order id, schoolId, className, enrollYear, grade,
         * status. A null passed here stays null in the field, but the getters still return "".
         */
        public GradeResultBean(String id, String schoolId, String className, String enrollYear, String grade, String status) {
            this.id = id;
            this.schoolId = schoolId;
            this.className = className;
            this.enrollYear = enrollYear;
            this.grade = grade;
            this.status = status;
        }

        /**
         * id is text, so compare ids with equals; sorting them as strings puts "10" before "4".
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }

        public String getSchoolId() {
            return schoolId == null ? "" : schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId == null ? "" : schoolId;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }

        public void setClassName(String className) {
            this.className = className == null ? "" : className;
        }

        public String getEnrollYear() {
            return enrollYear == null ? "" : enrollYear;
        }

        public void setEnrollYear(String enrollYear) {
            this.enrollYear = enrollYear == null ? "" : enrollYear;
        }

        public String getGrade() {
            return grade == null ? "" : grade;
        }

        public void setGrade(String grade) {
            this.grade = grade == null ? "" : grade;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status == null ? "" : status;
        }
    }
}
