/*
 * Models a nested code list: info holds InfoBean groups, each holding DataBean entries with a code
 * and two separate description fields, codesc and codedesc. The list getters return a fresh empty
 * ArrayList on null without storing it, and the string getters and setters turn null into "".
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class CodeListBean {

    /**
     * Package-private, so classes in this package can read it directly and may see null, unlike
     * through getInfo.
     */
    List<InfoBean> info;
    public CodeListBean(List<InfoBean> info) {
        this.info = info;
    }

    public List<InfoBean> getInfo() {
        if (info == null) {
            return new ArrayList<>();
        } else {
            return info;
        }

    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public class InfoBean {
        private List<DataBean> data;

        public InfoBean(List<DataBean> data) {
            this.data = data;
        }

        public List<DataBean> getData() {
            if (data == null) {
                return new ArrayList<>();
            } else {
                return data;
            }

        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public class DataBean {
        /**
         * code : 1
         * codesc : 男
         */

        private String code;
        private String codesc;
        /**
         * codesc and codedesc are independent fields with their own accessors; setting one never
         * changes the other.
         */
        private String codedesc;

        public DataBean(String code, String codesc, String codedesc) {
            this.code = code;
            this.codesc = codesc;
            this.codedesc = codedesc;
        }

        public String getCodedesc() {
            return codedesc == null ? "" : codedesc;
        }

        public void setCodedesc(String codedesc) {
            this.codedesc = codedesc == null ? "" : codedesc;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code == null ? "" : code;
        }

        public String getCodesc() {
            return codesc == null ? "" : codesc;
        }

        public void setCodesc(String codesc) {
            this.codesc = codesc == null ? "" : codesc;
        }
    }
}
