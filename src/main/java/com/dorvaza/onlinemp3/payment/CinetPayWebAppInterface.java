/*
 * Gathers the payment fields into one JSON object through chained setters and serves it to the
 * page as a string. It turns the page's status into a transaction record or an error toast on the
 * main thread. Run the setters before the page calls getPaymentData, because the page reads the
 * object as it stands at that moment.
 */
package com.dorvaza.onlinemp3.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dorvaza.item.ItemSubscriptionPlan;
import com.dorvaza.onlinemp3.R;
import com.dorvaza.utils.Methods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the CinetPay checkout page reaches as "Android": it hands the page the payment's data and
 * takes the page's result. An accepted payment is recorded under its transaction id.
 */
public class CinetPayWebAppInterface {

    private final Context context;
    private final ItemSubscriptionPlan itemSubscriptionPlan;
    /**
     * The constructor fills the fixed fields and the setters add optional ones; a repeated key
     * overwrites its earlier value.
     */
    private final JSONObject paymentData = new JSONObject();
    private final String transactionID, gatewayName;

    public CinetPayWebAppInterface(Context context, ItemSubscriptionPlan itemSubscriptionPlan, String apiKey,
                                   String siteID, String transactionID, int amount, String currency,
                                   String description, String gatewayName, String planID) {
        this.context = context;
        this.itemSubscriptionPlan = itemSubscriptionPlan;
        this.transactionID = transactionID;
        this.gatewayName = gatewayName;
        // amount is put as an int, so the JSON reads "amount":500 rather than "amount":"500".
        put("apikey", apiKey).put("site_id", siteID).put("transaction_id", transactionID).put("amount", amount)
                .put("currency", currency).put("description", description).put("metadata", planID);
    }

    /**
     * Returns this so that calls chain. A put that JSONObject refuses, such as a non-finite
     * number, is logged and skipped, and the other fields stay.
     */
    private CinetPayWebAppInterface put(String key, Object value) {
        try {
            paymentData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CinetPayWebAppInterface setChannels(String channels) {
        return put("channels", channels);
    }

    public CinetPayWebAppInterface setCustomerName(String customerName) {
        return put("customer_name", customerName);
    }

    public CinetPayWebAppInterface setCustomerSurname(String customerSurname) {
        return put("customer_surname", customerSurname);
    }

    public CinetPayWebAppInterface setCustomerEmail(String customerEmail) {
        return put("customer_email", customerEmail);
    }

    /**
     * Reachable from JavaScript only because of the annotation; the page calls it on a WebView
     * thread.
     */
    @JavascriptInterface
    public String getPaymentData() {
        return paymentData.toString();
    }

    /**
     * Called by the page on the WebView's own thread with "ACCEPTED", or "REFUSED" for a refused
     * or cancelled payment.
     */
    @JavascriptInterface
    public void onPaymentResult(String status) {
        // Posted to the main looper because the Toast and the follow-up work must not run on the
        // WebView's thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any status other than exactly "ACCEPTED", null included, is treated as a failure.
            if ("ACCEPTED".equals(status)) {
                new Methods(context).loadAddTransaction(itemSubscriptionPlan, gatewayName, transactionID);
            } else {
                Toast.makeText(context, context.getString(R.string.err_payment_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
