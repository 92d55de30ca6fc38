package com.braintreepayments.api;

/** Stand-in for Braintree Drop-in's DropInListener. */
public interface DropInListener {

    void onDropInSuccess(DropInResult dropInResult);

    void onDropInFailure(Exception error);
}
