package com.stripe.android.link.injection;

import com.stripe.android.PaymentConfiguration;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/** Stand-in for Stripe's LinkControllerModule: live mode follows the publishable key. */
public final class LinkControllerModule {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Function0<Boolean> isLiveMode(Provider<PaymentConfiguration> paymentConfiguration) {
            return () -> paymentConfiguration.get().getPublishableKey().startsWith("pk_live");
        }
    }
}
