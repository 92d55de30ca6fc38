/*
 * Keeps at most one MediaPlayer, which is built on the first toggle and released on stop or
 * destroy. isPrepared records whether the player may be started or stopped, since MediaPlayer
 * refuses both before preparation. getInstance exposes the running service to other code and is
 * null before creation or after destruction.
 */
package com.dorvaza.onlinemp3;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.dorvaza.utils.Constant;

import java.io.IOException;

/**
 * Plays the song of Constant.arrayList_play at Constant.playPos. "action.ACTION_TOGGLE" pauses a
 * playing song and resumes or starts it otherwise; "action.ACTION_STOP" stops playback and the
 * service.
 */
public class PlayerService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so callers of getInstance must check for null.
     */
    private static PlayerService playerService;
    private MediaPlayer mediaPlayer;
    private boolean isPrepared = false;

    public static PlayerService getInstance() {
        return playerService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playerService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action does nothing and simply returns.
        String action = intent == null ? null : intent.getAction();
        if ("action.ACTION_TOGGLE".equals(action)) {
            togglePlay();
        } else if ("action.ACTION_STOP".equals(action)) {
            stop();
        }
        // If the process is killed, the system does not recreate the service until a new start
        // command arrives.
        return START_NOT_STICKY;
    }

    private void togglePlay() {
        if (mediaPlayer == null) {
            play();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (isPrepared) {
            mediaPlayer.start();
        }
    }

    private void play() {
        mediaPlayer = new MediaPlayer();
        // Preparation runs asynchronously; the listener marks the player prepared and starts it at
        // once.
        mediaPlayer.setOnPreparedListener(player -> {
            isPrepared = true;
            player.start();
        });
        try {
            mediaPlayer.setDataSource(Constant.arrayList_play.get(Constant.playPos).getUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    private void stop() {
        // stop is valid only on a prepared player, so an unprepared one goes straight to release.
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.stop();
        }
        releasePlayer();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        playerService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
