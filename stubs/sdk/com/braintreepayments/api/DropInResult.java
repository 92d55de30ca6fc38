package com.braintreepayments.api;

/** Stand-in for Braintree Drop-in's DropInResult. */
public class DropInResult {

    private final PaymentMethodNonce nonce;

    DropInResult(String nonce) {
        this.nonce = new PaymentMethodNonce(nonce);
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return nonce;
    }
}
