package com.braintreepayments.api;

/** Stand-in for Braintree's PayPalCheckoutRequest. */
public class PayPalCheckoutRequest {

    /**
     * Amount, currency and intent are only stored; nothing in this stub reads them.
     */
    private final String amount;
    private String currencyCode, intent;

    public PayPalCheckoutRequest(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }
}
