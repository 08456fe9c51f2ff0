package com.teltevex.rrt.util.ffmpegutil;

/**
 * 压缩监听
 */
public interface CompressListener {
    /**
     * 执行进度
     *
     * @param progress 执行进度
     */
    void onExecProgress(String progress);

    /**
     * 执行成功
     *
     * @param outputPath 输出地址
     */
    void onExecSuccess(String outputPath);

    /**
     * 执行失败
     *
     * @param message 失败信息
     */
    void onExecFail(String message);
}
