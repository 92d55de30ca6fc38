package com.stripe.android.payments.core.analytics;

/** Stand-in for Stripe's ErrorReporter. */
public interface ErrorReporter {
}
