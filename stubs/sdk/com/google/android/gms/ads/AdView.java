package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for Google Mobile Ads' banner view (see standin.StandInBanner). */
public class AdView extends StandInBanner {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        load(adUnitId);
    }
}
