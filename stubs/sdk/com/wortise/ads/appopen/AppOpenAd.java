package com.wortise.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.wortise.ads.AdError;
import com.wortise.ads.RevenueData;

import standin.StandInAd;

/** Stand-in for Wortise's app-open ad (see standin.StandInAd). */
public class AppOpenAd {

    private final String adUnitId;
    private Listener listener;
    private boolean available;

    public AppOpenAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.load(adUnitId, () -> {
            available = true;
            listener.onAppOpenLoaded(this);
        }, () -> listener.onAppOpenFailedToLoad(this, new AdError()));
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Impression, click and revenue callbacks never fire in this stub, unlike Wortise, which
     * reports them for an ad it shows.
     */
    public void showAd(Activity activity) {
        boolean wasAvailable = available;
        available = false;
        StandInAd.show(wasAvailable ? activity : null, () -> listener.onAppOpenShown(this),
                () -> listener.onAppOpenDismissed(this),
                () -> listener.onAppOpenFailedToShow(this, new AdError()));
    }

    public interface Listener {

        void onAppOpenLoaded(AppOpenAd ad);

        void onAppOpenFailedToLoad(AppOpenAd ad, AdError error);

        void onAppOpenFailedToShow(AppOpenAd ad, AdError error);

        void onAppOpenImpression(AppOpenAd ad);

        void onAppOpenClicked(AppOpenAd ad);

        void onAppOpenDismissed(AppOpenAd ad);

        void onAppOpenRevenuePaid(AppOpenAd ad, RevenueData data);

        void onAppOpenShown(AppOpenAd ad);
    }
}
