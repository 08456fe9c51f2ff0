/*
 * Records microphone audio into a timestamped AAC file as soon as the screen opens, and returns
 * that file's path to the caller when the record button is tapped. onCreate picks the output path,
 * starts the MediaRecorder, then starts a handler loop that redraws the elapsed time every second.
 * The recorder and the timer runnable are shared fields. onClick and onPause both stop and release
 * the recorder and set it to null, so whichever runs second finds nothing left to stop. The path
 * travels back in the result Intent's data field.
 */
package cn.ixdevo.homework.utils;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.ixdevo.homework.R;
import cn.ixdevo.homework.ui.activity.BaseActivity;
import cn.ixdevo.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecordActivity extends BaseActivity implements View.OnClickListener {

    private static final String LOG_TAG = "AudioRecordTest";
    private TextView tvTimer;
    /**
     * Static, so every instance shares the latest recording path. onCreate sets it before
     * startRecording reads it, and finishWithResult reads it again.
     */
    private static String mFileName;

    private MediaRecorder mRecorder = null;
    private Button btnRecord;

    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a timestamped path under the public Pictures directory and creates the folder first.
     * It returns null when the folder does not exist and cannot be created.
     */
    private static java.io.File getOutputMediaFile(int type) {
        java.io.File mediaStorageDir = new java.io.File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "12study");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("12study", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        java.io.File mediaFile;
        mediaFile = new java.io.File(mediaStorageDir.getPath() + java.io.File.separator + "IMG_" + timeStamp + ".jpg");
        Log.i("---getOutputMediaFile: ", mediaFile.toString());
        return mediaFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is installed, so these calls come ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(cn.ixdevo.uibase.R.string.recorde_audio);
        }
        btnRecord = (Button) findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(this);
        tvTimer = (TextView) findViewById(R.id.tv_timer);
        File appDir;
        // This is the app-specific music folder on external storage. getExternalFilesDir returns
        // null when shared storage is unavailable, so the FileUtil path is used instead.
        File file = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String path;
        if(file==null){
           path = FileUtil.getStorageAudioPath();
        }else {
            path = file.getAbsolutePath();
        }

        appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has one-second resolution, so each name takes the form
        // AUDIO_<date>_<time>.aac inside the chosen folder.
        mFileName = path  + File.separator + "AUDIO_" + timeStamp + ".aac";

        // Recording starts immediately, with no user action. The timer's start time is taken in
        // setupTimer right after, so the displayed time counts from just after the recorder starts
        // or fails to start.
        startRecording();
        setupTimer();
        // setupTimer must run first because it creates mTimerRunnable. The post then shows 00:00
        // at once and starts the once-a-second loop.
        mTimerHandler = new Handler();
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mTimerHandler.post(mTimerRunnable);

    }

    /**
     * MediaRecorder needs this order: source, then output format, then output file and encoder,
     * then prepare, then start. The encoder cannot be set before the output format. If prepare
     * fails, the recorder is released and nulled, so stopRecording and onPause skip it.
     */
    private void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            return;
        }

        mRecorder.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void stopRecording() {
        // The null check makes a call harmless after onPause has already released the recorder or
        // after prepare failed.
        if (mRecorder == null) {
            return;
        }
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
    }

    private Handler mTimerHandler;
    private Runnable mTimerRunnable;
    private long mStartTime;

    /**
     * Captures the start time once. The runnable reposts itself every 1000 ms until onPause
     * removes it. Example: 125400 ms elapsed gives 125 s, so minutes 2 and seconds 5, shown as
     * "02:05". Minutes are not capped, so a full hour shows "60:00".
     */
    private void setupTimer() {
        mStartTime = System.currentTimeMillis();
        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                long millis = System.currentTimeMillis() - mStartTime;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                tvTimer.setText(String.format("%02d:%02d", minutes, seconds));

                mTimerHandler.postDelayed(this, 1000);
            }
        };
    }


    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.btn_record){
            // The recorder is stopped before finishing so the file is finalized by the time the
            // caller receives its path.
            stopRecording();
            finishWithResult();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the same teardown as stopRecording. After a pause, tapping the record button
        // only returns the path of the audio captured so far.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }

        // Ends the self-reposting loop; otherwise the runnable would keep updating tvTimer once a
        // second.
        mTimerHandler.removeCallbacks(mTimerRunnable);

    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Uri.parse of a bare absolute path gives a Uri with no scheme, whose string form is
        // exactly mFileName.
        data.setData(Uri.parse(mFileName));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED,
        // and onPause stops the recording.
        if(id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
