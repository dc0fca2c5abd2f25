/*
 * Each new instance stops whatever the previous one is playing and becomes the current one.
 * playVoice builds a fresh MediaPlayer, and either completion or stopPlayVoice releases it and
 * clears the icon.
 */
package com.valrerel.digitalcity.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays a recorded voice file. The one made last is currentPlayListener; isPlaying is true while
 * it plays, and its icon is shown selected meanwhile.
 */
public class VoicePlayClickListener implements MediaPlayer.OnCompletionListener {
    public static VoicePlayClickListener currentPlayListener;
    public static boolean isPlaying;
    private final ImageView voiceIcon;
    private MediaPlayer player;

    public VoicePlayClickListener(String filePath, ImageView voiceIcon, Activity activity) {
        this.voiceIcon = voiceIcon;
        // Keeps one voice playing at a time: the old listener is stopped before this one replaces
        // it in the static field.
        if (isPlaying) currentPlayListener.stopPlayVoice();
        currentPlayListener = this;
    }

    public void playVoice(String filePath) {
        // Releases any earlier player of this instance, so tapping again restarts from the
        // beginning.
        stopPlayVoice();
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
        } catch (IOException e) {
            player.release();
            player = null;
            return;
        }
        player.setOnCompletionListener(this);
        player.start();
        isPlaying = true;
        voiceIcon.setSelected(true);
    }

    public void stopPlayVoice() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // isPlaying is static, so stopping any instance clears it for all instances.
        isPlaying = false;
        voiceIcon.setSelected(false);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayVoice();
    }
}
