package com.stripe.android;

import android.content.Context;

/** Stand-in for Stripe's PaymentConfiguration: the publishable key the app was set up with. */
public class PaymentConfiguration {

    private static PaymentConfiguration instance;
    private final String publishableKey;

    public PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
