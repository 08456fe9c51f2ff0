/*
 * Plays one video in a WdMediaPlayer configured from a Config parcelable passed as the "config"
 * extra, and returns the playback position when the user leaves. Without a config, or with an
 * empty path, only a toast is shown and no player is created, so every later use guards against a
 * null mWdMediaPlayer. Lifecycle and configuration events are forwarded to the player. Back and
 * the close icon first let the player consume the event, then store the position and finish.
 */
package cn.ixdevo.homework.utils;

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

import cn.ixdevo.homework.R;
import cn.teltevex.player.WdMediaPlayer;

public class WdVideoActivity extends AppCompatActivity {

    private WdMediaPlayer mWdMediaPlayer;
    private ImageView ivAppVideoFinish;

    public WdVideoActivity() {
        super();
    }

    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        //设置布局
        setContentView(R.layout.teltevex_player);
        //得到配置
        Config config = getIntent().getParcelableExtra("config");
        if (config == null || TextUtils.isEmpty(config.path)) {
            Toast.makeText(this, R.string.giraffe_player_url_empty, Toast.LENGTH_SHORT).show();
        } else {
            initMediaPlayer(config);
        }
        // The close icon is wired even when no player was created, so the screen can still be
        // left.
        ivAppVideoFinish = (ImageView) findViewById(R.id.app_video_finish);
        ivAppVideoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the player's onBackPressed returns true the press is consumed and the
                // activity stays open.
                if (mWdMediaPlayer == null || !mWdMediaPlayer.onBackPressed()) {
                    setPayPosition();
                    WdVideoActivity.this.finish();
                }
            }
        });
    }

    private void initMediaPlayer(Config config) {
        //创建wdMediaPlayer对象
        mWdMediaPlayer = new WdMediaPlayer(this);

        //设置显示标题
        mWdMediaPlayer.setTitle(config.title);

        //设置回退重试时间
        mWdMediaPlayer.setDefaultRetryTime(config.defaultRetryTime);

        //设置是否只能全屏
        mWdMediaPlayer.setFullScreenOnly(config.fullScreenOnly);

        //设置屏幕比例
        mWdMediaPlayer.setScaleType(TextUtils.isEmpty(config.scaleType) ? "fitParent" : config.scaleType);

        // Repeats the earlier setTitle, this time replacing a null title with "".
        mWdMediaPlayer.setTitle(TextUtils.isEmpty(config.title) ? "" : config.title);

        //显示导航栏
        mWdMediaPlayer.setShowNavIcon(config.showNavIcon);

        TextUtils.isEmpty(config.thumbnailPath);

        //是否直播
        mWdMediaPlayer.isLive(config.live);

        //设置视频播放地址并且开始播放
        mWdMediaPlayer.setDataSource(config.path);
        // Seeks to config.msec before start, so playback begins at that offset.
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
        if (mWdMediaPlayer == null || !mWdMediaPlayer.onBackPressed()) {
            setPayPosition();
            super.onBackPressed();
        }
    }

    /**
     * Sets RESULT_OK with the current position under "playCurrentPosition"; with no player no
     * result is set and the caller gets the default.
     */
    private void setPayPosition() {
        if (mWdMediaPlayer != null) {
            Intent data = new Intent();
            data.putExtra("playCurrentPosition", mWdMediaPlayer.getCurrentPosition());
            setResult(RESULT_OK, data);
        }
    }
}
