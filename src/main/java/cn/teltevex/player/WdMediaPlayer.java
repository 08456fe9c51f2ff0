/*
 * Wraps an IjkMediaPlayer around views looked up from the host Activity. Every open or reopen goes
 * through openVideo, which releases the old player and prepares a new one asynchronously; once
 * prepared, it applies any pendingSeek and starts if playWhenReady is set. Errors schedule
 * retryTask, which remembers the position and reopens. stop() records stopPosition, and onResume
 * reopens from it. While playing, progress is polled once a second on the main-thread handler, and
 * applyScaleType sizes the SurfaceView from the video size or a fixed ratio.
 */
package cn.teltevex.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixdevo.utils.Logger;

import java.io.IOException;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @ClassName WdMediaPlayer (视频播放器：WdMediaPlayer)
 * @Description 在 Activity 的 teltevex_player 布局上播放视频：标题、播放/暂停、进度、出错重试、横竖屏
 */
public class WdMediaPlayer {

    private final Activity activity;
    /**
     * Main-looper handler for progressTask and retryTask; onDestroy drops all of its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private final TextView tvTitle;
    private final TextView tvStatus;
    private final TextView tvCurrentTime;
    private final TextView tvEndTime;
    private final ImageView ivPlay;
    private final SeekBar seekBar;
    /**
     * Null until the surface is created and again after it is destroyed. openVideo attaches it
     * when it is present; otherwise surfaceCreated does.
     */
    private SurfaceHolder surfaceHolder;
    private IjkMediaPlayer mediaPlayer;
    private String path;
    private String scaleType;
    private long defaultRetryTime;
    private boolean fullScreenOnly;
    private boolean live;
    /**
     * True from onPrepared until the next openVideo or stop(); every call that drives the player
     * checks it first.
     */
    private boolean prepared;
    //准备好后是否播放
    private boolean playWhenReady;
    //准备好后跳转的位置
    private int pendingSeek;
    //stop() 时的位置，onResume 从这里继续；-1 表示没有停止
    private int stopPosition = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reschedules itself only while playing, so pause or completion ends the loop after
            // one last update.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Captures the position before openVideo releases the player, so the reopened player
            // seeks back there in onPrepared.
            pendingSeek = getCurrentPosition();
            openVideo();
        }
    };

    public WdMediaPlayer(Activity activity) {
        this.activity = activity;
        // findViewById returns null for absent ids, so the Activity's content must already include
        // these views when this constructor runs.
        surfaceView = (SurfaceView) activity.findViewById(R.id.video_view);
        tvTitle = (TextView) activity.findViewById(R.id.app_video_title);
        tvStatus = (TextView) activity.findViewById(R.id.app_video_status);
        tvCurrentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        tvEndTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        ivPlay = (ImageView) activity.findViewById(R.id.app_video_play);
        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles on the requested state, not on whether the player is actually
                // playing yet.
                if (playWhenReady) {
                    pause();
                } else {
                    start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so the setProgress calls from updateProgress don't feed
                // back into seekTo.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player may exist before the surface, so the display is attached whenever a
                // surface appears.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    // The player is kept; only its display is detached until a new surface
                    // arrives.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    //出错后隔多久重试（毫秒）
    public void setDefaultRetryTime(long defaultRetryTime) {
        this.defaultRetryTime = defaultRetryTime;
    }

    //只能横屏全屏播放
    public void setFullScreenOnly(boolean fullScreenOnly) {
        // Passing false leaves the current orientation request unchanged.
        this.fullScreenOnly = fullScreenOnly;
        if (fullScreenOnly) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 画面比例：fitParent（按视频比例适应）、fillParent（按视频比例铺满）、fitXY（拉伸）、16:9、4:3
     */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
        // Applied now, and again after prepare and on configuration change, when sizes may differ.
        applyScaleType();
    }

    public void setShowNavIcon(boolean show) {
        activity.findViewById(R.id.app_video_finish).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //直播：没有进度，不能跳转
    public void isLive(boolean live) {
        this.live = live;
        seekBar.setVisibility(live ? View.GONE : View.VISIBLE);
        tvEndTime.setVisibility(live ? View.GONE : View.VISIBLE);
    }

    public void setDataSource(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        // A pending retry is dropped because this call already reopens.
        handler.removeCallbacks(retryTask);
        // Releases any previous player; prepared stays false until the new one reports ready.
        releasePlayer();
        prepared = false;
        showStatus(activity.getString(R.string.giraffe_player_loading));
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                showStatus(null);
                // The duration in milliseconds, cast to int, becomes the seek bar range, so the
                // bar uses the same units as seekTo.
                seekBar.setMax((int) mp.getDuration());
                tvEndTime.setText(formatTime(mp.getDuration()));
                // Live streams ignore saved positions. pendingSeek is cleared either way, so a
                // later reopen starts from 0 unless it is set again.
                if (pendingSeek > 0 && !live) {
                    mp.seekTo(pendingSeek);
                }
                pendingSeek = 0;
                if (playWhenReady) {
                    start();
                }
                applyScaleType();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playWhenReady = false;
                ivPlay.setImageResource(android.R.drawable.ic_media_play);
                updateProgress();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Logger.getLogger().e("播放出错：" + what + "，" + extra + "，" + path);
                showStatus(activity.getString(R.string.giraffe_player_retry));
                // Returning true marks the error as handled; the reopen comes after
                // defaultRetryTime ms, which is 0 if it was never set.
                handler.postDelayed(retryTask, defaultRetryTime);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            Logger.getLogger().e("播放地址错误：" + e.getMessage());
            // No prepare or retry follows, so prepared stays false until another open.
            showStatus(activity.getString(R.string.giraffe_player_url_empty));
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.prepareAsync();
    }

    public void seekTo(int msec) {
        if (live) {
            return;
        }
        // Before prepare, the position is saved and applied in onPrepared: a seek to 30000 during
        // loading starts playback at 00:30.
        if (prepared) {
            mediaPlayer.seekTo(msec);
            updateProgress();
        } else {
            pendingSeek = msec;
        }
    }

    public void start() {
        playWhenReady = true;
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        // While unprepared, only the intent is recorded; onPrepared calls start again.
        if (prepared) {
            mediaPlayer.start();
            handler.removeCallbacks(progressTask);
            // Removing any queued tick first keeps a single progress loop.
            handler.post(progressTask);
        }
    }

    private void pause() {
        playWhenReady = false;
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    //停止播放并记下位置，onResume 时继续
    public void stop() {
        if (mediaPlayer != null) {
            // The position is read before stopping. While stopPosition is 0 or more,
            // getCurrentPosition returns it instead of asking the player.
            stopPosition = getCurrentPosition();
            handler.removeCallbacks(retryTask);
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public void onResume() {
        // Reopens only after stop(). Live streams skip the seek; other streams seek back to the
        // stopped position in onPrepared.
        if (stopPosition >= 0) {
            pendingSeek = live ? 0 : stopPosition;
            stopPosition = -1;
            openVideo();
        }
    }

    public void onDestroy() {
        // Pending retries and progress ticks are dropped before release, so none of them runs
        // against the released player.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Posted so it runs on the UI thread after this callback returns, when the parent may
        // report its new size.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                applyScaleType();
            }
        });
    }

    /**
     * 横屏（非只能全屏）时返回竖屏，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        if (!fullScreenOnly && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        // After stop() the recorded position takes precedence; with no player the result is 0.
        return stopPosition >= 0 ? stopPosition : (int) mediaPlayer.getCurrentPosition();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showStatus(String status) {
        // A null status hides the label, and any text shows it.
        tvStatus.setText(status);
        tvStatus.setVisibility(status == null ? View.GONE : View.VISIBLE);
    }

    private void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }
        int position = getCurrentPosition();
        tvCurrentTime.setText(formatTime(position));
        if (!live) {
            seekBar.setProgress(position);
        }
    }

    /**
     * Minutes don't roll over into hours: 3,725,000 ms gives 62:05.
     */
    private static String formatTime(long msec) {
        long seconds = msec / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    //按画面比例设置 SurfaceView 的大小；视频尺寸未知时按父布局大小
    private void applyScaleType() {
        View parent = (View) surfaceView.getParent();
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        // An unmeasured parent would give a zero size, so nothing changes until layout.
        if (pw == 0 || ph == 0) {
            return;
        }
        int vw = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        int vh = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        // A fixed 16:9 or 4:3 overrides the video's own ratio. Otherwise the ratio is the video's
        // width over its height, or 0 while the height is still unknown, which keeps the parent
        // size.
        float ratio = "16:9".equals(scaleType) ? 16f / 9 : "4:3".equals(scaleType) ? 4f / 3 : vh == 0 ? 0 : (float) vw / vh;
        int w = pw;
        int h = ph;
        if (ratio > 0 && !"fitXY".equals(scaleType)) {
            boolean parentWider = (float) pw / ph > ratio;
            // fitParent, or any other type, shrinks the overflowing side, and fillParent flips
            // this to cover the parent. For a 1920x1080 parent and a 4:3 video, the parent is
            // wider, so fitting gives 1440x1080 and filling gives 1920x1440.
            if (parentWider != "fillParent".equals(scaleType)) {
                w = (int) (ph * ratio);
            } else {
                h = (int) (pw / ratio);
            }
        }
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = w;
        lp.height = h;
        surfaceView.setLayoutParams(lp);
    }
}
