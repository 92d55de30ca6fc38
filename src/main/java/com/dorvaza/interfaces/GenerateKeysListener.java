/*
 * Receives a key request's start and its outcome; each gateway key arrives as its own argument,
 * and is "" when the reply lacks it.
 */
package com.dorvaza.interfaces;

public interface GenerateKeysListener {
    void onStart();

    void onEnd(String success, String apiSuccess, String message, String razorPayOrderID, String stripePaymentID,
               String stripeToken, String stripeEphemeralKey, String stripeCustomer, String braintreeToken,
               String payumoneyHash, String instamojoOrderID);
}
