/*
 * Four public fields set once by the constructor, with no accessors or null handling; flagType is
 * a plain int.
 */
package com.teltevex.rrt.bean.request;

public class RingJoinOrQuitRequestBean {

    public String qkey;
    public String qid;
    public String uid;
    public int flagType;

    public RingJoinOrQuitRequestBean(String qkey, String qid, String uid, int flagType) {
        this.qkey = qkey;
        this.qid = qid;
        this.uid = uid;
        this.flagType = flagType;
    }
}
