/*
 * Drives the logged-devices, payment-methods and transactions screens against the API server that
 * AppTestBase reloads. Each test builds an activity with Robolectric and waits in await until its
 * server call has ended, shown by the progress bar being gone or the adapter being set. It then
 * clicks rows reached through row and checks lists, toasts, dialogs and the next started intent.
 * Server changes made within one test, such as ended sessions, last until the next test's reload,
 * and several tests rely on this by opening a second screen.
 */
package com.dorvaza.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvaza.item.ItemPage;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.payment.StripeActivity;
import com.dorvaza.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * isFromApp goes on the intent. The progress bar turning GONE marks the device-list load as
     * finished.
     */
    private LoggedDevicesActivity openDevices(boolean isFromApp) throws InterruptedException {
        LoggedDevicesActivity activity = Robolectric.buildActivity(LoggedDevicesActivity.class,
                new Intent(app, LoggedDevicesActivity.class).putExtra("isFromApp", isFromApp)).setup().get();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static void awaitDialogGone(Dialog dialog) throws InterruptedException {
        await(() -> !dialog.isShowing());
    }

    @Test
    public void loggedDevicesShowThisDeviceAndTheOtherSessions() throws Exception {
        LoggedDevicesActivity activity = openDevices(true);
        // The current device comes from Build, not from the server list. User 1 on s-101 has three
        // other sessions.
        assertEquals(Build.BRAND + " " + Build.MODEL, activity.tv_this_device.getText().toString());
        assertEquals(3, activity.arrayList.size());
        assertEquals("samsung SM-S921B", ((TextView) row(activity.rv_devices, 0, R.id.tv_device_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv2).getVisibility());
    }

    @Test
    public void loggedDevicesHideHeadingWithoutOtherSessionsAndToastWithoutNetwork() throws Exception {
        // User 2 on s-201 has no other sessions, so the list is empty and the tv2 heading is
        // hidden.
        new SharedPref(app).setLoginDetails("2", "s-201");
        LoggedDevicesActivity activity = openDevices(true);
        assertTrue(activity.arrayList.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tv2).getVisibility());

        // With no active network the screen only shows a toast, which is read from the newly
        // opened activity.
        setNetwork(false);
        openDevices(true);
        assertEquals(app.getString(R.string.err_internet_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteLogoutRemovesRowsAndLeavesOnceTheLimitIsNoLongerReached() throws Exception {
        SharedPref sharedPref = new SharedPref(app);
        sharedPref.setIsDeviceLimitReached(true);
        LoggedDevicesActivity activity = openDevices(true);

        // Ending the first of three sessions leaves two; the limit flag stays true and the screen
        // stays open.
        row(activity.rv_devices, 0, R.id.btn_device_logout).performClick();
        awaitDialogGone(ShadowDialog.getLatestDialog());
        assertEquals(2, activity.arrayList.size());
        assertTrue(sharedPref.isDeviceLimitReached());
        assertFalse(activity.isFinishing());

        // Ending a second one clears the flag and finishes the screen. Reopening fetches the
        // single remaining session, because the server keeps removals until the next test.
        row(activity.rv_devices, 0, R.id.btn_device_logout).performClick();
        awaitDialogGone(ShadowDialog.getLatestDialog());
        assertFalse(sharedPref.isDeviceLimitReached());
        assertTrue(activity.isFinishing());
        assertEquals(1, openDevices(true).arrayList.size());
    }

    @Test
    public void remoteLogoutOfASessionAlreadyGoneToastsServerError() throws Exception {
        // Both screens load the same three rows, and the second ends row 0 on the server first.
        // The first screen's request for that session then fails: it shows the server-error toast
        // and keeps all three rows.
        LoggedDevicesActivity first = openDevices(true);
        LoggedDevicesActivity second = openDevices(true);
        row(second.rv_devices, 0, R.id.btn_device_logout).performClick();
        awaitDialogGone(ShadowDialog.getLatestDialog());

        row(first.rv_devices, 0, R.id.btn_device_logout).performClick();
        awaitDialogGone(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(3, first.arrayList.size());
    }

    @Test
    public void backWhileLimitReachedOffersTheSheetWhoseLogoutEndsThisSession() throws Exception {
        // With the limit flag set and the screen not opened from the app, Back shows a sheet
        // instead of leaving.
        new SharedPref(app).setIsDeviceLimitReached(true);
        LoggedDevicesActivity activity = openDevices(false);
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The logout-other button only closes the sheet, leaving the user on this screen to choose
        // sessions.
        sheet.findViewById(R.id.btn_bottom_logout_other).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The logout button ends this device's session: the stored user id becomes empty and
        // MainActivity starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_logout).performClick();
        await(() -> new SharedPref(app).getUserID().isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void backWithoutLimitOpensMainWhenNotFromApp() throws Exception {
        // Without the limit, Back on a screen not opened from the app starts MainActivity and
        // finishes the screen.
        LoggedDevicesActivity activity = openDevices(false);
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thisDeviceLogoutEndsTheSessionOnTheServerAndClearsTheLogin() throws Exception {
        LoggedDevicesActivity activity = openDevices(true);
        activity.findViewById(R.id.btn_this_device_logout).performClick();
        await(() -> new SharedPref(app).getUserSession().isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Once s-101 is ended, signing in on s-102 shows two other sessions: the three seen from
        // s-101 included s-102, leaving two besides it.
        new SharedPref(app).setLoginDetails("1", "s-102");
        assertEquals(2, openDevices(true).arrayList.size());
    }

    private PaymentMethodActivity openPayment() throws InterruptedException {
        // The plan travels as the item extra; a non-null adapter marks the payment methods as
        // loaded.
        PaymentMethodActivity activity = Robolectric.buildActivity(PaymentMethodActivity.class,
                new Intent(app, PaymentMethodActivity.class).putExtra("item", PLAN)).setup().get();
        await(() -> activity.adapterPaymentMethods != null);
        return activity;
    }

    /**
     * Clicks the radio button of every row named gateway, then the pay button, and returns the
     * started intent, or null when none started. "none" matches no row, so nothing is selected.
     */
    private Intent pay(PaymentMethodActivity activity, String gateway) {
        for (int i = 0; i < activity.arrayList.size(); i++) {
            if (activity.arrayList.get(i).getName().equals(gateway)) {
                row(activity.rv_payment, i, R.id.rb_payment).performClick();
            }
        }
        activity.btn_payment.performClick();
        return nextStarted(activity);
    }

    @Test
    public void paymentMethodsShowThePlanAndRouteTheChosenGateway() throws Exception {
        PaymentMethodActivity activity = openPayment();
        assertEquals("Premium", activity.tv_subs_title.getText().toString());
        // The amount is the plan's price and currency joined by a space: "9.99" plus "USD".
        assertEquals("9.99 USD", activity.tv_subs_amount.getText().toString());
        assertEquals("1 Month", activity.tv_subs_duration.getText().toString());
        assertEquals(4, activity.arrayList.size());

        assertNull(pay(activity, "none"));
        assertEquals(app.getString(R.string.err_select_payment_method), ShadowToast.getTextOfLatestToast());

        // Stripe routes to StripeActivity, carrying its publisher key, the gateway name and the
        // plan.
        Intent intent = pay(activity, "Stripe");
        assertEquals(StripeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pk_test_51StandIn", intent.getStringExtra("stripePublisherKey"));
        assertEquals("Stripe", intent.getStringExtra("planGateway"));
        assertEquals("1", ((ItemSubscriptionPlan) intent.getSerializableExtra("itemSubs")).getId());
    }

    @Test
    public void bankTransferShowsItsInfoAsATitledPage() throws Exception {
        // Bank Transfer opens WebViewActivity with an ItemPage titled after the gateway; the page
        // text is loaded into the WebView as data.
        Intent intent = pay(openPayment(), "Bank Transfer");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Bank Transfer", ((ItemPage) intent.getSerializableExtra("item")).getTitle());
        assertEquals("Bank Transfer", page.getSupportActionBar().getTitle().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("IBAN"));
    }

    /**
     * Checks that the error frame is visible before reading its message.
     */
    private static String emptyMessage(TransactionActivity activity) {
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        return ((TextView) activity.frameLayout.findViewById(R.id.tv_empty_msg)).getText().toString();
    }

    @Test
    public void transactionsListTheUsersPayments() throws Exception {
        // User 2 has two transactions. Each row joins amount with currency, gateway, payment id
        // and date using middle dots.
        TransactionActivity activity = openTransactions("2");
        assertEquals(2, activity.arrayList.size());
        assertEquals(View.VISIBLE, activity.rv_transaction.getVisibility());
        assertEquals("14.99 USD · Paypal · BT-8F3K2Q · 2026-10-02",
                ((TextView) row(activity.rv_transaction, 0, R.id.tv_transaction_info)).getText().toString());
    }

    @Test
    public void transactionErrorViewsRetryTheLoad() throws Exception {
        // User 1 has no transactions and user 4 gets a server failure; each case shows its own
        // message in the frame.
        assertEquals(app.getString(R.string.err_no_data_found), emptyMessage(openTransactions("1")));
        assertEquals(app.getString(R.string.err_server), emptyMessage(openTransactions("4")));

        // Offline, the frame shows the no-connection message. Once the network returns, the retry
        // button reloads, which fills the list and hides the frame.
        setNetwork(false);
        TransactionActivity activity = openTransactions("2");
        assertEquals(app.getString(R.string.err_internet_not_conn), emptyMessage(activity));
        setNetwork(true);
        activity.frameLayout.findViewById(R.id.btn_empty_try).performClick();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(2, activity.arrayList.size());
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
    }

    /**
     * Signs in as userID and remembers the latest dialog. It then waits until a different dialog
     * appears and returns that AlertDialog's title.
     */
    private String dialogTitleFor(String userID) throws InterruptedException {
        new SharedPref(app).setLoginDetails(userID, "");
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(TransactionActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void transactionsRefusedForUnknownOrUnauthorisedUsersShowTheirDialogs() throws Exception {
        // Unknown user 99 gets the invalid-user dialog; user 3 gets the unauthorised-access
        // dialog.
        assertEquals(app.getString(R.string.err_invalid_user), dialogTitleFor("99"));
        assertEquals(app.getString(R.string.error_unauth_access), dialogTitleFor("3"));
    }
}
