/*
 * Hands every key field of the reply's root to the listener in one call, whichever gateway asked,
 * and the caller picks the ones it needs.
 */
package com.dorvaza.asyncTask;

import com.dorvaza.interfaces.GenerateKeysListener;

import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * Fetches a gateway's keys for a payment; the keys that the reply doesn't hold stay "".
 */
public class LoadGenerateKeys extends ApiTask {

    private final GenerateKeysListener listener;
    /**
     * Starts as an empty object so that onEnd can read it with optString even when the call failed
     * and parse never ran; every key then comes out as "".
     */
    private JSONObject keys = new JSONObject();

    public LoadGenerateKeys(GenerateKeysListener listener, RequestBody requestBody) {
        super(listener::onStart, requestBody);
        this.listener = listener;
    }

    public void doWork(String url, String gateway) {
        doWork(url);
    }

    @Override
    protected void parse(JSONObject root) {
        keys = root;
    }

    @Override
    protected void onEnd(String success) {
        listener.onEnd(success, apiSuccess, message, keys.optString("razorpay_order_id"),
                keys.optString("stripe_payment_id"), keys.optString("stripe_payment_token"),
                keys.optString("stripe_ephemeral_key"), keys.optString("stripe_customer"),
                keys.optString("braintree_token"), keys.optString("payu_hash"),
                keys.optString("instamojo_order_id"));
    }
}
