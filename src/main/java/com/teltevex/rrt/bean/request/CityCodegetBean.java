/*
 * Wraps one CityBean under the clv field. The outer getter returns the wrapped object as stored,
 * possibly null, while CityBean's own accessors map null strings to "".
 */
package com.teltevex.rrt.bean.request;

public class CityCodegetBean {

    private CityBean clv;

    public CityCodegetBean(CityBean clv) {
        this.clv = clv;
    }

    public CityBean getClv() {
        return clv;
    }

    public void setClv(CityBean clv) {
        this.clv = clv;
    }

    public static class CityBean {
        private String XBDM;
        private String XZQHJBDM;

        /**
         * Stores both codes as given, null included; a null shows up as "" only through the
         * getters.
         */
        public CityBean(String XBDM, String XZQHJBDM) {
           this.XBDM = XBDM;
           this.XZQHJBDM = XZQHJBDM;
        }

        public String getXBDM() {
            return XBDM == null?"":XBDM;
        }

        public void setXBDM(String XBDM) {
            this.XBDM = XBDM == null ? "":XBDM;
        }

        public String getXZQHJBDM() {
            return XZQHJBDM == null?"":XZQHJBDM;
        }

        public void setXZQHJBDM(String XZQHJBDM) {
            this.XZQHJBDM = XZQHJBDM == null ? "":XZQHJBDM;

        }
    }
}
