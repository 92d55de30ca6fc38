/*
 * Opens each payment activity with plan extras. The billing SDK classes then answer with the
 * default cancel, or with a result a test chose through their static setters. The test waits for
 * the toast the activity shows and reads back the transactions for "1" through transactionsOf. The
 * server, its DATA file, PLAN, await and transactionsOf are inherited from AppTestBase. A setter's
 * value is taken by the next launch only, so tests set it just before the launch it is meant for.
 * The last test calls generated Stripe factories directly and checks that each one passes its
 * providers' values through.
 */
package com.dorvaza.onlinemp3.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.braintreepayments.api.DropInClient;
import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.item.ItemTransaction;
import com.dorvaza.onlinemp3.AppTestBase;
import com.dorvaza.onlinemp3.R;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeArgs;
import com.stripe.android.challenge.confirmation.di.IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory;
import com.stripe.android.common.taptoadd.TapToAddConnectionManager;
import com.stripe.android.common.taptoadd.TapToAddModule_Companion_ProvidesTapToAddConnectionManagerFactory;
import com.stripe.android.common.taptoadd.TerminalWrapper;
import com.stripe.android.link.injection.LinkControllerModule_Companion_IsLiveModeFactory;
import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;
import com.stripe.android.paymentelement.embedded.form.DefaultFormActivityConfirmationHandlerRegistrar_Factory;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.injection.PaymentSheetLauncherModule_Companion_IsLiveModeFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public class PaymentTest extends AppTestBase {

    /**
     * The exact toast text that every successful payment is expected to show.
     */
    private static final String RECORDED = "Payment recorded, your plan is active";

    /**
     * Puts the gateway, PLAN and a Stripe test publishable key on the intent, and runs the
     * activity from creation through resume, so work it starts in onCreate is already under way on
     * return.
     */
    private <T extends Activity> T open(Class<T> type, String gateway) {
        Intent intent = new Intent(app, type).putExtra("planGateway", gateway).putExtra("itemSubs", PLAN)
                .putExtra("stripePublisherKey", "pk_test_51StandIn");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the newest toast's text equals the given text exactly. Earlier toasts are not
     * looked at, so the expected one must still be the latest when await checks.
     */
    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With a count of 0 the gateway is not checked, so callers pass an empty string; otherwise
     * only the first transaction's gateway is compared.
     */
    private void assertRecorded(String gateway, int count) throws InterruptedException {
        List<ItemTransaction> transactions = transactionsOf("1");
        assertEquals(count, transactions.size());
        if (count > 0) {
            assertEquals(gateway, transactions.get(0).getGateway());
        }
    }

    @Test
    public void paypalShowsThePlanAndRecordsAPaidDropIn() throws Exception {
        PaypalActivity unpaid = open(PaypalActivity.class, "Paypal");
        assertEquals("Pay 9.99 USD", unpaid.btnPay.getText().toString());
        assertEquals("* Paypal", unpaid.tv_payment_method.getText().toString());
        assertEquals("• Listen on 2 devices\n• No ads\n• Download songs", unpaid.tv_desc.getText().toString());
        awaitToast("User canceled Drop-in.");
        // No nonce was set, so the Drop-in answers with a cancel whose message is toasted as is.
        // authToken is still expected to hold the token that the activity obtained.
        assertFalse(unpaid.authToken.isEmpty());
        assertRecorded("", 0);

        // The stub hands this nonce to the next Drop-in only and then clears it, so this second
        // open pays.
        DropInClient.setNextNonce("fake-valid-nonce");
        open(PaypalActivity.class, "Paypal");
        awaitToast(RECORDED);
        assertRecorded("Paypal", 1);
    }

    @Test
    public void paypalCheckoutDeclinedShowsTheServersMessage() throws Exception {
        // This nonce is expected to be declined, with the server's message toasted verbatim and
        // nothing recorded.
        DropInClient.setNextNonce("fake-processor-declined-visa-nonce");
        open(PaypalActivity.class, "Paypal");
        awaitToast("Payment declined");
        assertRecorded("", 0);
    }

    @Test
    public void paymentKeysRefusedOrEmptyShowTheirMessages() throws Exception {
        Path paypalOff = Files.createTempFile("data", ".tsv");
        // Copies the data with the Paypal row's tab-separated "on" turned to "off" and reloads the
        // server from the copy, so the token request is expected to be refused.
        Files.writeString(paypalOff, Files.readString(DATA).replace("Paypal\ton", "Paypal\toff"));
        server.load(paypalOff);
        PaypalActivity paypal = open(PaypalActivity.class, "Paypal");
        awaitToast(app.getString(R.string.err_generate_token));
        paypal.btnPay.performClick();
        // Checked without await, so the error toast must appear during the click itself, since no
        // token was obtained.
        assertEquals(app.getString(R.string.paypal_payment_error_3), ShadowToast.getTextOfLatestToast());

        // A plan built inline with an empty third field replaces PLAN, and no publishable key
        // extra is put; paying with it is expected to toast "Amount missing".
        Intent noAmount = new Intent(app, StripeActivity.class).putExtra("planGateway", "Stripe").putExtra("itemSubs",
                new ItemSubscriptionPlan("1", "Premium", "", "USD", "1 Month", 2, false, true));
        Robolectric.buildActivity(StripeActivity.class, noAmount).setup().get().btnPay.performClick();
        awaitToast("Amount missing");
    }

    @Test
    public void stripeRecordsACompletedSheetOnly() throws Exception {
        StripeActivity stripe = open(StripeActivity.class, "Stripe");
        stripe.btnPay.performClick();
        awaitToast(app.getString(R.string.err_payment_cancel));
        // With no result set, the PaymentSheet stub answers Canceled only for a secret shaped
        // pi_<word>_secret_<word>, and Failed for anything else. The cancel toast together with
        // this check therefore shows that stripe.token had that shape.
        assertTrue(stripe.token.contains("_secret_"));

        // Each setNextResult is used by one presentWithPaymentIntent call and then cleared.
        PaymentSheet.setNextResult(new PaymentSheetResult.Failed(new Exception("card declined")));
        stripe.btnPay.performClick();
        awaitToast(app.getString(R.string.err_payment_failed));
        assertRecorded("", 0);

        // Only a Completed sheet is expected to record a Stripe transaction.
        PaymentSheet.setNextResult(new PaymentSheetResult.Completed());
        stripe.btnPay.performClick();
        awaitToast(RECORDED);
        assertRecorded("Stripe", 1);
    }

    @Test
    public void cinetpayHandsThePageItsDataAndRecordsAnAcceptedPaymentOnly() throws Exception {
        Intent intent = new Intent(app, CinetpayActivity.class).putExtra("planGateway", "CinetPay").putExtra("itemSubs", PLAN)
                .putExtra("api_key", "key").putExtra("site_id", "445160").putExtra("transaction_id", "1765880000000")
                .putExtra("amount", "9.99").putExtra("currency", "USD").putExtra("description", "Premium")
                .putExtra("channels", "MOBILE_MONEY");
        CinetpayActivity activity = Robolectric.buildActivity(CinetpayActivity.class, intent).setup().get();
        // The CinetPay base activity sets a bare WebView as its content view, so that WebView is
        // child 0 of the content frame.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CinetPayWebAppInterface page = (CinetPayWebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        // From the amount extra "9.99" the JSON is expected to carry "amount":9, a whole number
        // with the fraction dropped; the comma right after 9 rules out 9.99.
        assertTrue(page.getPaymentData().contains("\"amount\":9,"));
        // The base activity loads its page in onPostCreate, after the subclass has registered the
        // interface, and the page script reads the data through that interface.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Android.getPaymentData()"));

        // Calling the interface directly does what the page's button would do; only "ACCEPTED" is
        // expected to record a payment.
        page.onPaymentResult("REFUSED");
        awaitToast(app.getString(R.string.err_payment_failed));
        assertRecorded("", 0);

        page.onPaymentResult("ACCEPTED");
        awaitToast(RECORDED);
        assertRecorded("CinetPay", 1);
        // The recorded payment ID is expected to be the transaction_id extra.
        assertEquals("1765880000000", transactionsOf("1").get(0).getPaymentID());
    }

    @Test
    public void stripeFactoriesGiveTheirModulesValues() {
        // Each generated factory wraps providers, and get() is expected to call the module's
        // Companion method with the provided values. Live mode therefore follows the "pk_live"
        // prefix, and the key comes back unchanged.
        assertTrue(PaymentSheetLauncherModule_Companion_IsLiveModeFactory.create(
                () -> new PaymentConfiguration("pk_live_1")).get().invoke());
        assertFalse(LinkControllerModule_Companion_IsLiveModeFactory.create(
                () -> new PaymentConfiguration("pk_test_1")).get().invoke());
        assertEquals("pk_test_2", IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory.create(
                () -> new IntentConfirmationChallengeArgs("pk_test_2")).get().invoke());

        TerminalWrapper terminal = new TerminalWrapper() {
        };
        // The providers are, in argument order, the availability check, the terminal, the error
        // reporter, the context and the work context; isSupported is the availability check's
        // answer.
        TapToAddConnectionManager manager = TapToAddModule_Companion_ProvidesTapToAddConnectionManagerFactory.create(
                () -> () -> true, () -> terminal, () -> null, () -> app, () -> EmptyCoroutineContext.INSTANCE).get();
        assertTrue(manager.isSupported);
        assertSame(terminal, manager.terminalWrapper);

        ConfirmationHandler handler = new ConfirmationHandler() {
        };
        DefaultFormActivityConfirmationHandlerRegistrar_Factory registrars =
                DefaultFormActivityConfirmationHandlerRegistrar_Factory.create(() -> handler);
        assertSame(handler, registrars.get().confirmationHandler);
        // Each get() builds a new registrar around the same handler, so the factory keeps no
        // single instance.
        assertNotSame(registrars.get(), registrars.get());
    }
}
