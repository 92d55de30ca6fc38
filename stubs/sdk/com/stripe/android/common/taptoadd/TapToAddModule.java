package com.stripe.android.common.taptoadd;

import android.content.Context;

import com.stripe.android.payments.core.analytics.ErrorReporter;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for Stripe's TapToAddModule: tap to add is supported where the Terminal SDK is. */
public final class TapToAddModule {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public TapToAddConnectionManager providesTapToAddConnectionManager(
                IsStripeTerminalSdkAvailable isStripeTerminalSdkAvailable, TerminalWrapper terminalWrapper,
                ErrorReporter errorReporter, Context applicationContext, CoroutineContext workContext) {
            return new TapToAddConnectionManager(isStripeTerminalSdkAvailable.invoke(), terminalWrapper,
                    errorReporter, applicationContext, workContext);
        }
    }
}
