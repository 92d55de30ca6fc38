/*
 * Stops playback when the sleep timer fires, but only if the saved sleep timer setting is still
 * on. It clears that setting before sending "action.ACTION_STOP" to PlayerService.
 */
package com.dorvaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvaza.onlinemp3.PlayerService;

public class SleepTimerReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedPref = new SharedPref(context);

        try {
            if (sharedPref.getIsSleepTimeOn()) {
                // The setting is cleared before the stop is sent, so a second firing finds it off
                // and does nothing.
                sharedPref.setSleepTime(false, 0L, 0);
                Intent intent_close = new Intent(context, PlayerService.class);
                intent_close.setAction("action.ACTION_STOP");
                context.startService(intent_close);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
