package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Stripe's PaymentSheet, a billing service: a PaymentIntent client secret that is
 * not one fails; any other answers unpaid (the user cancelled), unless a test's own call has set
 * the next result.
 */
public class PaymentSheet {

    private static PaymentSheetResult nextResult;
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /** For tests only: the result of the next presented sheet. */
    public static void setNextResult(PaymentSheetResult result) {
        nextResult = result;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        PaymentSheetResult result = nextResult;
        nextResult = null;
        if (paymentIntentClientSecret == null || !paymentIntentClientSecret.matches("pi_\\w+_secret_\\w+")) {
            result = new PaymentSheetResult.Failed(new IllegalArgumentException("Invalid PaymentIntent client secret"));
        } else if (result == null) {
            result = new PaymentSheetResult.Canceled();
        }
        PaymentSheetResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(answer));
    }

    public static class Configuration {

        private final String merchantDisplayName;
        private final CustomerConfiguration customer;

        public Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }
    }

    public static class CustomerConfiguration {

        private final String id, ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }
}
