package com.zlw.main.recorderlib.recorder;

/**
 * Stand-in for ZlwAudioRecorder's RecordHelper (com.zlw.main.recorderlib, not served by Maven
 * Central): holds the recorder's states.
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING
    }
}
