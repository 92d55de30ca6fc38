/*
 * Exercises AppOpenAdManager, RewardAdApplovin and the banners for each ad network type in
 * NETWORKS. idleForLoad gives loads StandInAd.LOAD_MILLIS of main-looper time. show passes a
 * callback that counts completions in completed. Tests reset that counter for each network and
 * read it to check that the callback fires exactly once per shown or failed ad. Consent comes from
 * the IAB TCF keys that GDPRChecker reads from the default SharedPreferences.
 */
package com.dorvaza.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvaza.adService.AppOpenAdManager;
import com.dorvaza.adService.RewardAdApplovin;
import com.dorvaza.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInAd;

public class AdsTest extends AppTestBase {

    private static final String[] NETWORKS = {Constant.AD_TYPE_ADMOB, Constant.AD_TYPE_FACEBOOK,
            Constant.AD_TYPE_STARTAPP, Constant.AD_TYPE_WORTISE, Constant.AD_TYPE_APPLOVIN};

    /**
     * Counts the completion callbacks handed to showAdIfAvailable.
     */
    private final AtomicInteger completed = new AtomicInteger();

    private static void idleForLoad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.LOAD_MILLIS));
    }

    /**
     * Points the open-ad settings at network and clears isAppOpenAdShown before loading, so each
     * network starts fresh. The assertion message names the network that failed.
     */
    private AppOpenAdManager loaded(Activity activity, String network) {
        Constant.openAdType = network;
        Constant.openAdId = "unit-" + network;
        Constant.isAppOpenAdShown = false;
        AppOpenAdManager manager = new AppOpenAdManager(activity);
        manager.loadAd(activity);
        idleForLoad();
        assertTrue(network, manager.isAdAvailable());
        return manager;
    }

    private void show(AppOpenAdManager manager, Activity activity) {
        manager.showAdIfAvailable(activity, completed::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachNetworkLoadsShowsAndReportsTheDismissalOnce() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String network : NETWORKS) {
            completed.set(0);
            AppOpenAdManager manager = loaded(activity, network);
            show(manager, activity);
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(network, ad.isShowing() && manager.isShowingAd && Constant.isAppOpenAdShown);
            // A second show while the ad is on screen must not call the completion callback.
            show(manager, activity);
            assertEquals(network, 0, completed.get());

            // Closing the ad reports the dismissal once. The ad is then used up, and none is
            // available even after a load interval.
            ad.findViewById(android.R.id.closeButton).performClick();
            idleForLoad();
            assertEquals(network, 1, completed.get());
            assertFalse(network, manager.isShowingAd || manager.isAdAvailable());
        }
    }

    @Test
    public void eachNetworkReportsAFailedShowAndLoadsAgain() {
        for (String network : NETWORKS) {
            completed.set(0);
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppOpenAdManager manager = loaded(activity, network);
            // Showing on a finished activity fails: the callback runs once, no ad is marked as
            // showing, and a new load makes an ad available again.
            activity.finish();
            show(manager, activity);
            assertEquals(network, 1, completed.get());
            assertFalse(network, manager.isShowingAd);
            idleForLoad();
            assertTrue(network, manager.isAdAvailable());
        }
    }

    @Test
    public void consentRefusedStartsNoNewLoad() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Constant.openAdId = "unit";
        // gdprApplies 1 with purpose consents starting with "0" makes GDPRChecker refuse. The
        // show, having no ad, completes at once and starts no load.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", "0111").apply();
        AppOpenAdManager manager = new AppOpenAdManager(activity);
        show(manager, activity);
        idleForLoad();
        assertEquals(1, completed.get());
        assertFalse(manager.isAdAvailable());

        // A consent string starting with "1" lets the same show start a load, which is ready after
        // one interval.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_PurposeConsents", "1111").apply();
        show(manager, activity);
        idleForLoad();
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void rewardedAdIsLoadedAndShared() {
        Constant.rewardAdsID = "reward-unit";
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardAdApplovin rewardAd = new RewardAdApplovin(activity);
        rewardAd.createAd();
        idleForLoad();
        assertTrue(rewardAd.getAd().isReady());
        // An instance built on the application context returns the same ad object, so the ad is
        // shared between instances.
        assertSame(rewardAd.getAd(), new RewardAdApplovin(app).getAd());
    }

    private LinearLayout bannerLayout(Activity activity) {
        idleForLoad();
        return activity.findViewById(R.id.ll_adView);
    }

    /**
     * For each network, the banner is the first child of ll_adView on the transactions screen, and
     * logged devices shows one too. With isBannerAd false, no banner is added.
     */
    @Test
    public void bannersShowInTheAccountScreensWhileBannerAdsAreOn() throws Exception {
        Constant.bannerAdID = "banner-unit";
        for (String network : NETWORKS) {
            Constant.bannerAdType = network;
            LinearLayout layout = bannerLayout(openTransactions("2"));
            assertEquals(network, View.VISIBLE, layout.getChildAt(0).getVisibility());
        }
        LoggedDevicesActivity devices = Robolectric.buildActivity(LoggedDevicesActivity.class).setup().get();
        assertEquals(View.VISIBLE, bannerLayout(devices).getChildAt(0).getVisibility());

        Constant.isBannerAd = false;
        assertEquals(0, bannerLayout(openTransactions("2")).getChildCount());
    }
}
