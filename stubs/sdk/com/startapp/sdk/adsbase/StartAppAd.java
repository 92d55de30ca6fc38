package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.StandInAd;

/**
 * Stand-in for StartApp's full-screen ad (see standin.StandInAd). StartApp serves an app, not an
 * ad unit, so its requests are made for the app's package.
 */
public class StartAppAd extends Ad {

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdEventListener listener) {
        StandInAd.load(context.getPackageName(), () -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean wasReady = ready;
        ready = false;
        StandInAd.show(wasReady ? context : null, () -> listener.adDisplayed(this),
                () -> listener.adHidden(this), () -> listener.adNotDisplayed(this));
        return wasReady;
    }
}
