package com.stripe.android.common.taptoadd;

/** Stand-in for Stripe's check that the Terminal SDK is present. */
public interface IsStripeTerminalSdkAvailable {

    boolean invoke();
}
