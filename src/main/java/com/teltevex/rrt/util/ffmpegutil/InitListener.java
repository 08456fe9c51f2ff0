package com.teltevex.rrt.util.ffmpegutil;

/**
 * 初始化监听
 */
public interface InitListener {
    /**
     * 加载成功
     */
    void onLoadSuccess();

    /**
     * 加载失败
     *
     * @param message 加载失败信息
     */
    void onLoadFail(String message);
}
