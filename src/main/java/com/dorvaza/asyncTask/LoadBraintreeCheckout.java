/*
 * Posts a Braintree checkout request and passes the payment id from the reply's root to the
 * listener, along with the shared outcome, verdict and message.
 */
package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.BraintreeCheckoutListener;

import org.json.JSONObject;

import okhttp3.RequestBody;

public class LoadBraintreeCheckout extends ApiTask {

    private final BraintreeCheckoutListener listener;
    /**
     * Stays "" when the reply lacks payment_id, or when the call fails before parse runs.
     */
    private String paymentID = "";

    public LoadBraintreeCheckout(BraintreeCheckoutListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    @Override
    protected void parse(JSONObject root) {
        paymentID = root.optString("payment_id");
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, apiSuccess, message, paymentID);
    }
}
