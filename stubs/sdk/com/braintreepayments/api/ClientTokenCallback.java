package com.braintreepayments.api;

/** Stand-in for Braintree Drop-in's ClientTokenCallback. */
public interface ClientTokenCallback {

    void onSuccess(String clientToken);
}
