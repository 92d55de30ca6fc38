package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.StandInAd;

/** Stand-in for AppLovin MAX's rewarded ad: one shared instance per ad unit id. */
public class MaxRewardedAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void loadAd() {
        // Only the ready flag changes here and no listener hears of the load, unlike MAX, which
        // reports load results to the ad's listener.
        StandInAd.load(adUnitId, () -> ready = true, () -> ready = false);
    }

    public boolean isReady() {
        return ready;
    }
}
