/*
 * Loads and shows a single app-open ad from whichever network Constant.openAdType names, keeping
 * one ad reference per network in instance fields. loadAd starts an asynchronous load, and the
 * network's callback clears isLoadingAd and stamps loadTime. isAdAvailable then decides readiness
 * per network, with a four-hour age limit for the AdMob-style and Wortise ads. showAdIfAvailable
 * attaches a display listener, marks isShowingAd and shows the ad; on dismissal or display failure
 * it drops the ad reference, notifies the caller and starts another load when GDPRChecker allows
 * it. Dismissal over a SplashActivity also opens MainActivity and finishes the splash.
 */
package com.dorvaza.adService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.dorvaza.interfaces.OnShowAdCompleteListener;
import com.dorvaza.onlinemp3.MainActivity;
import com.dorvaza.onlinemp3.SplashActivity;
import com.dorvaza.utils.Constant;
import com.dorvaza.utils.GDPRChecker;
import com.wortise.ads.AdError;
import com.wortise.ads.RevenueData;

import java.util.Date;

public class AppOpenAdManager {

    /**
     * Used only to build GDPRChecker instances; loads and shows use the Context or Activity passed
     * to each call.
     */
    Context context;
    /**
     * Recreated on each StartApp load and set to null once a shown ad is hidden or fails to
     * display, which makes isAdAvailable return false for StartApp.
     */
    StartAppAd startAppAd;
    /**
     * Holds the AdMob ad only after a successful load; cleared in the full-screen callback so the
     * same ad object is not offered twice.
     */
    private AppOpenAd appOpenAd = null;
    private com.wortise.ads.appopen.AppOpenAd mAppOpenAdWortise = null;
    private MaxAppOpenAd maxAppOpenAd;
    /**
     * True from the moment a load starts until that network reports success or failure; while set,
     * further loadAd calls return without requesting.
     */
    private boolean isLoadingAd = false;
    /**
     * Public so callers can see a show in progress; set before each show call and again by the
     * displayed callback, and reset in the hidden or failure callbacks.
     */
    public boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; left at 0 until then, which makes the age
     * check fail because the difference is the whole current time.
     */
    private long loadTime = 0;

    public AppOpenAdManager(Context context) {
        this.context = context;
    }

