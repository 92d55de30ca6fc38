/*
 * Runs PlayerService through broadcasts under Robolectric. Before each test one song is queued at
 * position 0 of the shared static play list, and the service is created but not started. Tests
 * then send media-button or sleep-timer broadcasts through deliver. deliver lets the receiver run,
 * hands any service start the receiver issued to the live service, and reports whether there was
 * one. The asserts pair that answer with the service's playing state afterwards.
 */
package com.dorvaza.onlinemp3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorvaza.item.ItemSong;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.MediaButtonIntentReceiver;
import com.dorvaza.utils.SharedPref;
import com.dorvaza.utils.SleepTimerReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlaybackTest extends AppTestBase {

    private ServiceController<PlayerService> controller;

    @Before
    public void queueASong() {
        String url = "https://musicserver.example/songs/1.mp3";
        // Robolectric's MediaPlayer shadow needs media info registered for a source before it can
        // play it; this gives the URL a 180000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Constant.arrayList_play.clear();
        Constant.arrayList_play.add(new ItemSong(url));
        Constant.playPos = 0;
        // create() runs only onCreate, and onStartCommand is called only from deliver, so the
        // service sees just the starts that receivers issue.
        controller = Robolectric.buildService(PlayerService.class).create();
    }

    /** Sends the broadcast and hands the service what the receiver started, as Android would. */
    private boolean deliver(Intent broadcast) {
        app.sendOrderedBroadcast(broadcast, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Removes and returns the oldest recorded startService intent, or gives null when the
        // receiver started nothing.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            controller.get().onStartCommand(started, 0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return started != null;
    }

    private boolean press(int action) {
        return deliver(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
    }

    @Test
    public void mediaButtonPressTogglesPlayback() {
        assertTrue(press(KeyEvent.ACTION_DOWN));
        assertTrue(controller.get().isPlaying());
        press(KeyEvent.ACTION_DOWN);
        assertFalse(controller.get().isPlaying());
        press(KeyEvent.ACTION_DOWN);
        assertTrue(controller.get().isPlaying());
    }

    @Test
    public void mediaButtonReleaseOtherActionOrNoRunningServiceTogglesNothing() {
        // Only the press of the key, not its release, is expected to reach the service.
        assertFalse(press(KeyEvent.ACTION_UP));
        assertFalse(deliver(new Intent("action.OTHER").setClass(app, MediaButtonIntentReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))));
        // After onDestroy the static instance is expected to be null, and a press then to start
        // nothing.
        controller.destroy();
        assertNull(PlayerService.getInstance());
        assertFalse(press(KeyEvent.ACTION_DOWN));
    }

    @Test
    public void sleepTimerStopsPlaybackAndTheServiceOnlyWhileOn() {
        SharedPref sharedPref = new SharedPref(app);
        press(KeyEvent.ACTION_DOWN);
        Intent timer = new Intent(app, SleepTimerReceiver.class);
        assertFalse(deliver(timer));
        assertTrue(controller.get().isPlaying());

        sharedPref.setSleepTime(true, System.currentTimeMillis(), 30);
        // Once the timer is on, one timer broadcast is expected to clear the flag, stop playback
        // and make the service call stopSelf.
        assertTrue(deliver(timer));
        assertFalse(sharedPref.getIsSleepTimeOn());
        assertFalse(controller.get().isPlaying());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
