/*
 * Models a code-table payload: an info list of CodeBean entries, each with a codeclass, a version
 * and a data list of CodeDataBean code/description pairs. The list getters return a new empty
 * ArrayList when the field is null, so iteration never meets null, but items added to that
 * returned list are not kept. getInfo/setInfo and getCodeBean/setCodeBean read and write the same
 * field.
 */
package com.teltevex.rrt.bean;

import java.util.ArrayList;
import java.util.List;

public class CityCodeSuccessBean {

    private List<CodeBean> info;

    public CityCodeSuccessBean(List<CodeBean> info) {
        this.info = info;
    }

    public List<CodeBean> getInfo() {
        if (info == null){
            return new ArrayList<>();
        }else {
            return info;
        }

    }

    public void setInfo(List<CodeBean> info) {
        this.info = info;
    }

    public List<CodeBean> getCodeBean() {
        if (info == null){
            return new ArrayList<>();
        }else {
            return info;
        }
    }

    public void setCodeBean(List<CodeBean> codeBean) {
        this.info = codeBean;
    }

    /**
     * Non-static inner class: building one in code needs an enclosing instance, as outer.new
     * CodeBean(...). The same holds for CodeDataBean.
     */
    public class CodeBean {
        /**
         * codeclass : city
         * version : 1
         * data : [{"code":"310101001","codedesc":"南京路街道"},{"code":"310101002","codedesc":"外滩街道"}]
         */

        private String codeclass;
        private String version;
        private List<CodeDataBean> data;

        /**
         * Arguments are stored as given, null included, while the getters still hand back "" or an
         * empty list for them.
         */
        public CodeBean(String codeclass, String version, List<CodeDataBean> data) {
            this.codeclass = codeclass;
            this.version = version;
            this.data = data;
        }

        public List<CodeDataBean> getData() {
            if (data == null){
                return new ArrayList<>();
            }else {
                return data;
            }
        }

        public void setData(List<CodeDataBean> data) {
            this.data = data;
        }

        public String getCodeclass() {
            return codeclass == null ? "" : codeclass;
        }

        public void setCodeclass(String codeclass) {
            this.codeclass = codeclass == null ? "" : codeclass;
        }

        public String getVersion() {
            return version == null ? "" : version;
        }

        public void setVersion(String version) {
            this.version = version == null ? "" : version;
        }


    }

    public class CodeDataBean {
        /**
         * code : 310101001
         * codedesc : 南京路街道
         */

        private String code;
        private String codedesc;

        /**
         * code is kept as a string, so digit codes keep their exact length and any leading zeros.
         */
        public CodeDataBean(String code, String codedesc) {
            this.code = code;
            this.codedesc = codedesc;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code == null ? "" : code;
        }

        public String getCodedesc() {
            return codedesc == null ? "" : codedesc;
        }

        public void setCodedesc(String codedesc) {
            this.codedesc = codedesc == null ? "" : codedesc;
        }
    }
}
