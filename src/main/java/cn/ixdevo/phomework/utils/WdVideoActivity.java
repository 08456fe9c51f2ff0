/*
 * Plays a video described by a Config that arrives in the launching intent under "config", handing
 * playback to a WdMediaPlayer. It forwards the resume, stop, destroy, configuration and back
 * events to that player. Playback starts only when the config exists and has a non-empty path.
 * Otherwise a toast is shown and the player stays null, so every later forward checks for null
 * first. Leaving through back or the finish icon returns the current position to the caller as
 * "playCurrentPosition" with RESULT_OK.
 */
package cn.ixdevo.phomework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ixdevo.homework.utils.Config;
import cn.ixdevo.phomework.R;
import cn.teltevex.player.WdMediaPlayer;

public class WdVideoActivity extends AppCompatActivity {
    /**
     * Stays null when no playable config was received, and every use checks for that.
     */
    private WdMediaPlayer mWdMediaPlayer;

    /**
     * Builds a Config for a caller to fill in and put into the launch intent under the "config"
     * key.
     */
    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    private ImageView ivAppVideoFinish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.teltevex_player);

        Config config = getIntent().getParcelableExtra("config");
        if (config != null && !TextUtils.isEmpty(config.path)) {
            initMediaPlayer(config);
        } else {
            Toast.makeText(this, cn.teltevex.player.R.string.giraffe_player_url_empty, Toast.LENGTH_SHORT).show();
        }

        ivAppVideoFinish = findViewById(cn.teltevex.player.R.id.app_video_finish);
        // Uses the same exit path as onBackPressed, so both ways of leaving return the position to
        // the caller.
        ivAppVideoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWdMediaPlayer == null || !mWdMediaPlayer.onBackPressed()) {
                    setPayPosition();
                    finish();
                }
            }
        });
    }

    private void initMediaPlayer(Config config) {
        mWdMediaPlayer = new WdMediaPlayer(this);

        mWdMediaPlayer.setTitle(config.title);

        mWdMediaPlayer.setDefaultRetryTime(config.defaultRetryTime);
        mWdMediaPlayer.setFullScreenOnly(config.fullScreenOnly);
        // A missing or empty scale type falls back to "fitParent", and a missing title below falls
        // back to an empty string.
        String scaleType = TextUtils.isEmpty(config.scaleType) ? "fitParent" : config.scaleType;
        mWdMediaPlayer.setScaleType(scaleType);
        String title = TextUtils.isEmpty(config.title) ? "" : config.title;
        mWdMediaPlayer.setTitle(title);
        mWdMediaPlayer.setShowNavIcon(config.showNavIcon);

        if (!TextUtils.isEmpty(config.thumbnailPath)) {
        }

        mWdMediaPlayer.isLive(config.live);

        mWdMediaPlayer.setDataSource(config.path);
        mWdMediaPlayer.seekTo(config.msec);
        mWdMediaPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWdMediaPlayer != null) {
            mWdMediaPlayer.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWdMediaPlayer != null) {
            mWdMediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWdMediaPlayer != null) {
            mWdMediaPlayer.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mWdMediaPlayer != null) {
            mWdMediaPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it handles back itself. Only a false result or a missing
        // player lets the activity save the position and exit.
        if (mWdMediaPlayer == null || !mWdMediaPlayer.onBackPressed()) {
            setPayPosition();
            super.onBackPressed();
        }
    }

    /**
     * With no player, no result is set here, so the caller gets the Activity default of
     * RESULT_CANCELED with no data.
     */
    private void setPayPosition() {
        if (mWdMediaPlayer != null) {
            Intent intent = new Intent();
            intent.putExtra("playCurrentPosition", mWdMediaPlayer.getCurrentPosition());
            setResult(RESULT_OK, intent);
        }
    }
}
