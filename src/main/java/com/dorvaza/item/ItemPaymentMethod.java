/*
 * Answers each gateway setting by looking up its key in the map. A setting the reply left out
 * reads as "", and a flag it left out reads as false.
 */
package com.dorvaza.item;

import java.util.Map;

/**
 * A gateway from payment_settings: its name, and its keys and flags under the reply's own names.
 */
public class ItemPaymentMethod {

    private final String name;
    /**
     * Keyed by the reply's field names, such as "razorpay_key"; the map is kept as passed, not
     * copied.
     */
    private final Map<String, String> keys;

    public ItemPaymentMethod(String name, Map<String, String> keys) {
        this.name = name;
        this.keys = keys;
    }

    /**
     * Turns a missing key into "", so the getters never return null and need no null checks.
     */
    private String get(String key) {
        String value = keys.get(key);
        return value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public boolean isPaypalSandbox() {
        // Only the exact text "true" counts; "1", "TRUE" and "" all give false.
        return get("paypal_sandbox").equals("true");
    }

    public String getStripePublisherKey() {
        return get("stripe_publisher_key");
    }

    public String getRazorpayKey() {
        return get("razorpay_key");
    }

    public boolean isInstamojoSandBox() {
        return get("instamojo_sandbox").equals("true");
    }

    public String getPaystackPublicKey() {
        return get("paystack_public_key");
    }

    public String getPayUMoneyMerchantId() {
        return get("payu_merchant_id");
    }

    public String getPayUMoneyMerchantKey() {
        return get("payu_merchant_key");
    }

    public boolean isPayUMoneySandbox() {
        return get("payu_sandbox").equals("true");
    }

    public String getFlutterWavePublicKey() {
        return get("flutterwave_public_key");
    }

    public String getFlutterWaveEncryptionKey() {
        return get("flutterwave_encryption_key");
    }

    public String getCinetPayApiKey() {
        return get("cinetpay_api_key");
    }

    public String getCinetPaySiteId() {
        return get("cinetpay_site_id");
    }

    public String getBankTransferInfo() {
        return get("bank_transfer_info");
    }
}
