package com.stripe.android.paymentelement.confirmation;

/** Stand-in for Stripe's ConfirmationHandler. */
public interface ConfirmationHandler {
}
