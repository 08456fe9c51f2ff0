/*
 * Carries a notice response: an error code and message, plus a nested Data that holds a single
 * notice URL. Unlike Address and UpdateInfo it has no success flag, so errcode and data are its
 * only status.
 */
package cn.ixdevo.appbase.services.address;

import java.io.Serializable;

/**
 * 公告信息（information/getNewNotice 的返回）
 */
public class NoticeEntity implements Serializable {

    private int errcode;
    private String errmsg;
    private Data data;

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
        private String noticeUrl;

        public String getNoticeUrl() {
            return noticeUrl;
        }

        @Override
        public String toString() {
            return "noticeUrl: " + noticeUrl;
        }
    }
}
