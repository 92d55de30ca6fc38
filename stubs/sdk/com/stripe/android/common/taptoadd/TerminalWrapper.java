package com.stripe.android.common.taptoadd;

/** Stand-in for Stripe's TerminalWrapper. */
public interface TerminalWrapper {
}
