package com.wortise.ads.banner;

import android.content.Context;

import standin.StandInBanner;

/** Stand-in for Wortise's banner view (see standin.StandInBanner). */
public class BannerAd extends StandInBanner {

    private String adUnitId;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Shows a placeholder strip instead of fetching a network banner.
     */
    public void loadAd() {
        load(adUnitId);
    }
}
