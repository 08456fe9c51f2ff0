package com.zlw.main.recorderlib.recorder;

/**
 * Stand-in for ZlwAudioRecorder's RecordConfig (com.zlw.main.recorderlib, not served by Maven
 * Central): the format, sample rate and encoding a recording is asked for.
 */
public class RecordConfig {

    public enum RecordFormat {
        MP3
    }

    private RecordFormat format = RecordFormat.MP3;
    private int sampleRate;
    private int encodingConfig;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }
}
