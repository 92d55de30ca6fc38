package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.StandInAd;

/** Stand-in for AppLovin MAX's app-open ad (see standin.StandInAd). */
public class MaxAppOpenAd {

    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills any non-empty ad unit after a fixed delay, sending no request, unlike AppLovin MAX,
     * which asks its ad servers.
     */
    public void loadAd() {
        MaxAd ad = new MaxAd() {
        };
        StandInAd.load(adUnitId, () -> {
            ready = true;
            listener.onAdLoaded(ad);
        }, () -> listener.onAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd() {
        };
        boolean wasReady = ready;
        ready = false;
        StandInAd.show(wasReady ? context : null, () -> listener.onAdDisplayed(ad),
                () -> listener.onAdHidden(ad), () -> listener.onAdDisplayFailed(ad, new MaxError() {
                }));
    }
}
