package com.stripe.android.paymentsheet;

/** Stand-in for Stripe's PaymentSheetResult. */
public abstract class PaymentSheetResult {

    public static final class Completed extends PaymentSheetResult {
    }

    public static final class Canceled extends PaymentSheetResult {
    }

    public static final class Failed extends PaymentSheetResult {

        /**
         * The error is private with no getter here, unlike Stripe, whose Failed exposes it.
         */
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }
    }
}
