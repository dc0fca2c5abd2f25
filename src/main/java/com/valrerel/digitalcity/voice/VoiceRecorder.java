package com.valrerel.digitalcity.voice;

import android.media.MediaRecorder;
import android.os.Handler;

import com.valrerel.digitalcity.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AMR file in the app's cache folder. While recording it sends the
 * handler the input level as msg.what, 0 (quiet) to 13 (loud), ten times a second.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean recording;
    private File file;
    private long startTime;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public void startRecording(String fileName) throws IOException {
        discardRecording();
        file = new File(BaseApplication.getInstance().getCacheDir(), fileName + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording) {
                        handler.sendEmptyMessage(current.getMaxAmplitude() * 14 / 32768);
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    // the recorder was stopped between two readings
                }
            }
        }).start();
    }

    /**
     * Stops and keeps the file. Returns its length in seconds, 0 when too short to keep, or -1011
     * when nothing was recorded (the microphone is not allowed).
     */
    public int stopRecoding() {
        if (recorder == null) return 0;
        boolean stopped = release();
        if (!file.exists() || file.length() == 0) {
            file.delete();
            return -1011;
        }
        if (!stopped) {
            file.delete();
            return 0;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            release();
            file.delete();
        }
    }

    /** Stops and frees the recorder; false when stop failed because nothing usable was recorded. */
    private boolean release() {
        recording = false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }
}
