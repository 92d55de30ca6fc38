package com.stripe.android.paymentsheet;

/** Stand-in for Stripe's PaymentSheetResultCallback. */
public interface PaymentSheetResultCallback {

    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
