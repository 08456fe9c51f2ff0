/*
 * Callbacks a player uses to report buffering, playing, errors and completion.
 */
package cn.teltevex.player.service.listener;

public interface OnPlayerStateListener {

    /**
     * 播放前缓冲时
     */
    void onLoading();

    /**
     * 播放中
     */
    void onPlaying();

    /**
     * 播放错误
     */
    void onError(int what, int extra);

    /**
     * 播放完毕
     */
    void onComplete();
}
