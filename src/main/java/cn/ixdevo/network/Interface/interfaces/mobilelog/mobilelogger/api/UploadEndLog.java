/*
 * Wraps one POST call to "/uploadEndLog", in the same shape as the behavior-log upload. Inparam
 * holds a list of terminal log entries sent under the key "logList", and execute hands it to
 * HttpMethod.post with Outparam.class and a listener typed on Outparam. The response's Data here
 * carries only rowCount, with no interval.
 */
package cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api;

import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity.Loglist_sub;
import cn.ixdevo.network.core.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 终端日志上传
 */

public class UploadEndLog {
    //输入参数列表
    public static class Inparam extends HttpMethod.ParamBase {
        /**
         * The key "logList" is set by the annotation and must match the endpoint, whatever the
         * Java field is called.
         */
        @SerializedName("logList")
        private ArrayList<Loglist_sub> loglist;

        public void set_loglist(ArrayList<Loglist_sub> loglist) {
            this.loglist = loglist;
        }

        public ArrayList<Loglist_sub> get_loglist() {
            return loglist;
        }

    }

    //输出参数列表
    public static class Outparam implements Serializable {
        /**
         * errcode and errmsg are kept as raw strings; no code here interprets them.
         */
        @SerializedName("data")
        private Data data;
        @SerializedName("errcode")
        private String errcode;
        @SerializedName("errmsg")
        private String errmsg;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        public void set_errcode(String errcode) {
            this.errcode = errcode;
        }

        public String get_errcode() {
            return errcode;
        }

        public void set_errmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public String get_errmsg() {
            return errmsg;
        }

    }

    //用于子类的定义
    public static class Data implements Serializable {
        /**
         * rowCount is a string, so any count check needs explicit parsing.
         */
        @SerializedName("rowCount")
        private String rowcount;

        public void set_rowcount(String rowcount) {
            this.rowcount = rowcount;
        }

        public String get_rowcount() {
            return rowcount;
        }

    }

    public interface ResultListener extends HttpMethod.HttpResultListener<Outparam> {
    }

    /**
     * The fixed path and Outparam.class travel together; changing one without the other would
     * mismatch the call.
     */
    public static void execute(Inparam inparam, ResultListener resultListener) {
        HttpMethod.post("/uploadEndLog", inparam, Outparam.class, resultListener);
    }
}
