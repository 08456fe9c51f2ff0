/*
 * Carries a message as strings: id, text, type, recipient, message id, device type and a count.
 * The three constructors set increasing runs of id, msg, type, to, msgid and deviceType; num is
 * set only through setNum. toString and toStringAll render the first four fields, and also msgid,
 * as a single-quoted JSON-like string.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String id;
    private String msg;
    private String type;
    private String to;
    private String msgid;
    private  String deviceType;
    private  String num;
    public MessageBean(String id, String msg, String type, String to) {
        super();
        this.id = id;
        this.msg = msg;
        this.type = type;
        this.to = to;
    }
    public MessageBean(String id, String msg, String type, String to,String msgid) {
        super();
        this.id = id;
        this.msg = msg;
        this.type = type;
        this.to = to;
        this.msgid = msgid;
    }
    public MessageBean(String id, String msg, String type, String to,String msgid, String deviceType) {
        super();
        this.id = id;
        this.msg = msg;
        this.type = type;
        this.to = to;
        this.msgid = msgid;
        this.deviceType = deviceType;
    }
    public MessageBean() {
        super();
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getTo() {
        return to;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public String getMsgid() {
        // Returns "" for a null msgid and stores it. toStringAll reads the field directly, so
        // until this getter has run, a null msgid prints there as 'null'.
        if(msgid==null){
            msgid="";
        }
        return msgid;
    }
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    @Override
    public String toString() {
        // A null field prints as the word null inside quotes. For example, new
        // MessageBean("1","hi","2","u") gives {'id':'1','msg':'hi','type':'2','to':'u'}. msgid,
        // deviceType and num are left out.
        return "{'id':'" + id + "','msg':'" + msg + "','type':'" + type
                + "','to':'" + to + "'}";
    }
    /**
     * Same layout as toString with 'msgid' appended; deviceType and num are still not included.
     */
    public String toStringAll(){
        return "{'id':'" + id + "','msg':'" + msg + "','type':'" + type
                + "','to':'" + to + "','msgid':'" + msgid + "'}";
    }
}
