/*
 * Plays audio from a single path through one IjkMediaPlayer instance. Calling setDataSource stores
 * the path and rebuilds the player: any earlier player is stopped and released, a new one is
 * created, and completion and error callbacks are registered that forward to the
 * OnPlayerStateListener. The stream type is then set to music and preparation starts
 * asynchronously. Until a player exists, start, stop, getDuration and isPlaying do nothing or
 * return 0 or false. Both release and onDestroy clear the field.
 */
package cn.teltevex.player;

import android.media.AudioManager;
import android.text.TextUtils;

import cn.ixdevo.utils.Logger;
import cn.teltevex.player.service.listener.OnPlayerStateListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class WdAudioPlayer {

    private String path;

    private IjkMediaPlayer mMediaPlayer;

    private OnPlayerStateListener onPlayerStateListener;


    /**
     * Returns this so calls can be chained. A null or empty path leaves any current player
     * untouched and creates no new one.
     */
    public WdAudioPlayer setDataSource(String path) {
        this.path = path;
        openMediaPlayer();
        return this;
    }

    /**
     * 初始化播放器
     */
    private void openMediaPlayer() {
        if (TextUtils.isEmpty(path))
            return;
        // Tearing down the previous player first keeps at most one native player per instance.
        onDestroy();

        try {
            //1、实例化MediaPlayer 对象
            mMediaPlayer = createMediaPlayer();

            // 2，设置数据源
            mMediaPlayer.setDataSource(path);

            //3、播放中监听
            //设置播放过程中的回调
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (null != onPlayerStateListener)
                        onPlayerStateListener.onComplete();

                }
            });
            //设置播放错误监听
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    if (null != onPlayerStateListener)
                        onPlayerStateListener.onError(what, extra);

                    // Returning false tells the player the error was not handled here.
                    return false;
                }
            });
            //设置参数,准备声音的类型
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //3、调用prepare() 方法，准备播放
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.getLogger().d("播放器初始失败");
            e.printStackTrace();
            // The half-built player is freed, and the listener is read at this moment. A listener
            // set after setDataSource therefore misses this unknown/IO error pair, although it
            // still gets later completion and error callbacks.
            onDestroy();
            if (null != onPlayerStateListener)
                onPlayerStateListener.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Returns null only for a null path, which openMediaPlayer has already excluded through its
     * isEmpty check.
     */
    private IjkMediaPlayer createMediaPlayer() {
        if (path != null) {
            return new IjkMediaPlayer();
        }

        return null;
    }

    /**
     * 播放
     */
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void setOnPlayerStateListener(OnPlayerStateListener on) {
        this.onPlayerStateListener = on;
    }

    /**
     * 停止
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public long getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Unlike release, this stops playback before releasing. Afterwards mMediaPlayer is null, so
     * every later control call is a no-op until setDataSource runs again.
     */
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

        }
    }
}
