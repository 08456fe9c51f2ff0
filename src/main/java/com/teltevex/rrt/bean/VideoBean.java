/*
 * An immutable record of a chosen video. Width and height are boxed Integers, so unboxing a null
 * one into an int throws NullPointerException.
 */
package com.teltevex.rrt.bean;

/**
 * 选择的视频：路径、时长、宽高、旋转角度
 */
public class VideoBean {

    private String videoPath;
    private String duration;
    private Integer width;
    private Integer height;
    private String gotation;

    public VideoBean(String videoPath, String duration, Integer width, Integer height, String gotation) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.gotation = gotation;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Integer getVideoWidth() {
        return width;
    }

    public Integer getVideoHeight() {
        return height;
    }

    /**
     * Returns the gotation string exactly as passed to the constructor.
     */
    public String getVideoGotation() {
        return gotation;
    }
}
