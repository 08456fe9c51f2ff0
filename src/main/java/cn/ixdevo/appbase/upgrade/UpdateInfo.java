/*
 * Describes the latest-version response: a success flag, an error code and message, plus a Data
 * with the latest version, the update content text and a download address. Versions are kept as
 * strings, so any comparison with the installed version is up to the caller.
 */
package cn.ixdevo.appbase.upgrade;

import java.io.Serializable;

/**
 * 最新版本信息（update/getVersionInfo 的返回）
 */
public class UpdateInfo implements Serializable {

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
        private String latestVersion;
        private String updateContent;
        private String updateAddress;

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getUpdateAddress() {
            return updateAddress;
        }
    }
}
