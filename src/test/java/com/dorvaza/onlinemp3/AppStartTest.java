/*
 * Checks start-up. SplashActivity waits Constant.splashLoadingTime and then either opens
 * MainActivity directly or first shows the app-open ad and opens MainActivity once the ad is
 * closed. MainActivity's menu opens the account screens. nextStarted pops started intents, so a
 * null right after proves MainActivity started only once.
 */
package com.dorvaza.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorvaza.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AppStartTest extends AppTestBase {

    private SplashActivity launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by the splash delay so the deferred start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.splashLoadingTime));
        return splash;
    }

    @Test
    public void launchWithoutAdOpensMainOnce() {
        SplashActivity splash = launchAndWait();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchShowsAdThenMainOnceItIsClosed() {
        // A non-empty open-ad id (the base sets it empty) makes the splash show an ad before
        // moving on.
        Constant.openAdId = "ca-app-pub-open";
        SplashActivity splash = launchAndWait();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(nextStarted(splash));

        ad.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMenuOpensTransactionsAndLoggedDevices() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.menu_transactions);
        assertEquals(TransactionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_logged_devices);
        Intent devices = nextStarted(main);
        assertEquals(LoggedDevicesActivity.class.getName(), devices.getComponent().getClassName());
        // Opened from the menu, the logged-devices screen gets isFromApp true, which changes how
        // it handles Back.
        assertTrue(devices.getBooleanExtra("isFromApp", false));
    }
}
