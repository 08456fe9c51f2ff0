package cn.teltevex.player.service.interfaces;

import android.view.View;
import android.widget.MediaController;

/**
 * Interface for media controllers that can be attached to WdMediaPlayer.
 * 定制的控制栏必须实现该方法
 */
public interface IMediaController {

    /**
     * Show the controller on screen.
     */
    void show();

    /**
     * Disable pressing the buttons (but not clicking them done by touch).
     */
    void setEnabled(boolean enabled);

    /**
     * Hide the controller from the screen.
     */
    void hide();

    /**
     * 设置自动隐藏 单位毫秒
     */
    void show(int timeout);

    /**
     * 是否显示条
     */
    boolean isShowing();

    /**
     * 设置播放
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 设置屏幕
     */
    void setAnchorView(View view);

    /**
     * 设计播放控制条
     */
    void showOnce(View view);

}
