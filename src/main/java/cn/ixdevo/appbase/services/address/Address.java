/*
 * Holds a service-address response: a success flag, an error code and message, and a nested Data
 * with version, location, address text and a function list. Both classes are Serializable and have
 * getters only.
 */
package cn.ixdevo.appbase.services.address;

import java.io.Serializable;
import java.util.List;

/**
 * 服务地址列表（fw!getFWDZList.action 的返回）
 */
public class Address implements Serializable {

    private boolean succflag;
    private int errcode;
    private String errmsg;
    private Data data;

    public boolean getSuccflag() {
        return succflag;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String version;
        private String location;
        //地址列表，JSON文本：{"名称":{"addr":"","path":""}}
        private String serverAdds;
        /**
         * Elements are typed only as Object, so a caller must check or cast each one.
         */
        private List<Object> functionList;

        public String getVersion() {
            return version;
        }

        public String getLocation() {
            return location;
        }

        public String getServerAdds() {
            return serverAdds;
        }

        public List<Object> getFunctionList() {
            return functionList;
        }

        @Override
        public String toString() {
            // functionList is left out, so two Data objects with different function lists can
            // print the same text.
            return "version: " + version + "  location: " + location + "  serverAdds: " + serverAdds;
        }
    }
}
