/*
 * Holds the service connection details read from JSON by Gson: backup and prior IP, port, a result
 * code and message, and upload and download URLs, plus a serverID. One shared instance is created
 * lazily by getInstance. setServiceInfo copies another object's values into that instance, so code
 * holding the shared reference sees the new values without the reference changing. setInstance
 * replaces the reference itself.
 */
package cn.ixdevo.appsupport.interfaces.entity.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceInfo implements Serializable{

    @SerializedName("backupIP")
    private String backupIP = "";
    /**
     * Defaults to -1, so a fresh instance that has not been filled from a response reads code -1
     * rather than 0.
     */
    @SerializedName("code")
    private int code = -1;
    @SerializedName("fastdfsdownload")
    private String downloadURL = "";
    @SerializedName("fastdfsupload")
    private String uploadURL = "";
    @SerializedName("msg")
    private String msg = "";
    @SerializedName("port")
    private String port = "";
    @SerializedName("priorIP")
    private String priorIP = "";

    /**
     * Has no SerializedName, so Gson would use the field name "serverID" as the JSON key.
     */
    private String serverID = "";

    public ServiceInfo() {
    }

    public ServiceInfo(String backupIP, int code, String downloadURL, String uploadURL,
                       String msg, String port, String priorIP, String serverID) {
        this.backupIP = backupIP;
        this.code = code;
        this.downloadURL = downloadURL;
        this.uploadURL = uploadURL;
        this.msg = msg;
        this.port = port;
        this.priorIP = priorIP;
        this.serverID = serverID;
    }

    public static ServiceInfo instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, until
     * setInstance swaps it.
     */
    public static ServiceInfo getInstance() {
        if (instance == null) {
            instance = new ServiceInfo();
        }
        return instance;
    }

    /**
     * Copies all eight fields one by one instead of swapping objects. A null argument throws
     * NullPointerException at the first field read.
     */
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.backupIP = serviceInfo.backupIP;
        this.code = serviceInfo.code;
        this.downloadURL = serviceInfo.downloadURL;
        this.uploadURL = serviceInfo.uploadURL;
        this.msg = serviceInfo.msg;
        this.port = serviceInfo.port;
        this.priorIP = serviceInfo.priorIP;
        this.serverID = serviceInfo.serverID;
    }

    public String getBackupIP() {
        return backupIP;
    }

    public void setBackupIP(String backupIP) {
        this.backupIP = backupIP;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPriorIP() {
        return priorIP;
    }

    public void setPriorIP(String priorIP) {
        this.priorIP = priorIP;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public static void setInstance(ServiceInfo instance) {
        ServiceInfo.instance = instance;
    }
}
