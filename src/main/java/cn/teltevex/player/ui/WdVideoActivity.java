/*
 * Plays a video described by a Config parcel taken from the launching intent, after making sure
 * the three ijk native libraries are present and current. If all three exist, checkUpdate compares
 * each library's server modification time with the local file in turn. If any is missing or
 * outdated, downloadSo fetches and copies all three in the fixed order ffmpeg, sdl, player. Only
 * when that chain ends, or when the update check fails, does initView inflate the layout and start
 * WdMediaPlayer. Lifecycle events are forwarded to the player, and leaving through back or the
 * close button returns the playback position as the result.
 */
package cn.teltevex.player.ui;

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

import cn.ixdevo.network.core.AFCallback;
import cn.ixdevo.uibase.customwidget.WaitingViewManager;
import cn.teltevex.afframework.component.so.SoLoader;
import cn.ixdevo.network.Download.DownloadManager;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.base.CallbackBase;
import cn.teltevex.player.R;
import cn.teltevex.player.WdMediaPlayer;
import cn.teltevex.player.service.entity.Config;

import java.io.File;
import java.net.URL;
import java.util.Date;

public class WdVideoActivity extends AppCompatActivity {

    /**
     * Stays null until the libraries are ready and a config with a path is supplied, which is why
     * every lifecycle method checks it.
     */
    private WdMediaPlayer mWdMediaPlayer;
    private ImageView ivAppVideoFinish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here; initView runs later, only from the download or update callbacks.
        checkSoLibrary();
    }

    /**
     * 初始化试图及播放器
     */
    private void initView() {
        setContentView(R.layout.teltevex_player);

        Config config = getIntent().getParcelableExtra("config");
        // Without a config or a path, only a toast appears, but the close button below is still
        // wired so the user can leave.
        if (config != null && !TextUtils.isEmpty(config.path)) {
            initMediaPlayer(config);
        } else {
            Toast.makeText(this, R.string.giraffe_player_url_empty, Toast.LENGTH_SHORT).show();
        }
        ivAppVideoFinish = findViewById(R.id.app_video_finish);
        ivAppVideoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player gets the first chance to consume the tap: if its onBackPressed
                // returns true, nothing else happens. Otherwise the position is reported and the
                // activity finishes.
                if (mWdMediaPlayer != null && mWdMediaPlayer.onBackPressed()) {
                    return;
                }
                setPayPosition();
                finish();
            }
        });
    }

    /**
     * 创建播放器
     */
    private void initMediaPlayer(Config config) {
        mWdMediaPlayer = new WdMediaPlayer(this);
        mWdMediaPlayer.setTitle(config.title);
        mWdMediaPlayer.setDefaultRetryTime(config.defaultRetryTime);
        mWdMediaPlayer.setFullScreenOnly(config.fullScreenOnly);
        // A blank scale type falls back to "fitParent". The second setTitle call overrides the
        // first and turns a blank title into an empty string.
        mWdMediaPlayer.setScaleType(TextUtils.isEmpty(config.scaleType) ? "fitParent" : config.scaleType);
        mWdMediaPlayer.setTitle(TextUtils.isEmpty(config.title) ? "" : config.title);
        mWdMediaPlayer.setShowNavIcon(config.showNavIcon);

        TextUtils.isEmpty(config.thumbnailPath);

        mWdMediaPlayer.isLive(config.live);

        // The order matters: source first, then a seek to config.msec, then start, so playback
        // begins at that offset.
        mWdMediaPlayer.setDataSource(config.path);
        mWdMediaPlayer.seekTo(config.msec);
        mWdMediaPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWdMediaPlayer != null)
            mWdMediaPlayer.onResume();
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

        if (mWdMediaPlayer != null && mWdMediaPlayer.onBackPressed()) {
            return;
        }
        setPayPosition();
        super.onBackPressed();
    }

    /**
     * A result is set only when a player exists; otherwise the caller receives the activity's
     * default result. The position is stored under "playCurrentPosition".
     */
    private void setPayPosition() {
        if (mWdMediaPlayer != null) {
            Intent intent = new Intent();
            intent.putExtra("playCurrentPosition", mWdMediaPlayer.getCurrentPosition());
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * 创建播放器配置
     */
    public static Config configPlayer(Context context) {
        // Static helper so callers can build a Config; initView reads one back from the "config"
        // parcelable extra.
        return new Config(context);
    }

    /**
     * 检测 so 库是否下载成功，未下载成功，则进行下载操作
     */
    private void checkSoLibrary() {
        boolean ffmpeg = SoLoader.hasLibrary("libijkffmpeg.so");
        boolean ijksdl = SoLoader.hasLibrary("libijksdl.so");
        boolean playerFlag = SoLoader.hasLibrary("libijkplayer.so");

        // The update check runs only if all three libraries exist. If any one is missing, the
        // whole download chain restarts from libijkffmpeg.so.
        if (ffmpeg && ijksdl && playerFlag) {
            checkUpdate("libijkffmpeg.so");
        } else {
            downloadSo("libijkffmpeg.so");
        }
    }

    /**
     * 下载 so 库
     */
    private void downloadSo(final String fileName) {
        WaitingViewManager.getInstance().show(this);
        // The old copy is deleted first. The file is downloaded to the storage download folder and
        // then copied into place by copyToData.
        SoLoader.deleteFile(fileName);
        final String downloadPath = FileUtil.getStorageDownloadPath() + "/" + fileName;

        URL link = SoLoader.getLibraryServerPath("ijk", fileName);
        // With no server URL there is nothing to fetch, so an error toast is shown and the
        // activity closes.
        if (link == null) {
            Logger.getLogger().e("服务器so文件地址为null");
            Toast.makeText(this, getResources().getString(R.string.init_error) + "\n"
                    + getResources().getString(R.string.copy_file_fail), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        DownloadManager.getInstance().download(this, link, downloadPath, new AFCallback<String>() {

            @Override
            public void onStart(String s) {
                Logger.getLogger().d("开始下载so文件：" + fileName);
            }

            @Override
            public void onProcess(int process) {
                Logger.getLogger().d("正在下载so文件：" + fileName + "，进度：" + process);
            }

            @Override
            public void onSuccess(String filePath) {
                Logger.getLogger().d("下载so文件：" + fileName + "已完成，保存目录：" + filePath);
                // Each successful copy recurses with the next name in the chain: libijkffmpeg.so
                // leads to libijksdl.so, which leads to libijkplayer.so. After the last one the
                // waiting view is dismissed and initView runs. A copy failure ends the activity
                // instead.
                if (SoLoader.copyToData(downloadPath, fileName)) {
                    if (fileName.equals("libijkffmpeg.so")) {
                        downloadSo("libijksdl.so");
                    } else if (fileName.equals("libijksdl.so")) {
                        downloadSo("libijkplayer.so");
                    } else {
                        WaitingViewManager.getInstance().dismiss();
                        initView();
                    }
                } else {
                    WaitingViewManager.getInstance().dismiss();
                    Logger.getLogger().e("拷贝文件失败");
                    Toast.makeText(WdVideoActivity.this, getResources().getString(R.string.init_error) + "\n"
                            + getResources().getString(R.string.copy_file_fail), Toast.LENGTH_LONG).show();
                    finish();
                }

            }

            @Override
            public void onFailed(String errorMessage) {
                WaitingViewManager.getInstance().dismiss();
                Toast.makeText(WdVideoActivity.this, getResources().getString(R.string.init_error) + "\n"
                        + getResources().getString(R.string.download_file_fail), Toast.LENGTH_LONG).show();
                // Any download failure in the chain closes the activity, so playback never starts
                // with a partial set of libraries.
                finish();
            }
        });
    }

    /**
     * 检查 so 库是否需要升级
     */
    private void checkUpdate(final String fileName) {
        WaitingViewManager.getInstance().show(this);
        SoLoader.lastModified_Service("ijk", fileName, new CallbackBase<String>() {


            @Override
            public void onSuccess(String date) {
                // The server date string is parsed to epoch milliseconds and compared with the
                // local file's lastModified. If the local file is older, the entire chain is
                // downloaded again from libijkffmpeg.so, not only the stale file.
                long time = (new Date(date)).getTime();
                File file = new File(SoLoader.getLibraryPath(fileName));
                if (file.exists()) {
                    long timeLocal = file.lastModified();
                    Logger.getLogger().e("so文件更新时间：" + date + " 转为时间戳：" + time + "\n本地so文件更新时间：" + timeLocal);
                    if (timeLocal < time) {
                        downloadSo("libijkffmpeg.so");
                    } else if (fileName.equals("libijkffmpeg.so")) {
                        checkUpdate("libijksdl.so");
                    } else if (fileName.equals("libijksdl.so")) {
                        checkUpdate("libijkplayer.so");
                    } else {
                        WaitingViewManager.getInstance().dismiss();
                        initView();
                    }

                } else {
                    // A local file missing at this stage also restarts the full download from the
                    // first library.
                    downloadSo("libijkffmpeg.so");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // A failed update check is not fatal: the waiting view is dismissed and playback
                // proceeds with the libraries already installed.
                WaitingViewManager.getInstance().dismiss();
                Logger.getLogger().e("尝试更新组建失败：" + errorMessage);
                initView();
            }
        });
    }
}
