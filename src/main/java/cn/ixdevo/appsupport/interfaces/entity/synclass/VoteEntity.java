/*
 * Holds a vote as parsed by Gson: the outer object carries one VoteContent under "tpnr", which in
 * turn lists its VoteItem entries under "tpx". Every getter in the three classes returns the
 * stored field unchanged, with no default substitution, so absent string and list keys read as
 * null while absent numeric keys read as 0. Counts and flags are ints, but the rate "tpxzb", the
 * order "px" and all times are kept as strings, so any arithmetic or sorting on them needs parsing
 * by the caller.
 */
package cn.ixdevo.appsupport.interfaces.entity.synclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoteEntity implements Serializable {

    /**
     * Null when the JSON lacks "tpnr"; callers reach every vote field through this object.
     */
    @SerializedName("tpnr")
    private VoteContent voteContent;

    public VoteContent getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(VoteContent voteContent) {
        this.voteContent = voteContent;
    }

    /**
     * Static, so an instance needs no enclosing VoteEntity and can be built on its own during
     * parsing.
     */
    public static class VoteContent implements Serializable {

        @SerializedName("tpztID")
        private String voteTopicID;
        @SerializedName("ktrwID")
        private String classTaskID;
        /**
         * An int read from "sfjs"; an absent key leaves 0, which cannot be told apart from a 0
         * that was actually sent.
         */
        @SerializedName("sfjs")
        private int isFinish;
        @SerializedName("tpzt")
        private String voteTopic;
        @SerializedName("tpdz")
        private String imageAddress;
        @SerializedName("cftpxzsj")
        private String repeatVoteTime;
        /**
         * Read from "zdxzjx" as an int; nothing here checks it against the size of voteItemList.
         */
        @SerializedName("zdxzjx")
        private int maxChooices;
        /**
         * The items list is stored and returned by reference, so sorting or editing it through
         * getVoteItemList changes this object.
         */
        @SerializedName("tpx")
        private List<VoteItem> voteItemList;
        /**
         * An int from "tpzrs"; it is not derived from the items, so it need not equal the sum of
         * their voteNum values.
         */
        @SerializedName("tpzrs")
        private int voteTotalNum;

        @SerializedName("jssj")
        private String finishTime;
        @SerializedName("sctpsj")
        private String preTime;

        public String getVoteTopicID() {
            return voteTopicID;
        }

        public void setVoteTopicID(String voteTopicID) {
            this.voteTopicID = voteTopicID;
        }

        public String getClassTaskID() {
            return classTaskID;
        }

        public void setClassTaskID(String classTaskID) {
            this.classTaskID = classTaskID;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getVoteTopic() {
            return voteTopic;
        }

        public void setVoteTopic(String voteTopic) {
            this.voteTopic = voteTopic;
        }

        public String getImageAddress() {
            return imageAddress;
        }

        public void setImageAddress(String imageAddress) {
            this.imageAddress = imageAddress;
        }

        public String getRepeatVoteTime() {
            return repeatVoteTime;
        }

        public void setRepeatVoteTime(String repeatVoteTime) {
            this.repeatVoteTime = repeatVoteTime;
        }

        public int getMaxChooices() {
            return maxChooices;
        }

        public void setMaxChooices(int maxChooices) {
            this.maxChooices = maxChooices;
        }

        public List<VoteItem> getVoteItemList() {
            return voteItemList;
        }

        public void setVoteItemList(List<VoteItem> voteItemList) {
            this.voteItemList = voteItemList;
        }

        public int getVoteTotalNum() {
            return voteTotalNum;
        }

        public void setVoteTotalNum(int voteTotalNum) {
            this.voteTotalNum = voteTotalNum;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getPreTime() {
            return preTime;
        }

        public void setPreTime(String preTime) {
            this.preTime = preTime;
        }
    }


    /**
     * One choice within a vote; like VoteContent it is static and holds only parsed values.
     */
    public static class VoteItem implements Serializable{

        @SerializedName("tpxID")
        private String voteItemID;
        @SerializedName("tpxnr")
        private String voteItemContent;
        @SerializedName("tpxdz")
        private String voteItemImgAddr;
        /**
         * The order key is a String, so sorting by it compares text: "10" sorts before "9" unless
         * the caller parses it.
         */
        @SerializedName("px")
        private String sort;
        /**
         * The rate arrives as text from "tpxzb" and is never computed here from the two counts
         * below.
         */
        @SerializedName("tpxzb")
        private String voteRate;
        @SerializedName("xstpnum")
        private int studentVoteNum;//选项的参与选择人数
        @SerializedName("tpnum")
        private int voteNum;//选项的所有选择人数


        public String getVoteItemID() {
            return voteItemID;
        }

        public void setVoteItemID(String voteItemID) {
            this.voteItemID = voteItemID;
        }

        public String getVoteItemContent() {
            return voteItemContent;
        }

        public void setVoteItemContent(String voteItemContent) {
            this.voteItemContent = voteItemContent;
        }

        public String getVoteItemImgAddr() {
            return voteItemImgAddr;
        }

        public void setVoteItemImgAddr(String voteItemImgAddr) {
            this.voteItemImgAddr = voteItemImgAddr;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getVoteRate() {
            return voteRate;
        }

        public void setVoteRate(String voteRate) {
            this.voteRate = voteRate;
        }

        public int getStudentVoteNum() {
            return studentVoteNum;
        }

        public void setStudentVoteNum(int studentVoteNum) {
            this.studentVoteNum = studentVoteNum;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
    }
}
