/*
 * Turns a headset or media key press into a play/pause toggle on PlayerService. Broadcasts other
 * than the media button action, and ones without a key event, are ignored. A key-down event sends
 * "action.ACTION_TOGGLE" to the service, but only if the service instance already exists.
 */
package com.dorvaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.dorvaza.onlinemp3.PlayerService;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }

        final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        // Only the press half toggles playback, once per press-and-release.
        final int keyAction = event.getAction();

        // The instance check means a key press does not start a stopped player; it only toggles
        // one that is already running.
        if (keyAction == KeyEvent.ACTION_DOWN && PlayerService.getInstance() != null) {
            Intent playIntent = new Intent(context, PlayerService.class);
            playIntent.setAction("action.ACTION_TOGGLE");
            context.startService(playIntent);
        }
        // Reached for both the down and the up event, so for an ordered broadcast this receiver
        // consumes the key and lower-priority receivers do not get it.
        abortBroadcast();
    }
}
