/*
 * Pairs a video name with a URL. The constructor stores its arguments as given, but both getters
 * and both setters turn null into "", so new VideoListBean(null, null).getVideourl() returns "".
 */
package com.teltevex.rrt.bean;

public class VideoListBean {

    private String videoname;
    private String videourl;

    public String getVideoname() {
        return videoname == null ? "" : videoname;

    }

    public void setVideoname(String videoname) {
        this.videoname = videoname == null ? "" : videoname;


    }

    public String getVideourl() {
        return videourl == null ? "" : videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl == null ? "" : videourl;

    }

    public VideoListBean(String videoname, String videourl) {
        this.videoname = videoname;
        this.videourl = videourl;
    }
}
