package com.stripe.android.challenge.confirmation.di;

import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeArgs;

import kotlin.jvm.functions.Function0;

/** Stand-in for Stripe's IntentConfirmationChallengeModule. */
public final class IntentConfirmationChallengeModule {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Function0<String> providePublishableKey(IntentConfirmationChallengeArgs args) {
            return args::getPublishableKey;
        }
    }
}
