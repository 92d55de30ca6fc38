package com.braintreepayments.api;

/** Stand-in for Braintree's PaymentMethodNonce. */
public class PaymentMethodNonce {

    private final String nonce;

    PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }
}
