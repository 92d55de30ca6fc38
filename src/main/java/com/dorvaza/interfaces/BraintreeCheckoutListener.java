/*
 * Receives a Braintree checkout call's start and its outcome with the payment id.
 */
package com.dorvaza.interfaces;

public interface BraintreeCheckoutListener {
    void onStart();

    void onEnd(String success, String apiSuccess, String message, String paymentID);
}
