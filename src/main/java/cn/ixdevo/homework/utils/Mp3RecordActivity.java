/*
 * Records an MP3 through the RecordManager singleton and returns the saved file's path to the
 * caller as the result data. onCreate sets the MP3 format, a 16000 Hz sample rate and 8-bit PCM
 * encoding, then picks and creates the output folder. It starts recording at once and registers a
 * result listener that calls finishWithResult. A Handler-driven runnable shows the time elapsed
 * since mStartTime, the record button calls stop, and onDestroy halts the timer, stops a recording
 * that is still running and unregisters the listener.
 */
package cn.ixdevo.homework.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ixdevo.homework.R;
import cn.ixdevo.utils.FileUtil;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

/**
 * 使用第三方录音库录制 MP3
 */
public class Mp3RecordActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnRecord;
    private TextView tvTimer;

    private long mStartTime; // 录音开始时间（毫秒）
    private Handler mTimerHandler; // Handler 用于更新计时器
    private Runnable mTimerRunnable; // 动态更新计时器的 Runnable

    private static final String LOG_TAG = "AudioRecordTest";

    final RecordManager recordManager = RecordManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(cn.ixdevo.uibase.R.string.recorde_audio);
        }
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(this);
        tvTimer = findViewById(R.id.tv_timer);
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // Each change reads the current config from recordManager, alters one setting and passes
        // the result back in.
        RecordManager.getInstance().changeRecordConfig(recordManager.
                getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(recordManager.
                getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        File externalFilesDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String audioPath;
        // getExternalFilesDir returns null when shared storage is unavailable, so FileUtil's audio
        // path is used instead.
        if (externalFilesDir == null) {
            audioPath = FileUtil.getStorageAudioPath();
        } else {
            audioPath = externalFilesDir.getAbsolutePath();
        }
        File file = new File(audioPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The folder is passed with a trailing separator, so a path ending in .../Music becomes
        // .../Music/.
        audioPath = audioPath + File.separator;
        RecordManager.getInstance().changeRecordDir(audioPath);
        RecordManager.getInstance().start();
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                finishWithResult(result.getAbsolutePath());
            }
        });
        setupTimer();
        // 启动计时器
        mTimerHandler = new Handler();
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mTimerHandler.post(mTimerRunnable);
    }

    // 初始化计时器
    private void setupTimer() {
        mStartTime = System.currentTimeMillis();

        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: 125000 ms elapsed gives 125 s, so minutes = 2 and seconds = 5, shown as
                // 02:05; past 99 minutes the minute field widens, e.g. 100:00.
                long millis = System.currentTimeMillis() - mStartTime;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                tvTimer.setText(String.format("%02d:%02d", minutes, seconds));
                // Re-posts itself every second until onDestroy removes it; the text is recomputed
                // from the wall clock each time, so a late tick does not make the display drift.
                mTimerHandler.postDelayed(this, 1000);
            }
        };
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_record) {
            // This does not finish the activity; finishWithResult runs only from the result
            // listener registered in onCreate.
            recordManager.stop();
        }
    }

    private void finishWithResult(String path) {
        // A bare absolute path parses into a Uri with no scheme, whose path is the file path.
        Uri audioUri = Uri.parse(path);
        Intent intent = new Intent();
        intent.setData(audioUri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable would keep re-posting itself and writing to tvTimer after the
        // activity is gone.
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacks(mTimerRunnable);
        }
        try {
            // Covers leaving via Up or Back while recording; any exception is only printed, so
            // destruction still completes.
            if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                RecordManager.getInstance().stop();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The listener references this activity; clearing it keeps a later result from calling
        // finishWithResult on a destroyed instance.
        recordManager.setRecordResultListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Leaves without calling setResult, so the caller gets the default RESULT_CANCELED and
            // no path.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
