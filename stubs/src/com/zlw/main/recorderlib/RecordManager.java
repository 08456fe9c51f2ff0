package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib, not served by Maven
 * Central). The microphone is a device: this plain stand-in records no sound. start() creates the
 * recording's file in the record directory, named with the time and the format's extension;
 * stop() hands that file, empty, to the result listener.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig recordConfig = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private RecordResultListener recordResultListener;
    private String recordDir;
    private File recordFile;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Records go to the app's files folder until changeRecordDir names another. */
    public void init(Application application, boolean showLog) {
        if (recordDir == null) {
            recordDir = application.getFilesDir().getAbsolutePath();
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void start() {
        recordFile = new File(recordDir, "record_" + System.currentTimeMillis() + "."
                + recordConfig.getFormat().name().toLowerCase());
        try {
            recordFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        state = RecordHelper.RecordState.RECORDING;
    }

    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING) {
            return;
        }
        state = RecordHelper.RecordState.IDLE;
        if (recordResultListener != null) {
            recordResultListener.onResult(recordFile);
        }
    }
}
