package com.braintreepayments.api;

/** Stand-in for Braintree Drop-in's ClientTokenProvider. */
public interface ClientTokenProvider {

    void getClientToken(ClientTokenCallback callback);
}
