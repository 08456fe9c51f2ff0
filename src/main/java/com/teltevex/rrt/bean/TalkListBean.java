/*
 * Holds one talk entry: an int talker_headimg, four talker_ strings, a Boolean star flag, a list
 * of integers, a list of FileBean items and a list of TalkInfoListBean name-text pairs. Only the
 * constructors and plain accessors exist. Values pass through unchanged, with no null checks or
 * copying, so each list is whatever reference the caller supplied.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class TalkListBean {

    /**
     * Kept as an int, unlike the other talker_ fields, which are strings.
     */
    private int talker_headimg;
    private String talker_name;
    private String talker_data;
    private String talker_starnum;
    private String talker_infostring;
    private List<FileBean> fileBeanList;
    private List<TalkInfoListBean> talkInfoLists;
    private List<Integer> imglist;
    /**
     * Its accessors are getStar and setStar rather than names built from isStar; a null value
     * stays null.
     */
    private Boolean isStar;

    public Boolean getStar() {
        return isStar;
    }

    public void setStar(Boolean star) {
        isStar = star;
    }

    /**
     * Argument order differs from field order: isStar comes after talker_infostring and before
     * imglist, and imglist precedes fileBeanList and talkInfoLists. All three lists are stored by
     * reference.
     */
    public TalkListBean(int talker_headimg, String talker_name, String talker_data, String talker_starnum, String talker_infostring, Boolean isStar, List<Integer> imglist, List<FileBean> fileBeanList, List<TalkInfoListBean> talkInfoLists) {
        this.talker_headimg = talker_headimg;
        this.talker_name = talker_name;
        this.talker_data = talker_data;
        this.talker_starnum = talker_starnum;
        this.talker_infostring = talker_infostring;
        this.isStar = isStar;
        this.imglist = imglist;
        this.fileBeanList = fileBeanList;
        this.talkInfoLists = talkInfoLists;
    }

    public int getTalker_headimg() {
        return talker_headimg;
    }

    public void setTalker_headimg(int talker_headimg) {
        this.talker_headimg = talker_headimg;
    }

    public String getTalker_name() {
        return talker_name;
    }

    public void setTalker_name(String talker_name) {
        this.talker_name = talker_name;
    }

    public String getTalker_data() {
        return talker_data;
    }

    public void setTalker_data(String talker_data) {
        this.talker_data = talker_data;
    }

    public String getTalker_starnum() {
        return talker_starnum;
    }

    public void setTalker_starnum(String talker_starnum) {
        this.talker_starnum = talker_starnum;
    }

    public String getTalker_infostring() {
        return talker_infostring;
    }

    public void setTalker_infostring(String talker_infostring) {
        this.talker_infostring = talker_infostring;
    }

    public List<Integer> getImglist() {
        return imglist;
    }

    public void setImglist(List<Integer> imglist) {
        this.imglist = imglist;
    }

    public List<FileBean> getFileBeanList() {
        return fileBeanList;
    }

    public void setFileBeanList(List<FileBean> fileBeanList) {
        this.fileBeanList = fileBeanList;
    }

    public List<TalkInfoListBean> getTalkInfoLists() {
        return talkInfoLists;
    }

    public void setTalkInfoLists(List<TalkInfoListBean> talkInfoLists) {
        this.talkInfoLists = talkInfoLists;
    }

    /**
     * Static nested class whose only constructor sets filename and file_type; file_img stays 0 and
     * fileurl stays null until their setters run.
     */
    public static class FileBean {

        private int file_img;
        private String filename;
        private String fileurl;
        private String file_type;

        public FileBean(String filename, String file_type) {
            this.filename = filename;
            this.file_type = file_type;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public int getFile_img() {
            return file_img;
        }

        public void setFile_img(int file_img) {
            this.file_img = file_img;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        /**
         * Null for any FileBean whose setFileurl has not been called, since the constructor takes
         * no url.
         */
        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }
    }

    /**
     * Static nested pair of talkname and talktext, set together by the constructor and changeable
     * afterwards through setters.
     */
    public static class TalkInfoListBean {

        private String talkname;
        private String talktext;

        public TalkInfoListBean(String talkname, String talktext) {
            this.talkname = talkname;
            this.talktext = talktext;
        }

        public String getTalkname() {
            return talkname;
        }

        public void setTalkname(String talkname) {
            this.talkname = talkname;
        }

        public String getTalktext() {
            return talktext;
        }

        public void setTalktext(String talktext) {
            this.talktext = talktext;
        }
    }
}
