package com.stripe.android.common.taptoadd;

import android.content.Context;

import com.stripe.android.payments.core.analytics.ErrorReporter;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for Stripe's tap-to-add connection manager: what it connects with. */
public class TapToAddConnectionManager {

    public final boolean isSupported;
    public final TerminalWrapper terminalWrapper;
    public final ErrorReporter errorReporter;
    public final Context applicationContext;
    public final CoroutineContext workContext;

    public TapToAddConnectionManager(boolean isSupported, TerminalWrapper terminalWrapper,
                                     ErrorReporter errorReporter, Context applicationContext,
                                     CoroutineContext workContext) {
        this.isSupported = isSupported;
        this.terminalWrapper = terminalWrapper;
        this.errorReporter = errorReporter;
        this.applicationContext = applicationContext;
        this.workContext = workContext;
    }
}
