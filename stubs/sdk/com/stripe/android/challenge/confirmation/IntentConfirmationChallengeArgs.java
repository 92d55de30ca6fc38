package com.stripe.android.challenge.confirmation;

/** Stand-in for Stripe's IntentConfirmationChallengeArgs. */
public class IntentConfirmationChallengeArgs {

    private final String publishableKey;

    public IntentConfirmationChallengeArgs(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