    /**
     * The load result arrives later through callbacks, so this returns at once; it does nothing
     * while Constant.isAppOpenAdShown is true, while another load is pending, or while a usable ad
     * is already held.
     */
    public void loadAd(Context context) {

        if (Constant.isAppOpenAdShown) {
            return;
        }
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before the asynchronous request so a second call made before the callback fires is
        // rejected by the check above.
        isLoadingAd = true;
        switch (Constant.openAdType) {
            // The Facebook setting falls through to the same AdMob AppOpenAd load, using the same
            // Constant.openAdId.
            case "Admob":
            case "Facebook":
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(
                        context, Constant.openAdId, request,
                        new AppOpenAd.AppOpenAdLoadCallback() {

                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                appOpenAd = ad;
                                isLoadingAd = false;
                                // Recorded so wasLoadTimeLessThanNHoursAgo can reject this ad once
                                // it is four hours old.
                                loadTime = (new Date()).getTime();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                isLoadingAd = false;
                            }
                        });
                break;
            case "StartApp":
                // A fresh StartAppAd per load; readiness is later read from startAppAd.isReady
                // rather than from the received Ad.
                startAppAd = new StartAppAd(context);
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        isLoadingAd = false;
                    }
                });
                break;
            case "Wortise":
                mAppOpenAdWortise = new com.wortise.ads.appopen.AppOpenAd(context, Constant.openAdId);
                // Only the load callbacks act here; showAdIfAvailable installs its own listener on
                // this object before showing, replacing this one.
                mAppOpenAdWortise.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                    @Override
                    public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                        mAppOpenAdWortise = appOpenAd;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenFailedToLoad(com.wortise.ads.appopen.AppOpenAd appOpenAd, AdError adError) {
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAppOpenFailedToShow(com.wortise.ads.appopen.AppOpenAd appOpenAd, AdError adError) {

                    }

                    @Override
                    public void onAppOpenImpression(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenClicked(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenDismissed(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenRevenuePaid(com.wortise.ads.appopen.AppOpenAd appOpenAd, RevenueData revenueData) {

                    }

                    @Override
                    public void onAppOpenShown(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }
                });
                mAppOpenAdWortise.loadAd();
                break;
            // The match is on the exact string, so openAdType must read "AppLovins MAX" for this
            // branch, isAdAvailable and the show path to run.
            case "AppLovins MAX":
                maxAppOpenAd = new MaxAppOpenAd(Constant.openAdId, context);
                maxAppOpenAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {

                    }
                });
                maxAppOpenAd.loadAd();
                break;
            default:
                break;
        }
    }

    /**
     * Ages are compared against four hours, 4 × 3,600,000 = 14,400,000 ms: an ad loaded 14,399,999
     * ms ago still counts, one loaded 14,400,000 ms ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo() {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }

    /**
     * AdMob and Facebook need a held ad under four hours old, Wortise also needs its own
     * isAvailable, while StartApp and AppLovin MAX rely on the SDK's isReady with no age limit; an
     * unknown type is never available.
     */
    public boolean isAdAvailable() {

        switch (Constant.openAdType) {
            case "Admob":
            case "Facebook":
                return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
            case "StartApp":
                return startAppAd != null && startAppAd.isReady();
            case "Wortise":
                return mAppOpenAdWortise != null && mAppOpenAdWortise.isAvailable() && wasLoadTimeLessThanNHoursAgo();
            case "AppLovins MAX":
                return maxAppOpenAd != null && maxAppOpenAd.isReady();
            default:
                return false;
        }
    }

    /**
     * Passes a no-op completion listener so the main overload can call it unconditionally.
     */
    public void showAdIfAvailable(final Activity activity) {
        showAdIfAvailable(activity, () -> {
        });
    }

    /**
     * Past the isShowingAd check, the listener is called either immediately when nothing is ready
     * or later from the dismissal or display-failure callback; when a show is already running it
     * is not called at all.
     */
    public void showAdIfAvailable(
            final Activity activity,
            OnShowAdCompleteListener onShowAdCompleteListener) {

        if (isShowingAd) {
            return;
        }
        // Nothing ready: the caller proceeds at once, and a load for next time starts only if
        // GDPRChecker permits app-open ads.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            GDPRChecker gdprChecker = new GDPRChecker(context);
            if (gdprChecker.canLoadAdOpenAds()) {
                loadAd(activity);
            }
            return;
        }

        switch (Constant.openAdType) {
            case "Admob":
            case "Facebook":
                // Attached before show so dismissal and failure events reach this callback.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowingAd = false;

                        // When the ad was shown over the splash screen, dismissal moves on to
                        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the splash before
                        // the listener runs.
                        if (activity instanceof SplashActivity) {
                            Intent mainIntent = new Intent(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(mainIntent);
                            activity.finish();
                        }

                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // From here loadAd returns early for as long as Constant.isAppOpenAdShown
                        // stays true.
                        Constant.isAppOpenAdShown = true;
                        isShowingAd = true;
                    }
                });
                // Marked before show so a second call arriving before onAdShowedFullScreenContent
                // is turned away.
                isShowingAd = true;
                appOpenAd.show(activity);
                break;
            case "StartApp":
                // StartApp takes its display listener with the show call itself; adNotDisplayed
                // plays the failure role and skips the splash handoff.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        startAppAd = null;
                        isShowingAd = false;
                        if (activity instanceof SplashActivity) {
                            Intent mainIntent = new Intent(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(mainIntent);
                            activity.finish();
                        }
                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        Constant.isAppOpenAdShown = true;
                        isShowingAd = true;
                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        startAppAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }
                });
                isShowingAd = true;
                break;
            case "Wortise":
                // Swapping listeners drops the load-time handlers; from here on only
                // failure-to-show, dismissal and shown events are acted on.
                mAppOpenAdWortise.setListener(new com.wortise.ads.appopen.AppOpenAd.Listener() {
                    @Override
                    public void onAppOpenLoaded(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenFailedToLoad(com.wortise.ads.appopen.AppOpenAd appOpenAd, AdError adError) {

                    }

                    @Override
                    public void onAppOpenFailedToShow(com.wortise.ads.appopen.AppOpenAd appOpenAd, AdError adError) {
                        mAppOpenAdWortise = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAppOpenImpression(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenClicked(com.wortise.ads.appopen.AppOpenAd appOpenAd) {

                    }

                    @Override
                    public void onAppOpenDismissed(com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                        mAppOpenAdWortise = null;
                        isShowingAd = false;

                        if (activity instanceof SplashActivity) {
                            Intent mainIntent = new Intent(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(mainIntent);
                            activity.finish();
                        }

                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAppOpenRevenuePaid(com.wortise.ads.appopen.AppOpenAd appOpenAd, RevenueData revenueData) {

                    }

                    @Override
                    public void onAppOpenShown(com.wortise.ads.appopen.AppOpenAd appOpenAd) {
                        Constant.isAppOpenAdShown = true;
                        isShowingAd = true;
                    }
                });
                isShowingAd = true;
                mAppOpenAdWortise.showAd(activity);
                break;
            case "AppLovins MAX":
                // Same pattern as Wortise: the load listener is replaced by one that handles
                // display, hide and display failure.
                maxAppOpenAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        maxAppOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        Constant.isAppOpenAdShown = true;
                        isShowingAd = true;
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        // Dropping the reference makes isAdAvailable false for MAX, so a later
                        // loadAd is not blocked by the held ad.
                        maxAppOpenAd = null;
                        isShowingAd = false;

                        if (activity instanceof SplashActivity) {
                            Intent mainIntent = new Intent(activity, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(mainIntent);
                            activity.finish();
                        }

                        onShowAdCompleteListener.onShowAdComplete();
                        GDPRChecker gdprChecker = new GDPRChecker(context);
                        if (gdprChecker.canLoadAdOpenAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {

                    }
                });
                isShowingAd = true;
                maxAppOpenAd.showAd();
                break;
            default:
                break;
        }
    }
}
