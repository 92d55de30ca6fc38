package com.applovin.mediation.ads;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for AppLovin MAX's banner view (see standin.StandInBanner). */
public class MaxAdView extends StandInBanner {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        load(adUnitId);
    }
}
