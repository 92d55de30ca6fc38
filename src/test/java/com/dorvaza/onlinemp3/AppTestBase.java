/*
 * Supplies the setup and helpers that the account, ad and start-up tests share. startServer runs
 * before each test and resets the static Constant ad fields and the stored login, because both
 * outlive a single test. The server field is static, so one server serves every test in the JVM.
 * await, row and nextStarted let tests wait for server results on the main looper, reach
 * RecyclerView rows and read launched intents.
 */
package com.dorvaza.onlinemp3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.item.ItemTransaction;

import com.dorvaza.utils.Constant;
import com.dorvaza.utils.SharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs each test against the stand-in API server, started once on Constant.SERVER_URL's port and
 * reloaded from its data before each test, with user 1 signed in on session s-101 and no ads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * This plan is passed to the payment screen. Tests expect id "1", title "Premium", price
     * "9.99", currency "USD" and duration "1 Month".
     */
    protected static final ItemSubscriptionPlan PLAN = new ItemSubscriptionPlan("1", "Premium", "9.99", "USD", "1 Month", 2, false, true);

    protected static final Path DATA = Paths.get("stubs/server/data.tsv");
    protected static ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Starting the server once avoids binding the port again. Later tests only reload the
        // data, so changes such as ended sessions don't carry over.
        if (server == null) {
            server = ApiServer.start(DATA, URI.create(Constant.SERVER_URL).getPort());
        } else {
            server.load(DATA);
        }
        app = RuntimeEnvironment.getApplication();
        new SharedPref(app).setLoginDetails("1", "s-101");
        // Constant's fields are static and would otherwise keep the previous test's values, so
        // empty ad ids, AdMob types and banners on are restored here.
        Constant.openAdId = Constant.bannerAdID = Constant.rewardAdsID = "";
        Constant.openAdType = Constant.bannerAdType = Constant.AD_TYPE_ADMOB;
        Constant.isAppOpenAdShown = false;
        Constant.isBannerAd = true;
    }

    /** Runs the main looper until the condition holds, while server calls finish off it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Uses a 10-second deadline. Idling the looper runs callbacks posted by calls that finish
        // off the main thread, and the short sleep gives those threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Methods.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static Intent nextStarted(Activity activity) {
        // Pops the next started intent; returns null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static View row(RecyclerView recyclerView, int position, int id) {
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows. Without
        // this, no view holder exists for the position.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 2000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected TransactionActivity openTransactions(String userID) throws InterruptedException {
        // Signs in as userID with an empty session, then waits for the transaction load to end.
        new SharedPref(app).setLoginDetails(userID, "");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    protected List<ItemTransaction> transactionsOf(String userID) throws InterruptedException {
        return openTransactions(userID).arrayList;
    }
}
