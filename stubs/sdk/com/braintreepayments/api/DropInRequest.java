package com.braintreepayments.api;

/** Stand-in for Braintree Drop-in's DropInRequest. */
public class DropInRequest {

    private PayPalCheckoutRequest payPalRequest;

    public void setPayPalRequest(PayPalCheckoutRequest payPalRequest) {
        // The PayPal request is kept but never read in this stub, unlike Drop-in, which configures
        // PayPal from it.
        this.payPalRequest = payPalRequest;
    }
}
