package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Stand-in for ZlwAudioRecorder's RecordResultListener (com.zlw.main.recorderlib, not served by
 * Maven Central): told of the finished recording's file.
 */
public interface RecordResultListener {

    void onResult(File result);
}
