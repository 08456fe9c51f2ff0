/*
 * Wraps one POST call to "/uploadBehaviorLog". A caller fills Inparam with behavior log entries
 * and passes it to execute, which hands it to HttpMethod.post together with Outparam.class and a
 * listener whose type is bound to Outparam. Outparam carries the error code and message plus a
 * Data object holding rowCount and interval.
 */
package cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api;

import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.entity.Behaviorloglist_sub;
import cn.ixdevo.network.core.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行为日志上传
 */

public class UploadBehaviorLog {
    //输入参数列表
    public static class Inparam extends HttpMethod.ParamBase {
        /**
         * The wire key comes from this annotation, not the field name, so the Java field can be
         * renamed but the annotation value must match what the endpoint expects.
         */
        @SerializedName("behaviorLogList")
        private ArrayList<Behaviorloglist_sub> behaviorloglist;

        public void set_behaviorloglist(ArrayList<Behaviorloglist_sub> behaviorloglist) {
            this.behaviorloglist = behaviorloglist;
        }

        public ArrayList<Behaviorloglist_sub> get_behaviorloglist() {
            return behaviorloglist;
        }

    }

    //输出参数列表
    public static class Outparam implements Serializable {
        /**
         * Outparam is the type named in execute and in ResultListener, so adding fields here
         * changes what the listener can read.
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
         * Both values stay strings; a caller needing numbers must parse them and handle
         * non-numeric or absent values itself.
         */
        @SerializedName("rowCount")
        private String rowcount;
        @SerializedName("interval")
        private String interval;

        public void set_rowcount(String rowcount) {
            this.rowcount = rowcount;
        }

        public String get_rowcount() {
            return rowcount;
        }

        public void set_interval(String interval) {
            this.interval = interval;
        }

        public String get_interval() {
            return interval;
        }

    }

    /**
     * Empty marker that fixes the generic result type to Outparam, so callers need not repeat it.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<Outparam> {
    }

    /**
     * Does nothing beyond the single post call; the path string is fixed, and the listener given
     * here is passed on as is.
     */
    public static void execute(Inparam inparam, ResultListener resultListener) {
        HttpMethod.post("/uploadBehaviorLog", inparam, Outparam.class, resultListener);
    }
}
