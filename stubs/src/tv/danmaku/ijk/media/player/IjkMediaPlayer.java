/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native libijkffmpeg/libijksdl/libijkplayer, not runnable on
 * the JVM). It decodes nothing: prepareAsync checks that a local source exists (a URL is taken as
 * is) and reports prepared or MEDIA_ERROR_IO on the main looper; the play position is a clock that
 * runs while playing. The duration is unknown (0), so completion is never reported.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        this.path = path;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean local = !path.contains("://") || path.startsWith("file://");
                if (local && !new File(path.replaceFirst("^file://", "")).canRead()) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_IO, 0);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /** Nothing is decoded, so the video size is unknown (0). */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // the duration is unknown, so there is no completion to report
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
